/*
 * Holds a flat table of 452 public static final int constants, one per name, and nothing else: no
 * methods, no instance state. Every initializer is an int literal, so each field is a compile-time
 * constant. Fields appear in byte order of their names, and their values strictly increase in that
 * same order, from 2131755022 to 2131756211. No two fields share a value. The values are not
 * contiguous, so callers must treat each one as an opaque key and never compute one from another.
 */
package com.cyvitia.gx.core;

/**
 * Because the class is final, no subclass can add or hide names. With no declared constructor,
 * Java still supplies a public no-argument one, yet an instance would carry nothing because every
 * member is static. Reading a constant field such as these does not trigger initialization of this
 * class.
 */
public final class R$string {
  /**
   * This is the smallest value in the table. It and the 38 names after it take every value from
   * 2131755022 through 2131755060 with steps of exactly one, so inside this run each value equals
   * the one above plus 1.
   */
  public static final int abc_action_bar_home_description = 2131755022;
  
  public static final int abc_action_bar_up_description = 2131755023;
  
  public static final int abc_action_menu_overflow_description = 2131755024;
  
  public static final int abc_action_mode_done = 2131755025;
  
  public static final int abc_activity_chooser_view_see_all = 2131755026;
  
  public static final int abc_activitychooserview_choose_application = 2131755027;
  
  /**
   * abc_capital_off precedes abc_capital_on because names compare character by character, and at
   * the first difference 'f' sorts before 'n'. Placement, and so the relative size of the value,
   * follows spelling alone.
   */
  public static final int abc_capital_off = 2131755028;
  
  public static final int abc_capital_on = 2131755029;
  
  public static final int abc_font_family_body_1_material = 2131755030;
  
  public static final int abc_font_family_body_2_material = 2131755031;
  
  public static final int abc_font_family_button_material = 2131755032;
  
  public static final int abc_font_family_caption_material = 2131755033;
  
  public static final int abc_font_family_display_1_material = 2131755034;
  
  public static final int abc_font_family_display_2_material = 2131755035;
  
  public static final int abc_font_family_display_3_material = 2131755036;
  
  public static final int abc_font_family_display_4_material = 2131755037;
  
  public static final int abc_font_family_headline_material = 2131755038;
  
  public static final int abc_font_family_menu_material = 2131755039;
  
  public static final int abc_font_family_subhead_material = 2131755040;
  
  public static final int abc_font_family_title_material = 2131755041;
  
  public static final int abc_menu_alt_shortcut_label = 2131755042;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131755043;
  
  public static final int abc_menu_delete_shortcut_label = 2131755044;
  
  public static final int abc_menu_enter_shortcut_label = 2131755045;
  
  public static final int abc_menu_function_shortcut_label = 2131755046;
  
  public static final int abc_menu_meta_shortcut_label = 2131755047;
  
  public static final int abc_menu_shift_shortcut_label = 2131755048;
  
  public static final int abc_menu_space_shortcut_label = 2131755049;
  
  public static final int abc_menu_sym_shortcut_label = 2131755050;
  
  public static final int abc_prepend_shortcut_label = 2131755051;
  
  /**
   * abc_search_hint at 2131755052 sorts ahead of the abc_searchview_ names because '_' (95) is
   * lower than 'v' (118). The same byte rule makes any name that is a prefix of another come
   * first.
   */
  public static final int abc_search_hint = 2131755052;
  
  public static final int abc_searchview_description_clear = 2131755053;
  
  public static final int abc_searchview_description_query = 2131755054;
  
  public static final int abc_searchview_description_search = 2131755055;
  
  public static final int abc_searchview_description_submit = 2131755056;
  
  public static final int abc_searchview_description_voice = 2131755057;
  
  public static final int abc_shareactionprovider_share_with = 2131755058;
  
  public static final int abc_shareactionprovider_share_with_application = 2131755059;
  
  public static final int abc_toolbar_collapse_description = 2131755060;
  
  /**
   * The step from 2131755060 to 2131755064 is the first one larger than 1. Indexing an array by
   * value minus 2131755022 would therefore leave holes, and any code that assumes neighbouring
   * names differ by one would pick the wrong entry from here on.
   */
  public static final int about_lb_build_version = 2131755064;
  
  public static final int about_lb_version = 2131755065;
  
  /**
   * Uneven steps follow in quick succession: 4 from 2131755065 to 2131755069, then 6 to
   * action_cancel at 2131755075. No fixed stride describes the table.
   */
  public static final int accept_cheap_detail = 2131755069;
  
