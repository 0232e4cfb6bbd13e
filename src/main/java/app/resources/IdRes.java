/*
 * Resource ids for views, kept as constants.
 */
package app.resources;

/**
 * The values must match the generated resources they point to. Because they are static final ints,
 * they are inlined into callers at compile time, so changing one needs every user recompiled.
 */
public final class IdRes {
    public static final int action_back            = 0x7f0a003a;
    public static final int action_left_main_menu  = 0x7f0a0059;
    public static final int action_right_main_menu = 0x7f0a0079;
    public static final int action_right_text_menu = 0x7f0a007b;
    public static final int action_right_vice_menu = 0x7f0a007c;
    public static final int action_right_vice_menu2 = 0x7f0a007d;
    public static final int action_right_vice_menu3 = 0x7f0a007e;
    public static final int bg_title               = 0x7f0a028c;
    public static final int loading                = 0x7f0a06cb;
    public static final int main_content           = 0x7f0a06e3;
    public static final int tip                    = 0x7f0a0999;
    public static final int title                  = 0x7f0a0990;
    public static final int toolbar                = 0x7f0a09a3;
    public static final int tv                     = 0x7f0a09bc;
    public static final int update_content         = 0x7f0a0b28;
}
