/*
 * Binding for a scan result fragment, bound to a caller-supplied root, holding the results list
 * and the delete button.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class FragmentScanBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView btnDelete;

    private FragmentScanBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recyclerView);
        btnDelete = root.findViewById(R.id.btnDelete);
    }

    public static FragmentScanBinding bind(View root) {
        return new FragmentScanBinding(root);
    }

    /**
     * Only the delete button is wired here; taps on list items are not handled by this binding.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        btnDelete.setOnClickListener(listener);
    }
}
