/*
 * Remembers when each key was last marked and reports whether that was less than a given duration
 * ago, using elapsedRealtime so that wall-clock changes don't matter.
 */
package throttle;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ClickThrottle {
    private static final Map<String, Long> marks = new HashMap<>();

    public static void mark(String key) {
        marks.put(key, SystemClock.elapsedRealtime());
    }

    public static boolean isThrottled(TimeUnit unit, long duration, String key) {
        Long marked = marks.get(key);
        // A key that was never marked is never throttled; after mark("save"), isThrottled(SECONDS,
        // 1, "save") is true for the next 999 ms.
        return marked != null && SystemClock.elapsedRealtime() - marked < unit.toMillis(duration);
    }
}
