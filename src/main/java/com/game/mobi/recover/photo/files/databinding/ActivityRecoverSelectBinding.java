/*
 * Binding for the recover-type selection screen: it finds its views in a given root and wraps the
 * photo, video and audio rows in ItemSelectTypeBinding, so each row's icon, name and check mark
 * can be reached.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class ActivityRecoverSelectBinding extends ViewDataBinding {
    public final View vTop, vPhoto, vVideo, vAudio, btnContinue;
    public final ItemSelectTypeBinding itemPhoto, itemVideo, itemAudio;
    public final FrameLayout adContainer;

    private ActivityRecoverSelectBinding(View root) {
        super(root);
        vTop = root.findViewById(R.id.vTop);
        vPhoto = root.findViewById(R.id.vPhoto);
        vVideo = root.findViewById(R.id.vVideo);
        vAudio = root.findViewById(R.id.vAudio);
        // Each row binding searches inside its own row view, so ids repeated across the three rows
        // resolve to that row's children.
        itemPhoto = ItemSelectTypeBinding.bind(vPhoto);
        itemVideo = ItemSelectTypeBinding.bind(vVideo);
        itemAudio = ItemSelectTypeBinding.bind(vAudio);
        btnContinue = root.findViewById(R.id.btnContinue);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivityRecoverSelectBinding bind(View root) {
        return new ActivityRecoverSelectBinding(root);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // One listener serves the continue button and the three rows and must tell them apart by
        // the clicked view.
        for (View view : new View[]{btnContinue, vPhoto, vVideo, vAudio}) {
            view.setOnClickListener(listener);
        }
    }
}
