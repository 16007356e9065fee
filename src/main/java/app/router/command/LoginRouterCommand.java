/*
 * Empty command that Router's handlers never check for, so they leave it unclaimed.
 */
package app.router.command;

import com.mobilitybee.router.RouterCommand;

public class LoginRouterCommand implements RouterCommand<Void> {

    @Override
    public void execute(String url, Void unused) {
    }
}
