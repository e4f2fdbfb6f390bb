package unnamed;

/**
 * An express service as its list shows it: picture, English and local names, whether it can be
 * chosen, and its product code.
 */
public class ServiceItem {
    public int imageResId;
    public String name;
    public String nameLo;
    public boolean enabled;
    public String code;

    public ServiceItem(int imageResId, String name, String nameLo, boolean enabled, String code) {
        this.imageResId = imageResId;
        this.name = name;
        this.nameLo = nameLo;
        this.enabled = enabled;
        this.code = code;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * The local name on a Lao device and the English name otherwise, each returned as stored, even
     * when null.
     */
    public String getDisplayName() {
        return LocaleUtils.isLaoLocale() ? nameLo : name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
