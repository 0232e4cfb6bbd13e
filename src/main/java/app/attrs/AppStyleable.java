/*
 * Holds integer constants in groups named after views: each named int is a position, and the int
 * array of the same group name lists values in that order, so MenuItemView_menu_name = 3 selects
 * the fourth MenuItemView value. Each array has exactly as many entries as its group has index
 * constants, and within a group the index names run alphabetically.
 */
package app.attrs;

/**
 * Every member is static final, so the class is only read for its values; the index numbering
 * restarts at 0 for each group.
 */
public final class AppStyleable {
    /**
     * ExpandableTextView indexes 0 to 5 match the six-entry ExpandableTextView array;
     * expandActionColor = 1, for instance, selects the second value.
     */
    public static final int ExpandableTextView_expandAction = 0;
    public static final int ExpandableTextView_expandActionColor = 1;
    public static final int ExpandableTextView_expandSwitch = 2;
    public static final int ExpandableTextView_limitedMaxLines = 3;
    public static final int ExpandableTextView_originalText = 4;
    public static final int ExpandableTextView_showUnLimit = 5;
    /**
     * Groups with a single constant, such as LikeShareView and NewsHotCommentView, pair with
     * one-entry arrays, so 0 is their only valid index.
     */
    public static final int LikeShareView_like_style = 0;
    /**
     * MenuItemView indexes span 0 to 5 for the six MenuItemView entries, with menu_under_line at 5
     * picking the last one.
     */
    public static final int MenuItemView_menu_icon = 0;
    public static final int MenuItemView_menu_icon_tint = 1;
    public static final int MenuItemView_menu_mode = 2;
    public static final int MenuItemView_menu_name = 3;
    public static final int MenuItemView_menu_right_text_show = 4;
    public static final int MenuItemView_menu_under_line = 5;
    public static final int NewsHotCommentView_hot_comment_show = 0;
    /**
     * PermissionMenuItemView indexes likewise run 0 to 5 against its six-value array.
     */
    public static final int PermissionMenuItemView_permission_menu_desc = 0;
    public static final int PermissionMenuItemView_permission_menu_icon = 1;
    public static final int PermissionMenuItemView_permission_menu_icon_bg = 2;
    public static final int PermissionMenuItemView_permission_menu_icon_tint = 3;
    public static final int PermissionMenuItemView_permission_menu_name = 4;
    public static final int PermissionMenuItemView_permission_menu_open = 5;
    /**
     * ShareItemToImageView uses 0 to 2 and ShareItemView 0 to 3, each sized to its own array, so
     * an index from one group can run past the other group's array.
     */
    public static final int ShareItemToImageView_share_image_name = 0;
    public static final int ShareItemToImageView_share_image_src = 1;
    public static final int ShareItemToImageView_share_image_tint = 2;
    public static final int ShareItemView_share_is_show_line = 0;
    public static final int ShareItemView_share_name = 1;
    public static final int ShareItemView_share_src = 2;
    public static final int ShareItemView_share_tint = 3;
    /**
     * StandaloneScrollBar has twelve indexes, 0 to 11, one for each of its twelve array entries.
     */
    public static final int StandaloneScrollBar_scrollbarAlwaysShow = 0;
    public static final int StandaloneScrollBar_scrollbarAutoThumbLength = 1;
    public static final int StandaloneScrollBar_scrollbarDefaultThumbTint = 2;
    public static final int StandaloneScrollBar_scrollbarDefaultTrackTint = 3;
    public static final int StandaloneScrollBar_scrollbarDelayBeforeAutoHideDuration = 4;
    public static final int StandaloneScrollBar_scrollbarDraggable = 5;
    public static final int StandaloneScrollBar_scrollbarMinThumbLength = 6;
    public static final int StandaloneScrollBar_scrollbarOrientation = 7;
    public static final int StandaloneScrollBar_scrollbarThumbDrawable = 8;
    public static final int StandaloneScrollBar_scrollbarThumbLength = 9;
    public static final int StandaloneScrollBar_scrollbarThumbLengthByTrackRatio = 10;
    public static final int StandaloneScrollBar_scrollbarTrackDrawable = 11;
    /**
     * TypeFaceFontView runs 0 to 13, fourteen positions in all; fontThumbSize = 13 selects the
     * final array value.
     */
    public static final int TypeFaceFontView_fontBackground = 0;
    public static final int TypeFaceFontView_fontFootRuleColor = 1;
    public static final int TypeFaceFontView_fontFootRuleSize = 2;
    public static final int TypeFaceFontView_fontLargeImageSize = 3;
    public static final int TypeFaceFontView_fontProgress = 4;
    public static final int TypeFaceFontView_fontReduceImageSize = 5;
    public static final int TypeFaceFontView_fontShowStyle = 6;
    public static final int TypeFaceFontView_fontSizeNumber = 7;
    public static final int TypeFaceFontView_fontThumbColor = 8;
    public static final int TypeFaceFontView_fontThumbEnableColor = 9;
    public static final int TypeFaceFontView_fontThumbEnableFootColor = 10;
    public static final int TypeFaceFontView_fontThumbFootColor = 11;
    public static final int TypeFaceFontView_fontThumbShadowColor = 12;
    public static final int TypeFaceFontView_fontThumbSize = 13;
    /**
     * Each array's values ascend and its index constants follow that same order, so reordering an
     * array without renumbering its constants would point names at the wrong values.
     */
    public static final int[] ExpandableTextView = {2130969061, 2130969062, 2130969064, 2130969362, 2130969534, 2130969678};
    public static final int[] LikeShareView = {2130969360};
    public static final int[] MenuItemView = {2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472};
    public static final int[] NewsHotCommentView = {2130969189};
    public static final int[] PermissionMenuItemView = {2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568};
    public static final int[] ShareItemToImageView = {2130969659, 2130969660, 2130969661};
    public static final int[] ShareItemView = {2130969662, 2130969663, 2130969664, 2130969665};
    public static final int[] StandaloneScrollBar = {2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637};
    /**
     * Lookups go by position only, so the gaps between these fourteen values have no effect on
     * which index selects which entry.
     */
    public static final int[] TypeFaceFontView = {2130969127, 2130969129, 2130969130, 2130969131, 2130969132, 2130969140, 2130969141, 2130969142, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149};
}
