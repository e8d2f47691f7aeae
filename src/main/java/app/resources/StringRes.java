/*
 * Maps string names to integer identifiers as public static final int fields. The inline ones are
 * constants copied into callers at compile time, and the rest are assigned once in the static
 * block and read at runtime. The values rise by one from 2131623942 through 2131623968, then jump
 * to 2131624200 and 2131624203.
 */
package app.resources;

public final class StringRes {
    public final static int abc_action_bar_home_description = 2131623942;
    /**
     * Assigned 2131623943 in the static block, between the inline 2131623942 and 2131623944. As a
     * blank final it is not a constant expression, so it cannot be a switch case label.
     */
    public final static int abc_action_bar_up_description;
    public final static int abc_action_menu_overflow_description = 2131623944;
    public final static int abc_action_mode_done = 2131623945;
    public final static int abc_activity_chooser_view_see_all = 2131623946;
    public final static int abc_activitychooserview_choose_application = 2131623947;
    public final static int abc_capital_off = 2131623948;
    public final static int abc_capital_on = 2131623949;
    /**
     * The shortcut label fields from here through abc_prepend_shortcut_label take 2131623950
     * through 2131623959 in declaration order.
     */
    public final static int abc_menu_alt_shortcut_label;
    public final static int abc_menu_ctrl_shortcut_label;
    public final static int abc_menu_delete_shortcut_label;
    public final static int abc_menu_enter_shortcut_label;
    public final static int abc_menu_function_shortcut_label;
    public final static int abc_menu_meta_shortcut_label;
    public final static int abc_menu_shift_shortcut_label;
    public final static int abc_menu_space_shortcut_label;
    public final static int abc_menu_sym_shortcut_label;
    public final static int abc_prepend_shortcut_label;
    public final static int abc_search_hint = 2131623960;
    public final static int abc_searchview_description_clear = 2131623961;
    public final static int abc_searchview_description_query = 2131623962;
    public final static int abc_searchview_description_search;
    public final static int abc_searchview_description_submit = 2131623964;
    public final static int abc_searchview_description_voice = 2131623965;
    public final static int abc_shareactionprovider_share_with = 2131623966;
    public final static int abc_shareactionprovider_share_with_application = 2131623967;
    public final static int abc_toolbar_collapse_description = 2131623968;
    /**
     * No field here holds 2131623969 through 2131624199; all values in this class are distinct.
     */
    public final static int search_menu_title = 2131624200;
    public final static int status_bar_notification_info_overflow = 2131624203;

    static {
        // Runs once, on the first read of any field assigned here; each blank final above receives
        // its single required assignment.
        abc_action_bar_up_description = 2131623943;
        abc_menu_alt_shortcut_label = 2131623950;
        abc_menu_ctrl_shortcut_label = 2131623951;
        abc_menu_delete_shortcut_label = 2131623952;
        abc_menu_enter_shortcut_label = 2131623953;
        abc_menu_function_shortcut_label = 2131623954;
        abc_menu_meta_shortcut_label = 2131623955;
        abc_menu_shift_shortcut_label = 2131623956;
        abc_menu_space_shortcut_label = 2131623957;
        abc_menu_sym_shortcut_label = 2131623958;
        abc_prepend_shortcut_label = 2131623959;
        abc_searchview_description_search = 2131623963;
    }
}
