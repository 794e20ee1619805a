/*
 * Static helpers that keep the premium flag in the premium preference, false until set, and load
 * the offer text through the application context.
 */
package billing;

import com.blankj.utilcode.util.Utils;
import com.game.mobi.recover.photo.files.R;

import prefs.Prefs;

public final class PremiumManager {

    public static boolean isPremium() {
        return Prefs.get("premium", false);
    }

    public static void setPremium(boolean premium) {
        Prefs.put("premium", premium);
    }

    public static String getOfferText() {
        return Utils.getApp().getString(R.string.offer_text);
    }
}
