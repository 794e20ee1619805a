/*
 * Mutable popup settings: dismissal on back, on outside touch and auto-dismissal default to true.
 */
package popupconfig;

import popupcallback.PopupCallback;

public class PopupOptions {
    public Boolean dismissOnBack = true, dismissOnTouchOutside = true, autoDismiss = true;
    public boolean destroyOnDismiss;
    public PopupCallback callback;
}
