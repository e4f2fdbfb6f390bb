/*
 * An attribute id array for obtainStyledAttributes plus index constants into it, so TypedArray
 * index 1 holds rb_duration.
 */
package unnamed;

public final class RippleBackgroundStyleable {
    public static final int RippleBackground_rb_color = 0;
    public static final int RippleBackground_rb_duration = 1;
    public static final int RippleBackground_rb_radius = 2;
    public static final int RippleBackground_rb_rippleAmount = 3;
    public static final int RippleBackground_rb_scale = 4;
    public static final int RippleBackground_rb_strokeWidth = 5;
    public static final int RippleBackground_rb_type = 6;
    /**
     * The ids must stay in the order the index constants assume.
     */
    public static final int[] RippleBackground = new int[]{2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093};
}
