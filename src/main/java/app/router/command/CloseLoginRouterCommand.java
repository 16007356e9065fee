/*
 * Empty command; Router checks for its type and sends the user home.
 */
package app.router.command;

import com.mobilitybee.router.RouterCommand;

public class CloseLoginRouterCommand implements RouterCommand<Void> {

    @Override
    public void execute(String url, Void unused) {
    }
}