  /**
   * action_cancel is a prefix of action_cancel_request, so it sorts first and takes 2131755075,
   * one below the longer name's 2131755076.
   */
  public static final int action_cancel = 2131755075;
  
  public static final int action_cancel_request = 2131755076;
  
  public static final int action_contact = 2131755077;
  
  public static final int action_driver = 2131755078;
  
  public static final int action_edit_account = 2131755079;
  
  public static final int action_facebook_sign_in = 2131755080;
  
  public static final int action_go_to_rate = 2131755081;
  
  public static final int action_google_sign_in_button = 2131755082;
  
  public static final int action_notification = 2131755083;
  
  public static final int action_off_line = 2131755084;
  
  public static final int action_phone_sign_in = 2131755085;
  
  public static final int action_register_account = 2131755086;
  
  /**
   * action_rider_type_business is 2131755088, two above action_register_account at 2131755086. Its
   * siblings ending family and personal follow at 2131755089 and 2131755090, so the three
   * rider-type names are adjacent to each other but not to the field above.
   */
  public static final int action_rider_type_business = 2131755088;
  
  public static final int action_rider_type_family = 2131755089;
  
  public static final int action_rider_type_personal = 2131755090;
  
  public static final int activate_code = 2131755095;
  
  /**
   * app_name (2131755110) precedes appbar_scrolling_view_behavior (2131755113) because at the
   * fourth character '_' (95) is lower than 'b' (98), not because of any grouping by meaning.
   */
  public static final int app_name = 2131755110;
  
  public static final int appbar_scrolling_view_behavior = 2131755113;
  
  public static final int bottom_sheet_behavior = 2131755126;
  
  /**
   * Each field is a constant expression, so it may serve as a case label in a switch on an int.
   * Labels drawn from this class never collide, because no two fields share a value; any value
   * added here must stay unique or such a switch stops compiling.
   */
  public static final int btf_status_booking = 2131755127;
  
  public static final int btf_status_booking_by_driver = 2131755128;
  
  public static final int btf_status_booking_by_rider = 2131755129;
  
  public static final int btf_status_cancelled_by_admin = 2131755130;
  
  public static final int btf_status_cancelled_by_driver = 2131755131;
  
  public static final int btf_status_cancelled_by_rider = 2131755132;
  
  public static final int btf_status_complete = 2131755133;
  
  public static final int btf_status_driver_arriving = 2131755134;
  
  public static final int btf_status_on_ride = 2131755135;
  
  public static final int btf_status_request_time_out = 2131755136;
  
  /**
   * The btf_status_ names span 2131755127 to 2131755137, eleven values with unit steps, and
   * btn_accept at 2131755138 follows without a break. A range test such as v >= 2131755127 && v <=
   * 2131755137 matches exactly these eleven today, but it would also match any name that sorts
   * between them.
   */
  public static final int btf_status_waiting = 2131755137;
  
  /**
   * The sixteen btn_ names run contiguously from 2131755138 to 2131755153.
   */
  public static final int btn_accept = 2131755138;
  
  public static final int btn_add_vehicle = 2131755139;
  
  public static final int btn_assign_driver = 2131755140;
  
  public static final int btn_call = 2131755141;
  
  public static final int btn_call_center = 2131755142;
  
  public static final int btn_cancel = 2131755143;
  
  public static final int btn_cancel_requesting = 2131755144;
  
  public static final int btn_check_id = 2131755145;
  
  public static final int btn_confirm = 2131755146;
  
  public static final int btn_next = 2131755147;
  
  public static final int btn_ok = 2131755148;
  
  public static final int btn_refuse = 2131755149;
  
  public static final int btn_report_issue = 2131755150;
  
  public static final int btn_save = 2131755151;
  
  public static final int btn_send = 2131755152;
  
  public static final int btn_submit_report_issue = 2131755153;
  
  /**
   * call_center_is_not_support at 2131755154 continues the unit run from the btn_ names. The next
   * field, cannot_find_driver, jumps 6 to 2131755160.
   */
  public static final int call_center_is_not_support = 2131755154;
  
  public static final int cannot_find_driver = 2131755160;
  
  /**
   * The two character_counter_ names are adjacent at 2131755168 and 2131755169. cheap_trips and
   * choose_action then follow at steps of 3, landing on 2131755172 and 2131755175.
   */
  public static final int character_counter_content_description = 2131755168;
  
  public static final int character_counter_pattern = 2131755169;
  
  public static final int cheap_trips = 2131755172;
  
  public static final int choose_action = 2131755175;
  
  /**
   * The step from choose_action (2131755175) to 2131755267 is 92, the largest gap between
   * neighbours anywhere in the table.
   */
  public static final int common_google_play_services_enable_button = 2131755267;
  
