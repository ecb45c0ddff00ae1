package app.motion;

import android.content.res.Resources;
import android.view.View;
import resources.ColorResourceIds;

public class LargeMotion extends MotionBase {
    public LargeMotion(View view) {
        super(view);
        Resources resources = view.getResources();

        startOffset = resources.getDimension(ColorResourceIds.largeStartOffset);
        middleOffset = resources.getDimension(ColorResourceIds.largeMiddleOffset);
        endOffset = resources.getDimension(ColorResourceIds.largeEndOffset);
    }

    private final float startOffset;
    private final float middleOffset;
    private final float endOffset;
}
