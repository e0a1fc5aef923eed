package listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered listeners that ThemeManager has read the colours of the current theme
 * again (ThemeManager.loadThemeAttributes calls onAttributesLoaded at the end of each real read).
 */
public class ThemeChangeNotifier {

    /** Called on the thread that loaded the theme attributes. */
    public interface Listener {
        void onAttributesLoaded();
    }

    private static final ThemeChangeNotifier INSTANCE = new ThemeChangeNotifier();

    private final List<Listener> listeners = new ArrayList<>();

    public static ThemeChangeNotifier getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void onAttributesLoaded() {
        List<Listener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onAttributesLoaded();
        }
    }
}
