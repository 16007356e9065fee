/*
 * Empty command; Router's onUrlChanged returns false for it, leaving the URL unclaimed.
 */
package app.router.command;

import com.mobilitybee.router.RouterCommand;

public class OpenInWebViewRouterCommand implements RouterCommand<Void> {

    @Override
    public void execute(String url, Void unused) {
    }
}
