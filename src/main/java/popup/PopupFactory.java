/*
 * Setup only carries a fresh PopupOptions with its default values for the caller to edit.
 */
package popup;

import android.content.Context;

import popupconfig.PopupOptions;

public final class PopupFactory {

    public static final class Setup {
        public final PopupOptions options = new PopupOptions();

        public Setup(Context context) {
        }
    }
}