  public static final int common_google_play_services_enable_text = 2131755268;
  
  public static final int common_google_play_services_enable_title = 2131755269;
  
  public static final int common_google_play_services_install_button = 2131755270;
  
  public static final int common_google_play_services_install_text = 2131755271;
  
  public static final int common_google_play_services_install_title = 2131755272;
  
  public static final int common_google_play_services_notification_channel_name = 2131755273;
  
  public static final int common_google_play_services_notification_ticker = 2131755274;
  
  public static final int common_google_play_services_unknown_issue = 2131755275;
  
  public static final int common_google_play_services_unsupported_text = 2131755276;
  
  public static final int common_google_play_services_update_button = 2131755277;
  
  public static final int common_google_play_services_update_text = 2131755278;
  
  public static final int common_google_play_services_update_title = 2131755279;
  
  public static final int common_google_play_services_updating_text = 2131755280;
  
  public static final int common_google_play_services_wear_update_text = 2131755281;
  
  /**
   * common_open_on_phone sorts after every common_google_play_services_ name because 'o' follows
   * 'g'. All eighteen common_ names hold the contiguous values 2131755267 to 2131755284.
   */
  public static final int common_open_on_phone = 2131755282;
  
  public static final int common_signin_button_text = 2131755283;
  
  public static final int common_signin_button_text_long = 2131755284;
  
  public static final int confirm_booking = 2131755287;
  
  public static final int confirm_cancel_booking_message = 2131755288;
  
  public static final int confirm_cancel_trip = 2131755289;
  
  public static final int confirm_logout = 2131755290;
  
  /**
   * confirm_revert_to_pickup_now is 2131755292, two above confirm_logout at 2131755290. connect
   * and contact_mail follow at 2131755293 and 2131755296.
   */
  public static final int confirm_revert_to_pickup_now = 2131755292;
  
  public static final int connect = 2131755293;
  
  public static final int contact_mail = 2131755296;
  
  /**
   * After a step of 43 from contact_mail, the twenty dlg_ names fill 2131755339 to 2131755358 with
   * no gaps.
   */
  public static final int dlg_btn_try_again = 2131755339;
  
  public static final int dlg_confirm_booking_message = 2131755340;
  
  public static final int dlg_confirm_booking_title = 2131755341;
  
  public static final int dlg_confirm_call_helper_direct_message = 2131755342;
  
  public static final int dlg_confirm_call_helper_message = 2131755343;
  
  public static final int dlg_confirm_open_top_drivers_message = 2131755344;
  
  public static final int dlg_disconnect_fragment_title = 2131755345;
  
  public static final int dlg_disconnect_message = 2131755346;
  
  /**
   * dlg_disconnect_message (2131755346) sorts before dlg_disconnect_msg1 because 'e' precedes 's'.
   * The msg1 and msg2 names then order by their digit characters, so a name ending in 10 would
   * sort between msg1 and msg2, not after msg2.
   */
  public static final int dlg_disconnect_msg1 = 2131755347;
  
  public static final int dlg_disconnect_msg2 = 2131755348;
  
  public static final int dlg_disconnect_title = 2131755349;
  
  public static final int dlg_driver_message = 2131755350;
  
  public static final int dlg_gps_btn_settings = 2131755351;
  
  public static final int dlg_gps_error_msg1 = 2131755352;
  
  public static final int dlg_gps_error_msg2 = 2131755353;
  
  public static final int dlg_gps_error_title = 2131755354;
  
  public static final int dlg_gps_message = 2131755355;
  
  public static final int dlg_gps_title = 2131755356;
  
  public static final int dlg_msg_guest_cancel_trip = 2131755357;
  
  public static final int dlg_msg_trip_booked = 2131755358;
  
  /**
   * The bare name driver is a prefix of every driver_ name, so it sorts ahead of them at
   * 2131755362, one below driver_arriving_btn_start_trip at 2131755363.
   */
  public static final int driver = 2131755362;
  
  public static final int driver_arriving_btn_start_trip = 2131755363;
  
  public static final int driver_arriving_lb_des = 2131755364;
  
  public static final int driver_arriving_lb_take_on_guest = 2131755365;
  
  public static final int driver_contact_lb_call = 2131755367;
  
  public static final int driver_contact_lb_message = 2131755368;
  
  public static final int driver_contact_lb_phone = 2131755369;
  
  public static final int driver_ended_btn_end_trip = 2131755370;
  
  public static final int driver_ended_lb_take_off_guest = 2131755371;
  
