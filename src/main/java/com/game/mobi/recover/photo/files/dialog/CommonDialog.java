/*
 * Base popup that inflates the common layout with a message and two buttons and exposes them to
 * subclasses. Subclasses call setup with string resource ids and click handlers, then use close to
 * dismiss and, when asked, finish the host activity.
 */
package com.game.mobi.recover.photo.files.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.mobi.recover.photo.files.R;
import com.lxj.xpopup.core.BasePopupView;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class CommonDialog extends BasePopupView {
    public final View panel;
    public final TextView tvMessage;
    public final Button btnPositive, btnNegative;

    public CommonDialog(Context context) {
        super(context);
        // Inflating against this view without attaching reads the layout root's attributes;
        // addView then replaces its params with full width, wrapped height and centre gravity.
        panel = LayoutInflater.from(context).inflate(R.layout.layout_common, this, false);
        addView(panel, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.CENTER));
        tvMessage = panel.findViewById(R.id.tvMessage);
        btnPositive = panel.findViewById(R.id.btnPositive);
        btnNegative = panel.findViewById(R.id.btnNegative);
    }

    /**
     * All three text arguments are string resource ids, not literal text.
     */
    public void setup(int message, int positive, OnClickListener onPositive, int negative, OnClickListener onNegative) {
        tvMessage.setText(message);
        btnPositive.setText(positive);
        btnPositive.setOnClickListener(onPositive);
        btnNegative.setText(negative);
        btnNegative.setOnClickListener(onNegative);
    }

    /** Dismisses the dialog, and finishes its activity when the dialog leaves the app. */
    protected void close(boolean exit) {
        dismiss();
        // When exit is true the dialog's context must be an Activity, or this cast throws
        // ClassCastException.
        if (exit) ((Activity) getContext()).finish();
    }
}
