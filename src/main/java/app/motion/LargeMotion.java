package app.motion;

import android.content.res.Resources;
import android.view.View;
import resources.DimenResourceIds;

public class LargeMotion extends MotionBase {
    public LargeMotion(View view) {
        super(view);
        Resources resources = view.getResources();

        startOffset = resources.getDimension(DimenResourceIds.largeStartOffset);
        middleOffset = resources.getDimension(DimenResourceIds.largeMiddleOffset);
        endOffset = resources.getDimension(DimenResourceIds.largeEndOffset);
    }

    private final float startOffset;
    private final float middleOffset;
    private final float endOffset;
}
