/*
 * Two int constants for ripple radius and stroke width, inlined by compiled callers.
 */
package unnamed;

public final class RippleDimens
{
    public static final int rippleRadius = 2131165639;
    public static final int rippleStrokeWidth = 2131165640;
}
