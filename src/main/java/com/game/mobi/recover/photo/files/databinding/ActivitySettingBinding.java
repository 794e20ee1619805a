/*
 * Binding for the settings screen, inflated without a parent, holding the upgrade, contact and
 * share cards, the notification row and icon, the fingerprint icon and text, and the version text.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Each field is found by the id of the same spelling, so layout ids such as cvContacUs must
     * keep that spelling.
     */
    public final View vTop, vNotification, cvUpgrade, cvContacUs, cvShareApp;
    public final Toolbar toolbar;
    public final TextView tvVersion, tvFingerprint;
    public final ImageView ivNotification, ivFingerprint;

    private ActivitySettingBinding(View root) {
        super(root);
        vTop = root.findViewById(R.id.vTop);
        toolbar = root.findViewById(R.id.toolbar);
        tvVersion = root.findViewById(R.id.tvVersion);
        vNotification = root.findViewById(R.id.vNotification);
        ivNotification = root.findViewById(R.id.ivNotification);
        ivFingerprint = root.findViewById(R.id.ivFingerprint);
        tvFingerprint = root.findViewById(R.id.tvFingerprint);
        cvUpgrade = root.findViewById(R.id.cvUpgrade);
        cvContacUs = root.findViewById(R.id.cvContacUs);
        cvShareApp = root.findViewById(R.id.cvShareApp);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return new ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }

    /**
     * Wires only the three cards and the notification row; the fingerprint views and version text
     * get no listener here, and the shared handler must switch on the clicked view.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{cvUpgrade, cvContacUs, cvShareApp, vNotification}) {
            view.setOnClickListener(listener);
        }
    }
}
