/*
 * Shows repair progress read from the RepairSize and RepairProgress preferences, refreshing on
 * each updateRepair local broadcast received while the dialog is attached. OK dismisses; when
 * progress has reached 100 it first sets the successKnow preference and broadcasts successKnow
 * locally.
 */
package com.game.mobi.recover.photo.files.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.mobi.recover.photo.files.R;

import prefs.Prefs;

public class RepairProgressDialog extends CommonDialog {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public RepairProgressDialog(Context context) {
        super(context);
        setup(R.string.repairing, R.string.ok, v -> {
            if (Prefs.get("RepairProgress", 0) >= 100) {
                Prefs.put("successKnow", true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("successKnow"));
            }
            dismiss();
        }, R.string.close, v -> dismiss());
        // Only OK is offered; the close button is configured but hidden.
        btnNegative.setVisibility(View.GONE);
        // Fills the text once before attach, since broadcasts sent before registration are not
        // received.
        update();
    }

    private void update() {
        tvMessage.setText(getContext().getString(R.string.repair_status, Prefs.get("RepairSize", 0f),
                Prefs.get("RepairProgress", 0)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so updates arrive only while the dialog is
        // on screen.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("updateRepair"));
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }
}
