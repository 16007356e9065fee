/*
 * Receives session start and end notices, which AuthWrapper delivers only while resumed.
 */
package app.auth;

public interface AuthObserver {

    void onSessionStarted();

    void onSessionEnded();

}
