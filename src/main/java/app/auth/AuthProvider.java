/*
 * Holds one process-wide AuthService: init must run exactly once before getService, since a second
 * init or an early getService throws RuntimeException.
 */
package app.auth;

public class AuthProvider {

    /**
     * Volatile, so other threads see the instance that init assigns.
     */
    static volatile AuthProvider instance;

    private AuthService service;

    private AuthProvider(AuthService service) {
        this.service = service;
    }

    public static void init(AuthService service) {
        if (instance != null) {
            throw new RuntimeException("AuthProvider already initialized");
        }
        instance = new AuthProvider(service);
    }

    public static AuthService getService() {
        if (instance == null) {
            throw new RuntimeException("AuthProvider is not initialized. Call init()");
        }
        return instance.service;
    }

}
