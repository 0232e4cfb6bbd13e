package app.resources;

/**
 * Layout resource ids, inlined at compile time like the view ids.
 */
public final class LayoutRes {
    public static final int activity_main = 0x7f0d0047;
    public static final int dialog_loading = 0x7f0d01d3;
    public static final int layout_base_toolbar = 0x7f0d02ee;
}
