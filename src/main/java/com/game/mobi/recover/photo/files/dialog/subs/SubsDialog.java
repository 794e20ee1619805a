/*
 * Leave-confirmation dialog for the subscription screen: subscribe dismisses and calls
 * clickSubscribeButton on the host, leave closes and finishes it. The context must be a
 * SubsActivity, or the cast fails.
 */
package com.game.mobi.recover.photo.files.dialog.subs;

import android.content.Context;

import com.game.mobi.recover.photo.files.R;
import com.game.mobi.recover.photo.files.dialog.CommonDialog;

import app.activity.SubsActivity;

public class SubsDialog extends CommonDialog {

    public SubsDialog(Context context) {
        super(context);
        setup(R.string.leave_message, R.string.subscribe, v -> {
            dismiss();
            ((SubsActivity) context).clickSubscribeButton();
        }, R.string.leave, v -> close(true));
    }
}
