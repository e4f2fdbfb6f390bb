/*
 * Int view-id constants, one per name. Being static final, each is compiled into its users as a
 * literal, so a change here reaches only code built again against this class. Names are sorted by
 * character code and the values strictly rise with them, with gaps between some neighbours, so no
 * two constants share a value.
 */
package unnamed;

public final class IdResources {
    /**
     * First run, action0 through actions, climbs from 2131296267 to 2131296289 with gaps only
     * after action_bar_title and action_divider.
     */
    public static final int action0 = 2131296267;
    public static final int action_bar = 2131296268;
    public static final int action_bar_activity_content = 2131296269;
    public static final int action_bar_container = 2131296270;
    public static final int action_bar_root = 2131296271;
    public static final int action_bar_spinner = 2131296272;
    public static final int action_bar_subtitle = 2131296273;
    public static final int action_bar_title = 2131296274;
    public static final int action_container = 2131296278;
    public static final int action_context_bar = 2131296279;
    public static final int action_divider = 2131296280;
    public static final int action_image = 2131296282;
    public static final int action_menu_divider = 2131296283;
    public static final int action_menu_presenter = 2131296284;
    public static final int action_mode_bar = 2131296285;
    public static final int action_mode_bar_stub = 2131296286;
    public static final int action_mode_close_button = 2131296287;
    public static final int action_text = 2131296288;
    public static final int actions = 2131296289;
    public static final int activity_chooser_view_content = 2131296290;
    /**
     * Names here are sorted by character code, so alertTitle precedes all because e comes before
     * l.
     */
    public static final int add = 2131296291;
    public static final int adjust_height = 2131296292;
    public static final int adjust_width = 2131296293;
    public static final int alertTitle = 2131296294;
    public static final int all = 2131296295;
    public static final int always = 2131296296;
    public static final int auto = 2131296303;
    public static final int beginning = 2131296307;
    public static final int bottom = 2131296315;
    public static final int buttonPanel = 2131296381;
    public static final int cancel_action = 2131296383;
    public static final int center = 2131296389;
    public static final int center_horizontal = 2131296392;
    public static final int center_vertical = 2131296394;
    public static final int checkbox = 2131296396;
    public static final int chronometer = 2131296408;
    public static final int clip_horizontal = 2131296411;
    public static final int clip_vertical = 2131296412;
    public static final int collapseActionView = 2131296414;
    /**
     * The com_accountkit block is one unbroken run: 39 names on the 39 consecutive values
     * 2131296415 to 2131296453.
     */
    public static final int com_accountkit_accountkit_check_sms_box = 2131296415;
    public static final int com_accountkit_accountkit_verify_number = 2131296416;
    public static final int com_accountkit_background = 2131296417;
    public static final int com_accountkit_check_email_button = 2131296418;
    /**
     * The six confirmation code ids sit on consecutive values, 2131296419 to 2131296424, in the
     * order of their trailing digit.
     */
    public static final int com_accountkit_confirmation_code_1 = 2131296419;
    public static final int com_accountkit_confirmation_code_2 = 2131296420;
    public static final int com_accountkit_confirmation_code_3 = 2131296421;
    public static final int com_accountkit_confirmation_code_4 = 2131296422;
    public static final int com_accountkit_confirmation_code_5 = 2131296423;
    public static final int com_accountkit_confirmation_code_6 = 2131296424;
    public static final int com_accountkit_confirmation_code_agreement = 2131296425;
    public static final int com_accountkit_content_bottom_fragment = 2131296426;
    public static final int com_accountkit_content_bottom_keyboard_fragment = 2131296427;
    public static final int com_accountkit_content_bottom_text_fragment = 2131296428;
    public static final int com_accountkit_content_center_fragment = 2131296429;
    public static final int com_accountkit_content_top_fragment = 2131296430;
    public static final int com_accountkit_content_top_text_fragment = 2131296431;
    public static final int com_accountkit_content_view = 2131296432;
    public static final int com_accountkit_country_code = 2131296433;
    public static final int com_accountkit_country_code_image = 2131296434;
    public static final int com_accountkit_country_code_underline = 2131296435;
    public static final int com_accountkit_email = 2131296436;
    public static final int com_accountkit_email_layout = 2131296437;
    public static final int com_accountkit_footer_fragment = 2131296438;
    public static final int com_accountkit_header_fragment = 2131296439;
    public static final int com_accountkit_icon_view = 2131296440;
    public static final int com_accountkit_next_button = 2131296441;
    public static final int com_accountkit_other_ways_textview = 2131296442;
    public static final int com_accountkit_phone_number = 2131296443;
    public static final int com_accountkit_resend_button = 2131296444;
    public static final int com_accountkit_retry_button = 2131296445;
    public static final int com_accountkit_retry_email_button = 2131296446;
    public static final int com_accountkit_scroll_view = 2131296447;
    public static final int com_accountkit_send_in_fb_button = 2131296448;
    public static final int com_accountkit_send_in_phone_call = 2131296449;
    public static final int com_accountkit_space = 2131296450;
    public static final int com_accountkit_start_over_button = 2131296451;
    public static final int com_accountkit_text = 2131296452;
    public static final int com_accountkit_title = 2131296453;
    /**
     * After the com_accountkit block the values jump to 2131296469, leaving a gap of fifteen
     * unused numbers in this class.
     */
    public static final int contentPanel = 2131296469;
    public static final int country_code = 2131296474;
    public static final int custom = 2131296475;
    public static final int customPanel = 2131296476;
    public static final int dark = 2131296477;
    public static final int decor_content_parent = 2131296479;
    public static final int default_activity_button = 2131296480;
    public static final int design_bottom_sheet = 2131296481;
    public static final int design_menu_item_action_area = 2131296482;
    public static final int design_menu_item_action_area_stub = 2131296483;
    public static final int design_menu_item_text = 2131296484;
    public static final int design_navigation_view = 2131296485;
    public static final int disableHome = 2131296488;
    public static final int edit_query = 2131296496;
    public static final int end = 2131296519;
    public static final int end_padder = 2131296520;
    public static final int enterAlways = 2131296521;
    public static final int enterAlwaysCollapsed = 2131296522;
    public static final int exitUntilCollapsed = 2131296524;
    public static final int expand_activities_button = 2131296525;
    public static final int expanded_menu = 2131296526;
    public static final int fill = 2131296528;
    public static final int fill_horizontal = 2131296530;
    public static final int fill_vertical = 2131296531;
    public static final int fixed = 2131296536;
    /**
     * home and homeAsUp are adjacent values, as are icon, icon_group and icon_only after a skip
     * from 2131296572 to 2131296575.
     */
    public static final int home = 2131296559;
    public static final int homeAsUp = 2131296560;
    public static final int icon = 2131296572;
    public static final int icon_group = 2131296575;
    public static final int icon_only = 2131296576;
    public static final int ifRoom = 2131296577;
    public static final int image = 2131296578;
    public static final int info = 2131296636;
    public static final int item_touch_helper_previous_elevation = 2131296655;
    public static final int label = 2131296656;
    public static final int largeLabel = 2131296659;
    public static final int left = 2131296724;
    public static final int light = 2131296725;
    /**
     * line1 and line3 take adjacent values 2131296726 and 2131296727 although their names skip a
     * digit.
     */
    public static final int line1 = 2131296726;
    public static final int line3 = 2131296727;
    /**
     * Uppercase sorts before underscore by character code, so listMode comes before list_item.
     */
    public static final int listMode = 2131296741;
    public static final int list_item = 2131296743;
    public static final int masked = 2131296825;
    public static final int media_actions = 2131296827;
    public static final int middle = 2131296839;
    public static final int mini = 2131296841;
    public static final int multiply = 2131296851;
    public static final int navigation_header_container = 2131296885;
    public static final int never = 2131296886;
    public static final int none = 2131296891;
    public static final int normal = 2131296892;
    public static final int notification_background = 2131296894;
    public static final int notification_main_column = 2131296898;
    public static final int notification_main_column_container = 2131296899;
    public static final int parallax = 2131296908;
    public static final int parentPanel = 2131296910;
    public static final int pin = 2131296922;
    public static final int progress_circular = 2131296944;
    public static final int progress_horizontal = 2131296949;
    public static final int radio = 2131296956;
    public static final int right = 2131296988;
    public static final int right_icon = 2131296989;
    public static final int right_side = 2131296990;
    /**
     * The scroll names show the ordering rule: scrollIndicatorDown, scrollIndicatorUp and
     * scrollView come before scrollable because uppercase letters precede lowercase ones.
     */
    public static final int screen = 2131297001;
    public static final int scroll = 2131297002;
    public static final int scrollIndicatorDown = 2131297003;
    public static final int scrollIndicatorUp = 2131297004;
    public static final int scrollView = 2131297005;
    public static final int scrollable = 2131297006;
    /**
     * The search ids run from 2131297008 to 2131297018 with only 2131297014 unused between them.
     */
    public static final int search_badge = 2131297008;
    public static final int search_bar = 2131297009;
    public static final int search_button = 2131297010;
    public static final int search_close_btn = 2131297011;
    public static final int search_edit_frame = 2131297012;
    public static final int search_go_btn = 2131297013;
    public static final int search_mag_icon = 2131297015;
    public static final int search_plate = 2131297016;
    public static final int search_src_text = 2131297017;
    public static final int search_voice_btn = 2131297018;
    public static final int select_dialog_listview = 2131297024;
    public static final int shortcut = 2131297029;
    public static final int showCustom = 2131297030;
    public static final int showHome = 2131297031;
    public static final int showTitle = 2131297032;
    public static final int smallLabel = 2131297034;
    public static final int snackbar_action = 2131297035;
    public static final int snackbar_text = 2131297036;
    public static final int snap = 2131297037;
    public static final int spacer = 2131297039;
    public static final int split_action_bar = 2131297040;
    /**
     * The three src ids take consecutive values 2131297047 to 2131297049.
     */
    public static final int src_atop = 2131297047;
    public static final int src_in = 2131297048;
    public static final int src_over = 2131297049;
    public static final int standard = 2131297050;
    public static final int start = 2131297051;
    public static final int status_bar_latest_event_content = 2131297053;
    public static final int submenuarrow = 2131297057;
    public static final int submit_area = 2131297058;
    public static final int tabMode = 2131297061;
    public static final int text = 2131297070;
    public static final int text2 = 2131297071;
    public static final int textSpacerNoButtons = 2131297072;
    public static final int textSpacerNoTitle = 2131297073;
    /**
     * Underscore sorts before lowercase letters, so text_input_password_toggle sits between
     * textSpacerNoTitle and textinput_counter.
     */
    public static final int text_input_password_toggle = 2131297095;
    public static final int textinput_counter = 2131297123;
    public static final int textinput_error = 2131297124;
    public static final int time = 2131297138;
    public static final int title = 2131297142;
    public static final int titleDividerNoCustom = 2131297143;
    public static final int title_template = 2131297144;
    public static final int top = 2131297151;
    public static final int topPanel = 2131297152;
    public static final int touch_outside = 2131297154;
    public static final int transition_current_scene = 2131297155;
    public static final int transition_scene_layoutid_cache = 2131297158;
    /**
     * Largest gap in the class: the values jump by 191 from transition_scene_layoutid_cache to up.
     */
    public static final int up = 2131297349;
    public static final int useLogo = 2131297350;
    public static final int view_offset_helper = 2131297351;
    public static final int visible = 2131297355;
    public static final int wide = 2131297358;
    public static final int withText = 2131297360;
    /**
     * Last and highest value in the class.
     */
    public static final int wrap_content = 2131297362;
}
