/*
 * Opens the community link from the string resources in whatever app handles it;
 * FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context, not an
 * activity.
 */
package helper;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.game.mobi.recover.photo.files.R;

public final class ActionHelper {

    public static void openLink() {
        Uri uri = Uri.parse(Utils.getApp().getString(R.string.community_url));
        Utils.getApp().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
