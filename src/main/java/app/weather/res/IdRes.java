/*
 * Nine named int constants; as static final literals, each is inlined into the classes that read
 * it, so those classes must be recompiled after a value changes.
 */
package app.weather.res;

public final class IdRes {
    public final static int icon = 2131363007;
    public final static int qa_icon = 2131363985;
    public final static int name = 2131363838;
    public final static int desc = 2131362698;
    public final static int color_unit = 2131362633;
    public final static int unit = 2131364617;
    public final static int card_color = 2131362537;
    public final static int index_name = 2131363040;
    public final static int index_tip = 2131363041;
}
