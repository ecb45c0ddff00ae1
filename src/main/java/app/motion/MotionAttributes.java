/*
 * Reads durations and interpolators from a context's theme, returning the caller's default when
 * the attribute is absent or of another type. Each call fills its own TypedValue, so no state is
 * shared between calls.
 */
package app.motion;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

/** Reads motion values from the theme, or gives the defaults where the theme has none. */
abstract class MotionAttributes {
    static int resolveDuration(Context context, int attr, int defaultDuration) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type == TypedValue.TYPE_INT_DEC) {
            return value.data;
        }
        return defaultDuration;
    }

    static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        TypedValue value = new TypedValue();
        // With resolveRefs false the value stays a reference, so its data is the interpolator's
        // resource id that loadInterpolator inflates.
        if (context.getTheme().resolveAttribute(attr, value, false)
                && value.type == TypedValue.TYPE_REFERENCE) {
            return AnimationUtils.loadInterpolator(context, value.data);
        }
        return defaultInterpolator;
    }
}
