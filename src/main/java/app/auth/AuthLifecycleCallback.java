/*
 * Lifecycle events that AuthLifecycle forwards; AuthWrapper implements them to gate delivery.
 */
package app.auth;

public interface AuthLifecycleCallback {

    void resume();

    void pause();

    void destroy();

}
