/*
 * Holds one process-wide AppPreferences; init may run once and getPreferences throws until it has,
 * so callers such as PushManager must run after setup.
 */
package app.preferences;

public class AppPreferencesProvider {

    /**
     * Volatile, so other threads see the value init assigns.
     */
    static volatile AppPreferencesProvider instance;

    private AppPreferences prefs;

    private AppPreferencesProvider(AppPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(AppPreferences prefs) {
        if (instance != null) {
            throw new RuntimeException("AppPreferencesProvider already initialized");
        }
        instance = new AppPreferencesProvider(prefs);
    }

    public static AppPreferences getPreferences() {
        if (instance == null) {
            throw new RuntimeException("AppPreferencesProvider is not initialized. Call init()");
        }
        return instance.prefs;
    }

}
