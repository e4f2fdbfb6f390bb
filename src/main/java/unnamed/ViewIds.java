/*
 * Named int constants, one per identifier, listed in name order with values that rise strictly
 * down the list, so no two names share a value; the class has no instance state.
 */
package unnamed;

public final class ViewIds {
    /**
     * Each field is static final with a literal initializer, so it is a compile-time constant:
     * other classes get the number copied in when they compile and must be rebuilt if a value here
     * changes, and the names can serve as switch case labels.
     */
    public static final int action0 = 2131296267;
    /**
     * The action_bar names take consecutive values from action_bar to action_bar_title; the next
     * name, action_container, skips three numbers, from 2131296274 to 2131296278.
     */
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
    public static final int add = 2131296291;
    public static final int alertTitle = 2131296294;
    public static final int async = 2131296301;
    public static final int automatic = 2131296304;
    public static final int blocking = 2131296309;
    public static final int bottom = 2131296315;
    public static final int box_count = 2131296316;
    public static final int button = 2131296380;
    public static final int buttonPanel = 2131296381;
    public static final int cancel_action = 2131296383;
    public static final int cancel_button = 2131296384;
    public static final int center = 2131296389;
    public static final int checkbox = 2131296396;
    public static final int chronometer = 2131296408;
    /**
     * The ten com_facebook_ names hold ten consecutive values, 2131296454 through 2131296463.
     */
    public static final int com_facebook_body_frame = 2131296454;
    public static final int com_facebook_button_xout = 2131296455;
    public static final int com_facebook_device_auth_instructions = 2131296456;
    public static final int com_facebook_fragment_container = 2131296457;
    public static final int com_facebook_login_fragment_progress_bar = 2131296458;
    public static final int com_facebook_smart_instructions_0 = 2131296459;
    public static final int com_facebook_smart_instructions_or = 2131296460;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296461;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296462;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296463;
    public static final int confirmation_code = 2131296466;
    public static final int contentPanel = 2131296469;
    public static final int custom = 2131296475;
    public static final int customPanel = 2131296476;
    public static final int decor_content_parent = 2131296479;
    public static final int default_activity_button = 2131296480;
    public static final int display_always = 2131296489;
    public static final int edit_query = 2131296496;
    public static final int end_padder = 2131296520;
    public static final int expand_activities_button = 2131296525;
    public static final int expanded_menu = 2131296526;
    public static final int forever = 2131296538;
    public static final int home = 2131296559;
    public static final int icon = 2131296572;
    public static final int icon_group = 2131296575;
    public static final int image = 2131296578;
    public static final int info = 2131296636;
    public static final int inline = 2131296640;
    public static final int italic = 2131296652;
    public static final int large = 2131296658;
    public static final int left = 2131296724;
    public static final int line1 = 2131296726;
    public static final int line3 = 2131296727;
    public static final int listMode = 2131296741;
    public static final int list_item = 2131296743;
    public static final int media_actions = 2131296827;
    public static final int message = 2131296837;
    public static final int multiply = 2131296851;
    public static final int never_display = 2131296887;
    public static final int none = 2131296891;
    public static final int normal = 2131296892;
    public static final int notification_background = 2131296894;
    public static final int notification_main_column = 2131296898;
    public static final int notification_main_column_container = 2131296899;
    public static final int open_graph = 2131296904;
    public static final int page = 2131296907;
    public static final int parentPanel = 2131296910;
    public static final int progress_bar = 2131296940;
    public static final int progress_circular = 2131296944;
    public static final int progress_horizontal = 2131296949;
    public static final int radio = 2131296956;
    public static final int right = 2131296988;
    public static final int right_icon = 2131296989;
    public static final int right_side = 2131296990;
    public static final int screen = 2131297001;
    public static final int scrollIndicatorDown = 2131297003;
    public static final int scrollIndicatorUp = 2131297004;
    public static final int scrollView = 2131297005;
    /**
     * The search_ names run consecutively except that search_mag_icon skips 2131297014, a number
     * no name in this class holds.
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
    public static final int small = 2131297033;
    public static final int spacer = 2131297039;
    public static final int split_action_bar = 2131297040;
    public static final int src_atop = 2131297047;
    public static final int src_in = 2131297048;
    public static final int src_over = 2131297049;
    public static final int standard = 2131297050;
    public static final int status_bar_latest_event_content = 2131297053;
    public static final int submenuarrow = 2131297057;
    public static final int submit_area = 2131297058;
    public static final int tabMode = 2131297061;
    public static final int tag_transition_group = 2131297066;
    public static final int text = 2131297070;
    public static final int text2 = 2131297071;
    public static final int textSpacerNoButtons = 2131297072;
    public static final int textSpacerNoTitle = 2131297073;
    /**
     * Values are not dense: time jumps from 2131297073 to 2131297138, and uniform from 2131297152
     * to 2131297346, so the numbers can't serve as array indexes without an offset and holes.
     */
    public static final int time = 2131297138;
    public static final int title = 2131297142;
    public static final int titleDividerNoCustom = 2131297143;
    public static final int title_template = 2131297144;
    public static final int top = 2131297151;
    public static final int topPanel = 2131297152;
    public static final int uniform = 2131297346;
    public static final int unknown = 2131297347;
    public static final int up = 2131297349;
    /**
     * wrap_content carries the largest value in the class, 2131297362; action0 carries the
     * smallest, 2131296267.
     */
    public static final int wrap_content = 2131297362;

    /**
     * Public no-argument constructor with an empty body; an instance carries no fields, so every
     * constant is read through the class name.
     */
    public ViewIds() {
    }
}
