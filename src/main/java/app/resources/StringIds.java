/*
 * Lists int identifiers for string entries as public static final literals that other code reads
 * directly whenever it needs a string id. As with the drawable table, nothing runs at run time,
 * and every field is a compile-time constant inlined where it is used.
 */
package app.resources;

/**
 * Final and members-only, so it serves purely as a namespace for constants. Its values lie between
 * 2131820544 and 2131821167, a range that no value in DrawableIds falls into, so an id from one
 * table never equals one from the other.
 */
public final class StringIds {
    /**
     * The abc_ fields run consecutively, with no skipped value, from 2131820544 to 2131820570 in
     * alphabetical order.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * From here the values still rise with the names but jump irregularly, for example from
     * 2131820570 to 2131820594 and then to 2131821000, so a new field's value cannot be derived
     * from its neighbours.
     */
    public static final int app_name = 2131820594;
    /**
     * The eight fields starting here form an unbroken run from 2131821000 through 2131821007.
     */
    public static final int naveroauthlogin_string_browser_app_issue = 2131821000;
    public static final int naveroauthlogin_string_getting_token = 2131821001;
    public static final int naveroauthlogin_string_group_id_not_available = 2131821002;
    public static final int naveroauthlogin_string_msg_naverapp_download_desc = 2131821003;
    public static final int naveroauthlogin_string_msg_naverapp_download_link = 2131821004;
    public static final int naveroauthlogin_string_network_state_not_available = 2131821005;
    public static final int naveroauthlogin_string_token_invalid = 2131821006;
    public static final int naveroauthlogin_string_update_naverapp = 2131821007;
    public static final int retry = 2131821056;
    public static final int search_menu_title = 2131821064;
    public static final int status_bar_notification_info_overflow = 2131821098;
    public static final int use_application = 2131821167;
}
