package unnamed;

/**
 * The device a user signed in from, as updateDeviceInfo sends it.
 */
public class DeviceInfo {
    public String device_name;
    public String device_os;
    public String device_os_version;
    /**
     * The app build's version code and name, both sent as text.
     */
    public String app_version_code;
    public String app_version_name;
}
