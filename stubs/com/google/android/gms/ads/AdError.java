// Stand-in for the Google Mobile Ads SDK (not served here): every load answers "no fill".
package com.google.android.gms.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill.");
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