  public static final int driver_is_busy = 2131755372;
  
  /**
   * driver_wait_to_accept_distance is 2131755374, two above driver_is_busy at 2131755372, and the
   * time variant follows at 2131755375.
   */
  public static final int driver_wait_to_accept_distance = 2131755374;
  
  public static final int driver_wait_to_accept_time = 2131755375;
  
  /**
   * A step of 32 from 2131755375 opens the err_msg_ names, which hold the ten contiguous values
   * 2131755407 to 2131755416.
   */
  public static final int err_msg_email = 2131755407;
  
  public static final int err_msg_email_registered = 2131755408;
  
  public static final int err_msg_introduce_code_length = 2131755409;
  
  public static final int err_msg_introduce_code_not_exist = 2131755410;
  
  public static final int err_msg_mobile = 2131755411;
  
  public static final int err_msg_name = 2131755412;
  
  public static final int err_msg_no_empty = 2131755413;
  
  public static final int err_msg_password = 2131755414;
  
  public static final int err_msg_password_donot_match = 2131755415;
  
  public static final int err_msg_phone_incorrect = 2131755416;
  
  public static final int fab_transformation_scrim_behavior = 2131755436;
  
  public static final int fab_transformation_sheet_behavior = 2131755437;
  
  /**
   * Any class that reads one of these constants gets the literal copied into its own bytecode.
   * Changing a value here therefore leaves the old number in every caller that is not recompiled,
   * and the two sides then disagree silently.
   */
  public static final int family = 2131755440;
  
  public static final int font_fontFamily_medium = 2131755450;
  
  public static final int forgot_my_password = 2131755459;
  
  public static final int goixe_full_name = 2131755471;
  
  public static final int goixe_name = 2131755472;
  
  public static final int goixe_power_by = 2131755473;
  
  public static final int guide_pick_pick_up_later_time = 2131755488;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131755491;
  
  /**
   * The hint_ names climb from 2131755492 to 2131755518 with uneven steps: 2 after
   * hint_input_first_name, 3 after hint_introduce_code, and 6 before hint_work_address.
   */
  public static final int hint_activate_code = 2131755492;
  
  public static final int hint_brand = 2131755493;
  
  public static final int hint_choose_business_type = 2131755494;
  
  public static final int hint_driver_id = 2131755495;
  
  public static final int hint_email = 2131755496;
  
  public static final int hint_home_address = 2131755497;
  
  public static final int hint_input_first_name = 2131755498;
  
  public static final int hint_input_report_issue = 2131755500;
  
  public static final int hint_introduce_code = 2131755501;
  
  public static final int hint_mobile = 2131755504;
  
  public static final int hint_model_code = 2131755505;
  
  public static final int hint_name = 2131755506;
  
  public static final int hint_new_password = 2131755507;
  
  public static final int hint_no_plate = 2131755508;
  
  public static final int hint_password = 2131755509;
  
  public static final int hint_permission_receive_call = 2131755511;
  
  public static final int hint_reconfirm_password = 2131755512;
  
  public static final int hint_work_address = 2131755518;
  
  public static final int history_toolbar_history_detail = 2131755528;
  
  public static final int in_come_lb = 2131755549;
  
  public static final int in_come_lb_total = 2131755550;
  
  /**
   * The in_come_tab_lb_ names take day, month and week order (2131755551, 2131755552, 2131755553)
   * purely alphabetically. Their values must not be read as a time scale.
   */
  public static final int in_come_tab_lb_day = 2131755551;
  
  public static final int in_come_tab_lb_month = 2131755552;
  
  public static final int in_come_tab_lb_week = 2131755553;
  
  /**
   * in_come sorts before in_online because 'c' precedes 'o', so in_online_btn at 2131755554
   * directly follows in_come_tab_lb_week at 2131755553. The nine in_online_ names run to
   * 2131755562.
   */
  public static final int in_online_btn = 2131755554;
  
  public static final int in_online_btn_choose_other_vehicle = 2131755555;
  
  public static final int in_online_btn_choose_vehicle = 2131755556;
  
  public static final int in_online_lb_choose_vehicle = 2131755557;
  
  public static final int in_online_lb_driver_activated = 2131755558;
  
  public static final int in_online_lb_driver_not_activated = 2131755559;
  
  public static final int in_online_lb_driver_trial = 2131755560;
  
  public static final int in_online_lb_introduce_friend = 2131755561;
  
  public static final int in_online_time = 2131755562;
  
  /**
   * A step of 25 from 2131755562 reaches lb_commission_ratio at 2131755587. The eleven lb_ names
   * after it are contiguous up to lb_user_status_online at 2131755599.
   */
  public static final int lb_commission_ratio = 2131755587;
  
