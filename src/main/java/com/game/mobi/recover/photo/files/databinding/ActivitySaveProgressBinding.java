/*
 * Binding for the save-progress screen, inflated without a parent, exposing the start and progress
 * layouts, the progress bar, percent text, loading view and ad container. It sets no listeners, so
 * callers wire ivBack and btnStart themselves.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class ActivitySaveProgressBinding extends ViewDataBinding {
    public final View ivBack, btnStart, layoutStart, layoutProgress, vLoading;
    public final ProgressBar progressBar;
    public final TextView tvPercent;
    public final FrameLayout adContainer;

    private ActivitySaveProgressBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        btnStart = root.findViewById(R.id.btnStart);
        layoutStart = root.findViewById(R.id.layoutStart);
        layoutProgress = root.findViewById(R.id.layoutProgress);
        progressBar = root.findViewById(R.id.progressBar);
        tvPercent = root.findViewById(R.id.tvPercent);
        vLoading = root.findViewById(R.id.vLoading);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivitySaveProgressBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout attributes are not applied
        // until the view is added to a parent.
        return new ActivitySaveProgressBinding(inflater.inflate(R.layout.activity_save_progress, null, false));
    }
}
