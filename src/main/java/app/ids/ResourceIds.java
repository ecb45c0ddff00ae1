package app.ids;

public abstract class ResourceIds {
    public static int resourceId = 2131231270;
}
