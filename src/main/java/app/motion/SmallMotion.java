package app.motion;

import android.content.res.Resources;
import android.view.View;
import resources.ColorResourceIds;

public class SmallMotion extends MotionBase {
    public SmallMotion(View view) {
        super(view);
        Resources resources = view.getResources();

        startOffset = resources.getDimension(ColorResourceIds.smallStartOffset);
        endOffset = resources.getDimension(ColorResourceIds.smallEndOffset);
    }

    private final float startOffset;
    private final float endOffset;

}
