/*
 * Scan progress dialog that formats progress and count through the scan_status string, taking
 * progress values posted on the KEY_UPDATE_PROGRESS MessageBus while attached. Close calls
 * listener.onClose(true) and background calls listener.onDismiss; the close button starts hidden
 * until setBtTempCloseVisibility shows it.
 */
package com.game.mobi.recover.photo.files.dialog;

import android.content.Context;
import android.view.View;

import com.game.mobi.recover.photo.files.R;

import eventbus.MessageBus;

import java.util.function.Consumer;

import listener.ScanDialogListener;

public class ScanningDialog extends CommonDialog {
    /**
     * Kept in a field so the same Consumer instance removed on detach is the one observed on
     * attach; a fresh method reference would be a different object.
     */
    private final Consumer<Integer> onProgress = this::showProgress;
    private int progress, count;

    public ScanningDialog(Context context, ScanDialogListener listener) {
        super(context);
        setup(R.string.app_name, R.string.close, v -> listener.onClose(true), R.string.background, v -> listener.onDismiss());
        btnPositive.setVisibility(View.GONE);
        showProgress(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessageBus.of("KEY_UPDATE_PROGRESS", Integer.class).observe(onProgress);
    }

    @Override
    protected void onDetachedFromWindow() {
        MessageBus.of("KEY_UPDATE_PROGRESS", Integer.class).remove(onProgress);
        super.onDetachedFromWindow();
    }

    private void showProgress(int value) {
        progress = value;
        tvMessage.setText(getContext().getString(R.string.scan_status, progress, count));
    }

    public void setCount(int count) {
        // Redraws with the stored progress so a new count shows at once; e.g. progress 40 then
        // setCount(12) shows both 40 and 12 without waiting for the next update.
        this.count = count;
        showProgress(progress);
    }

    public void setBtTempCloseVisibility(int visibility) {
        btnPositive.setVisibility(visibility);
    }

    /** Resumes a scan the user closed: the close button is offered again at once. */
    public void showCloseButton() {
        setBtTempCloseVisibility(View.VISIBLE);
    }
}