  public static final int lb_expired = 2131755588;
  
  public static final int lb_explaining_driver_do_not_money = 2131755589;
  
  public static final int lb_explaining_driver_status_activated = 2131755590;
  
  public static final int lb_explaining_driver_status_expired = 2131755591;
  
  public static final int lb_explaining_driver_status_trial = 2131755592;
  
  public static final int lb_explaining_driver_status_verify_spending = 2131755593;
  
  public static final int lb_fare = 2131755594;
  
  public static final int lb_rate = 2131755595;
  
  public static final int lb_ratio = 2131755596;
  
  public static final int lb_total_money = 2131755597;
  
  public static final int lb_user_status_idle = 2131755598;
  
  public static final int lb_user_status_online = 2131755599;
  
  public static final int linked = 2131755601;
  
  public static final int login_lb_or = 2131755612;
  
  public static final int login_toolbar_title = 2131755613;
  
  /**
   * The nine map_ names occupy 2131755621 through 2131755629 in unit steps, with the map_hint_
   * names before the map_lb_ names since 'h' precedes 'l'.
   */
  public static final int map_hint_choose_your_drop_off = 2131755621;
  
  public static final int map_hint_home = 2131755622;
  
  public static final int map_hint_pick_up_location = 2131755623;
  
  public static final int map_hint_search_box = 2131755624;
  
  public static final int map_hint_work = 2131755625;
  
  public static final int map_lb_drop_off = 2131755626;
  
  public static final int map_lb_home = 2131755627;
  
  public static final int map_lb_pick_up = 2131755628;
  
  public static final int map_lb_work = 2131755629;
  
  /**
   * The menu_ names start at 2131755637 after a step of 8. Class.getFields makes no promise about
   * the order it returns, so code that needs this ordering should sort by value, not by reflection
   * order.
   */
  public static final int menu_about = 2131755637;
  
  public static final int menu_car_rent = 2131755638;
  
  public static final int menu_contact = 2131755639;
  
  public static final int menu_driver = 2131755640;
  
  public static final int menu_driver_list = 2131755641;
  
  public static final int menu_help = 2131755648;
  
  public static final int menu_history = 2131755649;
  
  public static final int menu_home = 2131755650;
  
  public static final int menu_income = 2131755651;
  
  /**
   * Within menu_, steps of 2 appear around menu_monitoring_and_control (2131755653) and
   * menu_payment (2131755655). A contiguous run over menu_ values cannot be assumed.
   */
  public static final int menu_monitoring_and_control = 2131755653;
  
  public static final int menu_payment = 2131755655;
  
  public static final int menu_prices = 2131755656;
  
  public static final int menu_promotions = 2131755657;
  
  public static final int menu_settings = 2131755658;
  
  public static final int menu_share = 2131755659;
  
  public static final int menu_sign_in = 2131755660;
  
  public static final int menu_sign_out = 2131755661;
  
  public static final int menu_sos = 2131755662;
  
  public static final int menu_support = 2131755663;
  
  public static final int monitoring_detail = 2131755688;
  
  /**
   * A step of 6 from monitoring_detail (2131755688) opens the msg_ names at 2131755694. Further
   * steps of 2 and 3 occur inside the group before it ends at 2131755725.
   */
  public static final int msg_appeal_for_next_usage = 2131755694;
  
  public static final int msg_change_rider_type_successful = 2131755696;
  
  public static final int msg_congratulations = 2131755699;
  
  public static final int msg_driver_accept_a_ride = 2131755702;
  
  public static final int msg_driver_on_the_way = 2131755704;
  
  public static final int msg_error_connect_server = 2131755706;
  
  public static final int msg_exit_admin_home_screen = 2131755707;
  
  public static final int msg_later_trip_mode = 2131755710;
  
  public static final int msg_no_data = 2131755712;
  
  public static final int msg_on_ride = 2131755713;
  
  public static final int msg_pick_up_time = 2131755714;
  
  public static final int msg_register_success = 2131755716;
  
  public static final int msg_request_a_future_trip_success = 2131755717;
  
  public static final int msg_revert_to_pickup_now_successful = 2131755718;
  
  public static final int msg_share_body = 2131755720;
  
  public static final int msg_share_subject = 2131755721;
  
  public static final int msg_thank_for_rating_feedback = 2131755722;
  
  public static final int msg_wait_for_acceptance = 2131755724;
  
  public static final int msg_wait_to_accept_by_admin = 2131755725;
  
