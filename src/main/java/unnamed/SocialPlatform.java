/*
 * Deprecated enum of two platforms that hold lowercase names. toString returns the name, and
 * equalsName compares it case-sensitively and returns false for null.
 */
package unnamed;

@Deprecated
public enum SocialPlatform {
    FACEBOOK("facebook"),
    MESSENGER("messenger");

    public final String name;

    private SocialPlatform(String s) { name = s; }
    public boolean equalsName(String otherName){ return (otherName == null)? false:name.equals(otherName); }
    @Override
    public String toString(){ return name; }
}
