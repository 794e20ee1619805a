/*
 * Wraps one row of the type-selection screen, finding its icon, name and check mark inside the
 * given row view; one class serves the photo, video and audio rows because each search is limited
 * to its own root.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class ItemSelectTypeBinding extends ViewDataBinding {
    public final ImageView ivIcon, ivCheck;
    public final TextView tvName;

    private ItemSelectTypeBinding(View root) {
        super(root);
        ivIcon = root.findViewById(R.id.ivIcon);
        tvName = root.findViewById(R.id.tvName);
        ivCheck = root.findViewById(R.id.ivCheck);
    }

    public static ItemSelectTypeBinding bind(View root) {
        return new ItemSelectTypeBinding(root);
    }
}
