package resources;

import com.lanberio.pysna.R;

/** The offsets that app.motion reads, from the R that aapt makes. */
public abstract class DimenResourceIds {
    public static final int largeStartOffset = R.dimen.largeStartOffset;
    public static final int largeMiddleOffset = R.dimen.largeMiddleOffset;
    public static final int largeEndOffset = R.dimen.largeEndOffset;
    public static final int smallStartOffset = R.dimen.smallStartOffset;
    public static final int smallEndOffset = R.dimen.smallEndOffset;
}
