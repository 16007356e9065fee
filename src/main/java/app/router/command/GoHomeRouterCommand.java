/*
 * Empty command; Router checks for its type and goes home on user gestures.
 */
package app.router.command;

import com.mobilitybee.router.RouterCommand;

public class GoHomeRouterCommand implements RouterCommand<Void> {

    @Override
    public void execute(String url, Void unused) {
    }
}