  public static final int mtrl_chip_close_icon_content_description = 2131755726;
  
  /**
   * mtrl_chip_close_icon_content_description (2131755726) precedes my_promotion (2131755728)
   * because 't' sorts before 'y'.
   */
  public static final int my_promotion = 2131755728;
  
  public static final int navigation_drawer_close = 2131755737;
  
  public static final int navigation_drawer_open = 2131755738;
  
  public static final int navview_header_default_image_content_description = 2131755739;
  
  public static final int navview_header_user_image_content_description = 2131755740;
  
  /**
   * The eight navview_menu_item_ names are contiguous from 2131755741 to 2131755748, following the
   * two navview_header_ names at 2131755739 and 2131755740.
   */
  public static final int navview_menu_item_debug = 2131755741;
  
  public static final int navview_menu_item_explore = 2131755742;
  
  public static final int navview_menu_item_iolive = 2131755743;
  
  public static final int navview_menu_item_map = 2131755744;
  
  public static final int navview_menu_item_myschedule = 2131755745;
  
  public static final int navview_menu_item_settings = 2131755746;
  
  public static final int navview_menu_item_social = 2131755747;
  
  public static final int navview_menu_item_videos = 2131755748;
  
  public static final int normal_confirm_cancel_trip = 2131755762;
  
  public static final int not_link = 2131755764;
  
  /**
   * not_link (2131755764) sorts before the notification_ names because '_' (95) is lower than 'i'
   * (105) at the fourth character.
   */
  public static final int notification_admin_message = 2131755769;
  
  public static final int notification_driver_message = 2131755770;
  
  public static final int notifycation_oncompleted = 2131755773;
  
  public static final int notifycation_ondriverarriving = 2131755774;
  
  public static final int notifycation_onride = 2131755775;
  
  public static final int old = 2131755778;
  
  public static final int passenger = 2131755787;
  
  public static final int password_toggle_content_description = 2131755788;
  
  /**
   * The four path_password_ names run from 2131755789 to 2131755792. The two containing "eye" come
   * before the two containing "strike" because 'e' sorts before 's'.
   */
  public static final int path_password_eye = 2131755789;
  
  public static final int path_password_eye_mask_strike_through = 2131755790;
  
  public static final int path_password_eye_mask_visible = 2131755791;
  
  public static final int path_password_strike_through = 2131755792;
  
  public static final int payment_cash = 2131755794;
  
  public static final int payment_lb_your_card = 2131755795;
  
  public static final int payment_lb_your_card_header = 2131755796;
  
  public static final int person = 2131755802;
  
  public static final int place_autocomplete_clear_button = 2131755818;
  
  public static final int place_autocomplete_search_hint = 2131755819;
  
  public static final int please_wait = 2131755820;
  
  /**
   * promotion_VND sorts before promotion_about because uppercase 'V' (86) is lower than lowercase
   * 'a' (97). Case changes the order, so names that differ only in case must not be assumed
   * adjacent.
   */
  public static final int promotion_VND = 2131755830;
  
  public static final int promotion_VND_for = 2131755831;
  
  public static final int promotion_about = 2131755832;
  
  public static final int promotion_about_info = 2131755833;
  
  public static final int promotion_address = 2131755834;
  
  public static final int promotion_available_in = 2131755835;
  
  public static final int promotion_available_points = 2131755836;
  
  public static final int promotion_blond_member = 2131755837;
  
  public static final int promotion_book_now = 2131755838;
  
  public static final int promotion_btn_apply = 2131755839;
  
  public static final int promotion_button_cancel = 2131755840;
  
  public static final int promotion_button_choose = 2131755841;
  
  public static final int promotion_button_confirm = 2131755842;
  
  public static final int promotion_category = 2131755843;
  
  public static final int promotion_company = 2131755846;
  
  public static final int promotion_contact_info = 2131755852;
  
  public static final int promotion_details = 2131755854;
  
  public static final int promotion_discount = 2131755855;
  
  public static final int promotion_earn_points = 2131755856;
  
  public static final int promotion_enter_your_code = 2131755857;
  
  public static final int promotion_for_customer = 2131755859;
  
  public static final int promotion_getmore_button = 2131755861;
  
  public static final int promotion_go_ixe_member = 2131755862;
  
  /**
   * promotion_gold_member is 2131755866, four above promotion_go_ixe_member at 2131755862. "go_"
   * sorts before "gol" because '_' is lower than 'l'.
   */
  public static final int promotion_gold_member = 2131755866;
  
  public static final int promotion_gold_privileges = 2131755867;
  
  public static final int promotion_highlight = 2131755868;
  
