/*
 * Builds LargeMotion and SmallMotion from the decor view of a set-up MainActivity under
 * Robolectric. It checks that they took their durations, interpolator and offsets from the app's
 * theme and dimension resources. Private fields are read by reflection, searching up the class
 * chain. The expected interpolator is a cubic curve with control points (0,0) and (0,1), compared
 * by its output at a single point.
 */
package app.motion;

import static org.junit.Assert.assertEquals;

import android.animation.TimeInterpolator;
import android.content.res.Resources;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.lanberio.pysna.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import resources.DimenResourceIds;

@RunWith(RobolectricTestRunner.class)
public class MotionTest {

    private static Object field(Object motion, String name) throws Exception {
        Class<?> type = motion.getClass();
        // The loop climbs through superclasses until one declares the field. If no class declares
        // the name, getSuperclass reaches null and the next getDeclaredField throws
        // NullPointerException.
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(motion);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
    }

    @Test
    public void buildsFromAViewOfTheAppUnderItsTheme() throws Exception {
        // setup runs create, start and resume, so the decor view carries the activity's theme.
        View view = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        Resources resources = view.getResources();
        LargeMotion large = new LargeMotion(view);
        SmallMotion small = new SmallMotion(view);

        assertEquals(300, large.longDuration);
        assertEquals(150, large.mediumDuration);
        assertEquals(100, small.shortDuration);
        TimeInterpolator interpolator = (TimeInterpolator) field(large, "interpolator");
        // Interpolators are compared by output at 0.3, within 0.0001, because two instances are
        // never equal as objects.
        assertEquals(PathInterpolatorCompat.create(0f, 0f, 0f, 1f).getInterpolation(0.3f),
                interpolator.getInterpolation(0.3f), 0.0001f);
        assertEquals(resources.getDimension(DimenResourceIds.largeStartOffset), field(large, "startOffset"));
        assertEquals(resources.getDimension(DimenResourceIds.largeMiddleOffset), field(large, "middleOffset"));
        assertEquals(resources.getDimension(DimenResourceIds.largeEndOffset), field(large, "endOffset"));
        assertEquals(resources.getDimension(DimenResourceIds.smallStartOffset), field(small, "startOffset"));
        assertEquals(resources.getDimension(DimenResourceIds.smallEndOffset), field(small, "endOffset"));
        // The large start offset is 48 dp. getDimension returns pixels, so a density of 1 gives 48
        // and a density of 2 gives 96.
        assertEquals(48 * resources.getDisplayMetrics().density, (float) field(large, "startOffset"), 0.01f);
    }
}
