/*
 * No-op show and dismiss hooks; subclasses override only the ones they need.
 */
package popupcallback;

import com.lxj.xpopup.core.BasePopupView;

public class PopupCallback {

    public PopupCallback(int flags) {
    }

    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
