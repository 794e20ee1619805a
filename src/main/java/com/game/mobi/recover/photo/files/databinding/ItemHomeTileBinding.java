/*
 * Wraps one home-screen tile: the tile root serves as container, and its icon and title are found
 * inside it by id.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class ItemHomeTileBinding extends ViewDataBinding {
    public final View container;
    public final ImageView icon;
    public final TextView title;

    private ItemHomeTileBinding(View root) {
        super(root);
        // Keeping the root as container lets a click listener on it cover the whole tile.
        container = root;
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
    }

    public static ItemHomeTileBinding bind(View root) {
        return new ItemHomeTileBinding(root);
    }
}
