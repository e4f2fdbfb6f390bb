package unnamed;

/**
 * Lists contact settings, each pairing a numeric preference key (0, 1 or 2) with a default value;
 * all three default to 1.
 */
public enum ContactSettingKey {
    EMAIL_ENABLED(0, 1),
    PHONE_NUMBER_ENABLED(1, 1),
    CALLBACK_BUTTON_ALTERNATE_TEXT(2, 1);

    public int prefKey;
    public int defaultValue;

    ContactSettingKey(int prefKey, int defaultValue) {
        this.prefKey = prefKey;
        this.defaultValue = defaultValue;
    }

    public int getPrefKey() {
        return this.prefKey;
    }

    public int getDefaultValue() {
        return this.defaultValue;
    }
}
