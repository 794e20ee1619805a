/*
 * Rating prompt built on the common dialog with its rating bar made visible; the exit flag picks
 * the negative label and whether closing finishes the activity.
 */
package com.game.mobi.recover.photo.files.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.game.mobi.recover.photo.files.R;

import helper.AppSettings;

public class RatingDialog extends CommonDialog {

    public RatingDialog(Context context) {
        // Non-exit form: the negative button reads later and closing never finishes the activity.
        this(context, false);
    }

    public RatingDialog(Context context, boolean exit) {
        super(context);
        RatingBar ratingBar = panel.findViewById(R.id.ratingBar);
        ratingBar.setVisibility(View.VISIBLE);
        setup(R.string.rate_message, R.string.rate, v -> {
            // A zero rating keeps the dialog open and records nothing.
            if (ratingBar.getRating() == 0) return;
            AppSettings.setRated(true);
            // Only four stars or more open this package's store page; e.g. 3.5 marks the app rated
            // and just closes.
            if (ratingBar.getRating() >= 4) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
            close(exit);
        }, exit ? R.string.exit : R.string.later, v -> close(exit));
    }
}
