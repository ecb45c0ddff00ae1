package resources;

import com.lanberio.pysna.R;

/** The theme attributes that app.motion reads, from the R that aapt makes. */
public abstract class AttrResourceIds {
    public static final int motionInterpolator = R.attr.motionInterpolator;
    public static final int motionDurationLong = R.attr.motionDurationLong;
    public static final int motionDurationMedium = R.attr.motionDurationMedium;
    public static final int motionDurationShort = R.attr.motionDurationShort;
}
