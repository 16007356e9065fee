/*
 * Sits between AuthService and one AuthObserver, holding back session notices until the observed
 * lifecycle is resumed. startSession or endSession records the latest action and marks it pending;
 * tryRefresh, called by those and by resume, delivers it once and clears the pending mark.
 */
package app.auth;

class AuthWrapper implements AuthLifecycleCallback {

    private final AuthService authService;
    private final AuthObserver authObserver;

    private boolean isResumed = false;
    private boolean canRefresh = false;

    private ACTION action;

    public AuthWrapper(AuthService authService, AuthObserver authObserver) {
        this.authService = authService;
        this.authObserver = authObserver;
    }

    public AuthObserver getAuthObserver() {
        return authObserver;
    }

    @Override
    public void resume() {
        isResumed = true;
        tryRefresh();
    }

    @Override
    public void pause() {
        isResumed = false;
    }

    @Override
    public void destroy() {
        authService.remove(this);
    }

    public void startSession() {
        canRefresh = true;
        action = ACTION.SESSION_STARTED;
        tryRefresh();
    }

    public void endSession() {
        canRefresh = true;
        action = ACTION.SESSION_ENDED;
        tryRefresh();
    }

    /**
     * Example: start then end while paused overwrites action, so the next resume delivers only
     * onSessionEnded; a second resume delivers nothing.
     */
    private void tryRefresh() {
        if (isResumed && canRefresh) {
            canRefresh = false;
            if (action == ACTION.SESSION_STARTED) {
                authObserver.onSessionStarted();
            } else if (action == ACTION.SESSION_ENDED) {
                authObserver.onSessionEnded();
            }
        }
    }

    private enum ACTION {
        SESSION_STARTED,
        SESSION_ENDED
    }

}
