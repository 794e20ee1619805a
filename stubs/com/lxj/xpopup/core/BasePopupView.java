// Stand-in for XPopup's BasePopupView (not served here): shows its content over the activity's window,
// honouring dismissOnTouchOutside and dismissOnBack, and tells popupInfo.callback when it shows and hides.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import popupconfig.PopupOptions;

public class BasePopupView extends FrameLayout {
    public PopupOptions popupInfo;
    private boolean shown;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (!Boolean.FALSE.equals(popupInfo.dismissOnTouchOutside)) dismiss();
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && !Boolean.FALSE.equals(popupInfo.dismissOnBack)) dismiss();
            return true;
        });
    }

    public void show() {
        // The popup is added straight to the content view with no animation, unlike XPopup, which
        // animates the popup in and out.
        if (getParent() == null) ((ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content)).addView(this);
        shown = true;
        requestFocus();
        if (popupInfo.callback != null) popupInfo.callback.onShow(this);
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.callback != null) popupInfo.callback.onDismiss(this);
    }

    public boolean isShow() {
        return shown;
    }
}
