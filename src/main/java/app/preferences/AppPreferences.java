/*
 * Stores notification opt-in and whether onboarding still needs showing.
 */
package app.preferences;

public interface AppPreferences {

    void setNotificationsEnabled(boolean enabled);

    boolean isNotificationsEnabled();

    void disbaleOnBoading();

    boolean isOnBoardingRequired();

}
