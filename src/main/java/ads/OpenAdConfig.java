/*
 * Reports whether open ads are enabled from the openAdEnabled preference, which defaults to true.
 */
package ads;

import prefs.Prefs;

public final class OpenAdConfig {
    public static final OpenAdConfig instance = new OpenAdConfig();

    public boolean isEnabled() {
        return Prefs.get("openAdEnabled", true);
    }
}
