/*
 * Binding for the subscription screen, bound to a caller-supplied root, exposing the offer text,
 * subscribe button and close icon.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class ActivitySubsBinding extends ViewDataBinding {
    public final View vTop, ivClose, btnSubscribe;
    public final TextView tvOfferInfo;

    private ActivitySubsBinding(View root) {
        super(root);
        vTop = root.findViewById(R.id.vTop);
        ivClose = root.findViewById(R.id.ivClose);
        tvOfferInfo = root.findViewById(R.id.tvOfferInfo);
        btnSubscribe = root.findViewById(R.id.btnSubscribe);
    }

    public static ActivitySubsBinding bind(View root) {
        return new ActivitySubsBinding(root);
    }

    /**
     * Subscribe and close share one listener, which must compare the clicked view to tell them
     * apart.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        btnSubscribe.setOnClickListener(listener);
        ivClose.setOnClickListener(listener);
    }
}
