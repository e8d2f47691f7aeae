/*
 * Maps layout names to integer identifiers as public static final int fields with no methods.
 * Fields with inline values are constants that callers copy at compile time. The others are blank
 * finals assigned once in the static block and read at runtime. The values are distinct and ascend
 * in declaration order: contiguous from 2131492864 to 2131492891, then spread out with gaps.
 */
package app.resources;

/**
 * Only static members and no written constructor, so Java's default public constructor applies,
 * and instances carry no state.
 */
public final class LayoutRes {
    public final static int abc_action_bar_title_item;
    /**
     * Inline 2131492865 sits between the block-assigned 2131492864 above and 2131492866 below, so
     * both groups share one ascending sequence.
     */
    public final static int abc_action_bar_up_container = 2131492865;
    public final static int abc_action_menu_item_layout;
    public final static int abc_action_menu_layout;
    public final static int abc_action_mode_bar = 2131492868;
    /**
     * Blank final set in the static block, so it is not a constant expression and cannot be used
     * as a switch case label.
     */
    public final static int abc_action_mode_close_item_material;
    public final static int abc_activity_chooser_view = 2131492870;
    public final static int abc_activity_chooser_view_list_item = 2131492871;
    public final static int abc_alert_dialog_button_bar_material = 2131492872;
    public final static int abc_alert_dialog_material = 2131492873;
    public final static int abc_alert_dialog_title_material = 2131492874;
    public final static int abc_cascading_menu_item_layout;
    public final static int abc_dialog_title_material;
    public final static int abc_expanded_menu_layout;
    public final static int abc_list_menu_item_checkbox;
    public final static int abc_list_menu_item_icon;
    public final static int abc_list_menu_item_layout;
    public final static int abc_list_menu_item_radio;
    public final static int abc_popup_menu_header_item_layout;
    public final static int abc_popup_menu_item_layout;
    public final static int abc_screen_content_include = 2131492884;
    public final static int abc_screen_simple;
    public final static int abc_screen_simple_overlay_action_mode;
    public final static int abc_screen_toolbar;
    public final static int abc_search_dropdown_item_icons_2line;
    public final static int abc_search_view;
    public final static int abc_select_dialog_material = 2131492890;
    public final static int abc_tooltip;
    /**
     * Values jump from 2131492891 to 2131492934; no field here holds any number in between.
     */
    public final static int custom_dialog = 2131492934;
    public final static int notification_action = 2131492991;
    public final static int notification_action_tombstone = 2131492992;
    public final static int notification_template_custom_big = 2131492999;
    public final static int notification_template_icon_group = 2131493000;
    public final static int notification_template_part_chronometer = 2131493004;
    public final static int notification_template_part_time = 2131493005;
    public final static int select_dialog_item_material = 2131493008;
    public final static int select_dialog_multichoice_material = 2131493009;
    public final static int select_dialog_singlechoice_material = 2131493010;
    /**
     * Declared last and assigned 2131493011 in the static block, one past the
     * select_dialog_singlechoice_material value, which keeps the ascending order.
     */
    public final static int support_simple_spinner_dropdown_item;

    static {
        // Executed once at class initialization, triggered by the first read of any field assigned
        // here. Reading only inline constants does not run it.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        support_simple_spinner_dropdown_item = 2131493011;
    }
}
