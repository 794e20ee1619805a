/*
 * Keyed publish/subscribe channels: of returns one shared bus per key, observe and remove manage
 * its listeners, and post hands a value to every current observer through
 * ThreadUtils.runOnUiThread.
 */
package eventbus;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class MessageBus<T> {
    private static final Map<String, MessageBus<?>> channels = new HashMap<>();
    /**
     * Copy-on-write, so an observer may remove itself or others while post is iterating; adding
     * the same observer twice makes it run twice per post.
     */
    private final List<Consumer<T>> observers = new CopyOnWriteArrayList<>();

    /**
     * The Class argument only fixes T for the caller; the channel is chosen by key alone, created
     * on first request and reused after that.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> MessageBus<T> of(String key, Class<T> type) {
        return (MessageBus<T>) channels.computeIfAbsent(key, k -> new MessageBus<T>());
    }

    public void post(T value) {
        ThreadUtils.runOnUiThread(() -> {
            for (Consumer<T> observer : observers) observer.accept(value);
        });
    }

    public void observe(Consumer<T> observer) {
        observers.add(observer);
    }

    public void remove(Consumer<T> observer) {
        observers.remove(observer);
    }
}
