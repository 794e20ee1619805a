/*
 * Static accessors over Prefs for app-wide flags. Defaults apply until a value is written:
 * notifications start enabled and the rest start false. The uiConfigured key is written by
 * UiHelper.configureUi. scanType is a plain process-wide field that starts at AppConfig.ALL and is
 * not persisted.
 */
package helper;

import manager.AppConfig;

import prefs.Prefs;

public final class AppSettings {
    public static int scanType = AppConfig.ALL;
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    public static boolean isUiConfigured() {
        return Prefs.get("uiConfigured", false);
    }

    public static boolean isRated() {
        return Prefs.get("rated", false);
    }

    public static void setRated(boolean rated) {
        Prefs.put("rated", rated);
    }

    public static boolean isNotificationEnabled() {
        return Prefs.get("notification", true);
    }

    public static void setNotificationEnabled(boolean enabled) {
        Prefs.put("notification", enabled);
    }

    public static boolean isFingerprintEnabled() {
        return Prefs.get("fingerprint", false);
    }

    public void markSelectShown() {
        Prefs.put("selectShown", true);
    }

    public boolean isSelectShown() {
        return Prefs.get("selectShown", false);
    }
}
