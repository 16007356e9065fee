/*
 * Forwards resume, pause and destroy to one replaceable callback, doing nothing until a callback
 * is set; AuthService.observe installs an AuthWrapper here.
 */
package app.auth;

public class AuthLifecycle {

    private AuthLifecycleCallback callback;

    public void setCallback(AuthLifecycleCallback callback) {
        this.callback = callback;
    }

    public void resume() {
        if (callback != null) {
            callback.resume();
        }
    }

    public void pause() {
        if (callback != null) {
            callback.pause();
        }
    }

    public void destroy() {
        if (callback != null) {
            callback.destroy();
        }
    }

}
