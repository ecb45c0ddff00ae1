package app.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import androidx.core.view.animation.PathInterpolatorCompat;
import resources.AttrResourceIds;

public abstract class MotionBase {
    public MotionBase(View view) {
        this.view = view;

        Context context = view.getContext();
        interpolator = MotionAttributes.resolveInterpolator(
                context,
                AttrResourceIds.motionInterpolator,
                PathInterpolatorCompat.create(0f, 0f, 0f, 1f));

        longDuration = MotionAttributes.resolveDuration(
                context,
                AttrResourceIds.motionDurationLong,
                300);

        mediumDuration = MotionAttributes.resolveDuration(
                context,
                AttrResourceIds.motionDurationMedium,
                150);

        shortDuration = MotionAttributes.resolveDuration(
                context,
                AttrResourceIds.motionDurationShort,
                100);
    }

    protected final View view;
    protected final int longDuration;
    protected final int mediumDuration;
    protected final int shortDuration;

    private final TimeInterpolator interpolator;
}