  public static final int promotion_hint_promotion_code = 2131755869;
  
  public static final int promotion_in = 2131755870;
  
  public static final int promotion_information_user = 2131755878;
  
  public static final int promotion_insert_code = 2131755879;
  
  public static final int promotion_latest_rewards = 2131755880;
  
  public static final int promotion_limited_to = 2131755881;
  
  public static final int promotion_member = 2131755882;
  
  public static final int promotion_my_reward = 2131755888;
  
  public static final int promotion_not_enough = 2131755889;
  
  public static final int promotion_platinum_privileges = 2131755890;
  
  public static final int promotion_point_history = 2131755891;
  
  public static final int promotion_point_used = 2131755892;
  
  public static final int promotion_redeemable_points = 2131755894;
  
  public static final int promotion_rewards_member = 2131755895;
  
  public static final int promotion_rewards_per_promotion = 2131755896;
  
  public static final int promotion_safety_convenience = 2131755897;
  
  public static final int promotion_silver_member = 2131755898;
  
  public static final int promotion_silver_privileges = 2131755899;
  
  public static final int promotion_terms_conditions = 2131755900;
  
  public static final int promotion_title = 2131755901;
  
  public static final int promotion_to = 2131755902;
  
  public static final int promotion_to_get_discount = 2131755903;
  
  public static final int promotion_trip = 2131755904;
  
  public static final int promotion_usepromotiontogetdiscount = 2131755905;
  
  public static final int promotion_valid_from = 2131755906;
  
  public static final int promotion_valid_to = 2131755907;
  
  /**
   * recover_password_title at 2131755927 sits 20 above the last promotion_ value, 2131755907. The
   * four register_ names follow contiguously through 2131755931.
   */
  public static final int recover_password_title = 2131755927;
  
  public static final int register_btn_register = 2131755928;
  
  public static final int register_btn_signup = 2131755929;
  
  public static final int register_toolbar_title = 2131755930;
  
  public static final int register_vehicle_toolbar_title = 2131755931;
  
  public static final int rider_contact_lb_call = 2131755957;
  
  public static final int rider_contact_lb_message = 2131755958;
  
  public static final int rider_contact_lb_phone = 2131755959;
  
  public static final int search_menu_title = 2131755965;
  
  public static final int send_activate_code_lb_phone = 2131755974;
  
  public static final int send_activate_code_title = 2131755975;
  
  public static final int service_lb_choose_your_service = 2131755980;
  
  /**
   * The service_lb_tab_ names order as Bike, Bike_VIP, Tuke, then the lowercase car and taxi
   * forms. Uppercase letters sort before lowercase ones, and Bike precedes Bike_VIP as its prefix.
   */
  public static final int service_lb_tab_Bike = 2131755981;
  
  public static final int service_lb_tab_Bike_VIP = 2131755982;
  
  public static final int service_lb_tab_Tuke = 2131755983;
  
  public static final int service_lb_tab_car = 2131755984;
  
  public static final int service_lb_tab_car_7c = 2131755985;
  
  public static final int service_lb_tab_car_vip = 2131755986;
  
  public static final int service_lb_tab_taxi = 2131755987;
  
  public static final int service_lb_tab_taxi_7c = 2131755988;
  
  /**
   * settings_btn_save at 2131756004 follows service_lb_tab_taxi_7c (2131755988) after a step of
   * 16.
   */
  public static final int settings_btn_save = 2131756004;
  
  public static final int share_btn_invite_friends = 2131756007;
  
  public static final int share_lb_introduce_code = 2131756008;
  
  public static final int share_lb_invite_code = 2131756009;
  
  public static final int share_lb_send_friends = 2131756010;
  
  public static final int share_message = 2131756011;
  
  public static final int status_bar_notification_info_overflow = 2131756019;
  
  public static final int text_cash = 2131756028;
  
  public static final int text_comment_trip = 2131756029;
  
  public static final int text_complete_time = 2131756030;
  
  /**
   * text_default (2131756036) and text_distance_and_duration (2131756039) differ by 3. The text_
   * names keep uneven steps up to text_toll at 2131756066.
   */
  public static final int text_default = 2131756036;
  
  public static final int text_distance_and_duration = 2131756039;
  
  public static final int text_go_to_rate = 2131756044;
  
  public static final int text_later_pick_up_time = 2131756046;
  
  public static final int text_note = 2131756050;
  
  public static final int text_pick_up_time_future = 2131756055;
  
  public static final int text_pick_up_time_now = 2131756056;
  
  public static final int text_promo = 2131756057;
  
  public static final int text_promotion = 2131756058;
  
