/*
 * File kind codes shared by FileTypeChecker, ScanManager and AppSettings. ALL means any kind, or,
 * from FileTypeChecker.kindOf, an unknown one. Also holds Prefs-backed flags and the free bytes on
 * external storage.
 */
package manager;

import android.os.Environment;

import prefs.Prefs;

public final class AppConfig {
    public static final int ALL = 0, PHOTO = 1, VIDEO = 2, AUDIO = 3, DOCUMENT = 4;
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public static boolean isExitDialogEnabled() {
        return Prefs.get("exitDialog", true);
    }

    public static boolean isMoreAppsEnabled() {
        return Prefs.get("moreApps", false);
    }

    public int getHomeMode() {
        return Prefs.get("homeMode", 0);
    }

    public static long getFreeSpace() {
        return Environment.getExternalStorageDirectory().getFreeSpace();
    }
}
