/*
 * Singleton event logger that writes each category and event pair to the Android log under the
 * EventTracker tag; the string constants are the category names callers pass in.
 */
package analytics;

import android.content.Context;
import android.util.Log;

public final class EventTracker {
    public static final String HOME = "home", PHOTO = "photo", VIDEO = "video", AUDIO = "audio", EXPLORE = "explore",
            EXIT = "exit", REPAIR = "repair", CLEAN = "clean", PERSONAL = "personal", WEATHER = "weather",
            RADAR = "radar", RECENT = "recent";
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance(Context context) {
        return instance;
    }

    /**
     * Builds one log line per call, e.g. category HOME and event open gives "home: open".
     */
    public void logEvent(String category, String event) {
        Log.i("EventTracker", category + ": " + event);
    }
}
