/*
 * Binding for the recent-files screen that finds its views by id in a root supplied by the caller;
 * nothing is inflated here.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class ActivityRecentFileBinding extends ViewDataBinding {
    public final View ivBack, vEmpty;
    public final TextView tvScanRange;
    public final RecyclerView rvFiles;
    public final FrameLayout adContainer;

    private ActivityRecentFileBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        tvScanRange = root.findViewById(R.id.tvScanRange);
        vEmpty = root.findViewById(R.id.vEmpty);
        rvFiles = root.findViewById(R.id.rvFiles);
        adContainer = root.findViewById(R.id.adContainer);
    }

    /**
     * Each bind call looks all views up again, so callers should keep the returned object rather
     * than rebinding.
     */
    public static ActivityRecentFileBinding bind(View root) {
        return new ActivityRecentFileBinding(root);
    }

    /**
     * Only the back icon gets the listener; the empty view, list and ad container need separate
     * wiring.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }
}
