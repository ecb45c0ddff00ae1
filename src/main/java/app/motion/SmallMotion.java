package app.motion;

import android.content.res.Resources;
import android.view.View;
import resources.DimenResourceIds;

public class SmallMotion extends MotionBase {
    public SmallMotion(View view) {
        super(view);
        Resources resources = view.getResources();

        startOffset = resources.getDimension(DimenResourceIds.smallStartOffset);
        endOffset = resources.getDimension(DimenResourceIds.smallEndOffset);
    }

    private final float startOffset;
    private final float endOffset;

}
