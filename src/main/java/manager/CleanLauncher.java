/*
 * Opens the system internal storage settings screen; the new-task flag is needed because it starts
 * from the application context.
 */
package manager;

import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

public final class CleanLauncher {

    public static void start() {
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
