package app.ui;

/**
 * Attribute id array read when styled attributes are looked up.
 */
public final class ResourceIds {
    // attribute resource ids
    public static final int[] ids = new int[]{2130903113};
}
