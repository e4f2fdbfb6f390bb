/*
 * Lists dimension resource IDs as int constants, grouped into compat button, control and
 * notification sizes, for code that looks up these dimensions by ID. Most of them are compile-time
 * constants that are copied into the code that uses them. The two large-icon limits are set in the
 * static initializer, so they are read from this class at run time and cannot be used as switch
 * case labels.
 */
package unnamed;

public final class DimenIds {

    public static final int compat_button_inset_horizontal_material = 2131165339;
    public static final int compat_button_inset_vertical_material = 2131165340;
    public static final int compat_button_padding_horizontal_material = 2131165341;
    public static final int compat_button_padding_vertical_material = 2131165342;
    public static final int compat_control_corner_material = 2131165343;
    /**
     * Final but not initialized here, so it must be assigned exactly once in the static block
     * below.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size = 2131165592;
    public static final int notification_action_text_size = 2131165593;
    public static final int notification_big_circle_margin = 2131165594;
    public static final int notification_content_margin_start = 2131165595;
    public static final int notification_large_icon_height = 2131165596;
    public static final int notification_large_icon_width = 2131165597;
    public static final int notification_main_column_padding_top = 2131165598;
    public static final int notification_media_narrow_margin = 2131165599;
    public static final int notification_right_icon_size = 2131165600;
    public static final int notification_right_side_padding_top = 2131165601;
    public static final int notification_small_icon_background_padding = 2131165602;
    public static final int notification_small_icon_size_as_large = 2131165603;
    public static final int notification_subtext_size = 2131165604;
    public static final int notification_top_pad = 2131165605;
    public static final int notification_top_pad_large_text = 2131165606;

    static {
        // Runs once when the class is initialized, before any other code can read these two
        // fields.
        compat_notification_large_icon_max_height = 2131165344;
        compat_notification_large_icon_max_width = 2131165345;
    }
}
