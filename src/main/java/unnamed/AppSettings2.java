/*
 * Holds one application's settings and resolves dialog feature configurations from them.
 * DialogFeatureConfig.parseFromJSON turns a JSON entry into a config by splitting its
 * "dialog|feature" name and reading an optional fallback URL and a version list through
 * parseVersions. Configs are kept in a two-level map, keyed first by action name and then by
 * feature name. The static lookupDialogConfig fetches the settings for an application id from
 * AppSettingsManager and walks that map. Fields are public and mutable, and getters return the
 * stored objects rather than copies.
 */
package unnamed;

import android.net.Uri;

import java.util.EnumSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppSettings2 {
    public boolean enabled;
    public String appName;
    public boolean nativeAuthEnabled;
    public boolean dialogEnabled;
    /**
     * The outer key is the action name and the inner key the feature name, which is the order
     * lookupDialogConfig reads them in.
     */
    public Map<String, Map<String, DialogFeatureConfig>> dialogConfigs;
    public DialogConfig dialogConfig;
    public int version;
    public EnumSet<AppFeature> features;
    public boolean errorReportEnabled;
    public boolean implicitLoggingEnabled;
    public boolean trackingEnabled;
    public JSONArray eventBindings;
    public String appDomain;


    /**
     * Stores references, not copies, so later changes to the passed set, map or array show through
     * these settings.
     */
    public AppSettings2(boolean enabled,
                 String appName,
                 boolean nativeAuthEnabled,
                 boolean dialogEnabled,
                 int version,
                 EnumSet<AppFeature> features,
                 Map<String, Map<String, DialogFeatureConfig>> dialogConfigs,
                 boolean errorReportEnabled,
                 DialogConfig dialogConfig,
                 String pushToken,
                 String rawAamRules,
                 boolean implicitLoggingEnabled,
                 boolean trackingEnabled,
                 JSONArray eventBindings,
                 String appDomain,
                 boolean codelessEventsEnabled) {
        this.enabled = enabled;
        this.appName = appName;
        this.nativeAuthEnabled = nativeAuthEnabled;
        this.dialogEnabled = dialogEnabled;
        this.dialogConfigs = dialogConfigs;
        this.dialogConfig = dialogConfig;
        this.version = version;
        this.errorReportEnabled = errorReportEnabled;
        this.features = features;
        this.implicitLoggingEnabled = implicitLoggingEnabled;
        this.trackingEnabled = trackingEnabled;
        this.eventBindings = eventBindings;
        this.appDomain = appDomain;
    }

    public boolean isErrorReportEnabled() {
        return this.errorReportEnabled;
    }

    public boolean isTrackingEnabled() {
        return this.trackingEnabled;
    }

    public boolean isDialogEnabled() {
        return this.dialogEnabled;
    }

    public Map<String, Map<String, DialogFeatureConfig>> getDialogConfigs() {
        return this.dialogConfigs;
    }

    public DialogConfig getDialogConfig() {
        return this.dialogConfig;
    }

    public JSONArray getEventBindings() {
        return this.eventBindings;
    }

    public boolean isImplicitLoggingEnabled() {
        return this.implicitLoggingEnabled;
    }

    public String getAppName() {
        return this.appName;
    }

    public boolean isNativeAuthEnabled() {
        return this.nativeAuthEnabled;
    }

    public String getAppDomain() {
        return this.appDomain;
    }

    public int getVersion() {
        return this.version;
    }

    public EnumSet<AppFeature> getFeatures() {
        return this.features;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns null when either name is null or empty, when AppSettingsManager returns no settings
     * for the id, or when the action has no entry. Otherwise it returns whatever the inner map
     * holds for the feature, which is null if the feature is absent. For example, action "share"
     * with feature "video" reads dialogConfigs.get("share").get("video").
     */
    public static DialogFeatureConfig lookupDialogConfig(String applicationId, String actionName, String featureName) {
        if (NullSafeUtils.isNullOrEmpty(actionName) || NullSafeUtils.isNullOrEmpty(featureName)) {
            return null;
        }
        AppSettings2 settings = AppSettingsManager.getAppSettings(applicationId);
        if (settings != null) {
            Map<String, DialogFeatureConfig> featureMap = settings.getDialogConfigs().get(actionName);
            if (featureMap != null) {
                return featureMap.get(featureName);
            }
        }
        return null;
    }


    public static class DialogFeatureConfig {
        public String dialogName;
        public String featureName;
        public Uri fallbackUri;
        public int[] versions;

        public DialogFeatureConfig(String dialogName, String featureName, Uri fallbackUri, int[] versions) {
            this.dialogName = dialogName;
            this.featureName = featureName;
            this.fallbackUri = fallbackUri;
            this.versions = versions;
        }

        /**
         * Accepts only a "name" made of exactly two non-empty parts around '|'. For example,
         * "share|video" gives dialog "share" and feature "video", while "share|video|x" (three
         * parts) and "|video" (empty first part) both return null. An empty or missing "url"
         * leaves fallbackUri null.
         */
        public static DialogFeatureConfig parseFromJSON(JSONObject dialogConfigJSON) {
            String dialogConfigName = dialogConfigJSON.optString("name");
            if (NullSafeUtils.isNullOrEmpty(dialogConfigName)) {
                return null;
            }
            // split takes a regular expression, so '|' must be escaped. It also drops trailing
            // empty strings, so "share|" yields one part and fails the length check.
            String[] components = dialogConfigName.split("\\|");
            if (components.length != 2) {
                return null;
            }

            String dialogName = components[0];
            String featureName = components[1];
            if (NullSafeUtils.isNullOrEmpty(dialogName) || NullSafeUtils.isNullOrEmpty(featureName)) {
                return null;
            }

            String fallbackUrlString = dialogConfigJSON.optString("url");
            Uri fallbackUrl = null;
            if (!NullSafeUtils.isNullOrEmpty(fallbackUrlString)) {
                fallbackUrl = Uri.parse(fallbackUrlString);
            }

            // A missing "versions" array makes this null rather than empty.
            int[] featureVersionSpec = parseVersions(dialogConfigJSON.optJSONArray("versions"));
            return new DialogFeatureConfig(dialogName, featureName, fallbackUrl, featureVersionSpec);
        }

        // Entries that are not ints are parsed from their string form; -1 marks an unusable entry
        public static int[] parseVersions(JSONArray versionsJSON) {
            // Null input yields null and an empty array yields an empty int[]; otherwise there is
            // one slot per entry, in order. For example, ["3", "beta", 5] gives [3, -1, 5]: "beta"
            // fails Integer.parseInt, the exception is logged, and the slot stays -1.
            int[] versions = null;
            if (versionsJSON != null) {
                int numVersions = versionsJSON.length();
                versions = new int[numVersions];
                for (int i = 0; i < numVersions; i++) {
                    int version = -1;
                    int latestVersion = versionsJSON.optInt(i, -1);
                    // An entry whose real value is -1 also lands here, but its string "-1" parses
                    // back to -1, so the result is the same.
                    if (latestVersion == -1) {
                        String versionString = versionsJSON.optString(i);
                        if (!NullSafeUtils.isNullOrEmpty(versionString)) {
                            try {
                                version = Integer.parseInt(versionString);
                            } catch (NumberFormatException nfe) {
                                NullSafeUtils.logException("FacebookSDK", nfe);
                                version = -1;
                            }
                            latestVersion = version;
                        }
                    }
                    versions[i] = latestVersion;
                }
            }
            return versions;
        }

        public String getFeatureName() {
            return this.featureName;
        }

        public String getDialogName() {
            return this.dialogName;
        }

        public Uri getFallbackUri() {
            return this.fallbackUri;
        }

        public int[] getVersions() {
            return this.versions;
        }
    }
}