  public static final int text_receipt = 2131756060;
  
  public static final int text_register_account = 2131756061;
  
  public static final int text_rider_type_family = 2131756062;
  
  public static final int text_rider_type_personal = 2131756063;
  
  public static final int text_start_time = 2131756065;
  
  public static final int text_toll = 2131756066;
  
  /**
   * toast_error_facebook_login at 2131756108 comes after a step of 42. From 2131756110 the
   * seventeen toast_msg_ names then run contiguously to 2131756126.
   */
  public static final int toast_error_facebook_login = 2131756108;
  
  public static final int toast_msg_confirm_booking_fail = 2131756110;
  
  public static final int toast_msg_confirm_booking_success = 2131756111;
  
  public static final int toast_msg_driver_offline = 2131756112;
  
  public static final int toast_msg_invalid_username_or_password = 2131756113;
  
  public static final int toast_msg_load_fail = 2131756114;
  
  public static final int toast_msg_login_fail = 2131756115;
  
  public static final int toast_msg_login_success = 2131756116;
  
  public static final int toast_msg_network_error = 2131756117;
  
  public static final int toast_msg_pick_up_later = 2131756118;
  
  public static final int toast_msg_pick_up_later_in_week = 2131756119;
  
  public static final int toast_msg_register_fail = 2131756120;
  
  public static final int toast_msg_register_success = 2131756121;
  
  public static final int toast_msg_update_fail = 2131756122;
  
  public static final int toast_msg_update_success = 2131756123;
  
  public static final int toast_msg_verify_activate_fail = 2131756124;
  
  public static final int toast_msg_verify_activate_success = 2131756125;
  
  public static final int toast_msg_verify_email_fail = 2131756126;
  
  /**
   * trip_btn_book is 2131756132. The next trip_ name, trip_ended_btn_submit, is 2131756136, so the
   * trip_ names as a whole are not one contiguous block.
   */
  public static final int trip_btn_book = 2131756132;
  
  public static final int trip_ended_btn_submit = 2131756136;
  
  public static final int trip_ended_hit_leave_a_comment = 2131756137;
  
  public static final int trip_ended_payment = 2131756138;
  
  public static final int trip_hint_check_vehicle_number = 2131756139;
  
  public static final int trip_hint_notes_to_driver = 2131756140;
  
  public static final int trip_hint_pick_up_later = 2131756141;
  
  public static final int trip_hint_pick_up_now = 2131756142;
  
  public static final int trip_hint_promo_code = 2131756143;
  
  public static final int trip_lb_estimate_fare = 2131756144;
  
  /**
   * The trip_status_ names (2131756145 to 2131756150) list arriving, booking, cancelled,
   * completed, on_ride and waiting alphabetically. Comparing their values says nothing about the
   * order in which statuses occur.
   */
  public static final int trip_status_arriving = 2131756145;
  
  public static final int trip_status_booking = 2131756146;
  
  public static final int trip_status_cancelled = 2131756147;
  
  public static final int trip_status_completed = 2131756148;
  
  public static final int trip_status_on_ride = 2131756149;
  
  public static final int trip_status_waiting = 2131756150;
  
  public static final int trip_toolbar_confirming = 2131756151;
  
  public static final int trip_toolbar_driver_arriving = 2131756152;
  
  public static final int trip_toolbar_driver_contact = 2131756153;
  
  public static final int trip_toolbar_in_online = 2131756154;
  
  public static final int trip_toolbar_on_ride = 2131756155;
  
  public static final int trip_toolbar_requesting = 2131756156;
  
  public static final int trip_toolbar_trip_end = 2131756157;
  
  public static final int trip_toolbar_vehicle = 2131756158;
  
  public static final int un_rated = 2131756164;
  
  public static final int verify_activate_code = 2131756183;
  
  public static final int verify_email_lb_input_mail = 2131756185;
  
  public static final int verify_email_title = 2131756186;
  
  public static final int warning_confirm_cancel_trip = 2131756199;
  
  /**
   * welcome at 2131756201 precedes the welcome_lb_ names, which take 2131756208 through 2131756211
   * after a step of 7.
   */
  public static final int welcome = 2131756201;
  
  public static final int welcome_lb_confirm_account = 2131756208;
  
  public static final int welcome_lb_footer = 2131756209;
  
  public static final int welcome_lb_guest = 2131756210;
  
  /**
   * This is the largest value in the table. Like every field, it is positive and below
   * Integer.MAX_VALUE (2147483647) by 15727436, so none of these values is zero or negative.
   */
  public static final int welcome_lb_or = 2131756211;
}
