/*
 * Offers more apps: the positive button dismisses and views the more_apps_url string; the
 * negative, labelled by exit, closes and also finishes the activity when exit is true.
 */
package com.game.mobi.recover.photo.files.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.game.mobi.recover.photo.files.R;

public class MoreAppDialog extends CommonDialog {

    public MoreAppDialog(Context context, boolean exit) {
        super(context);
        setup(R.string.more_message, R.string.more_apps, v -> {
            dismiss();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.more_apps_url))));
        }, exit ? R.string.exit : R.string.close, v -> close(exit));
    }
}
