/*
 * Binding for the personal screen layout that looks up its views by id once, at construction.
 * inflate creates the layout without a parent, so the caller must attach root itself, e.g. as the
 * activity's content view.
 */
package com.game.mobi.recover.photo.files.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

import com.game.mobi.recover.photo.files.R;

public final class ActivityPersonalBinding extends ViewDataBinding {
    public final View vTop, tvDiscord, tvSettings, tvTelegram;
    public final Toolbar toolbar;

    private ActivityPersonalBinding(View root) {
        super(root);
        vTop = root.findViewById(R.id.vTop);
        toolbar = root.findViewById(R.id.toolbar);
        tvDiscord = root.findViewById(R.id.tvDiscord);
        tvSettings = root.findViewById(R.id.tvSettings);
        tvTelegram = root.findViewById(R.id.tvTelegram);
    }

    public static ActivityPersonalBinding inflate(LayoutInflater inflater) {
        return new ActivityPersonalBinding(inflater.inflate(R.layout.activity_personal, null, false));
    }

    /**
     * Gives the three text rows one listener, which must switch on the clicked view to tell them
     * apart; vTop and toolbar get no listener here.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (View view : new View[]{tvDiscord, tvSettings, tvTelegram}) {
            view.setOnClickListener(listener);
        }
    }
}
