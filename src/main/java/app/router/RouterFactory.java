/*
 * Builds the two routing tables that Router uses. The default table sends cart and checkout URLs,
 * the wish list and pages on supported hosts to native screens. The cart table keeps most URLs in
 * the web view. Each call builds a new router, and its commands hold the factory's context.
 */
package app.router;

import android.content.Context;

import app.router.command.GoHomeRouterCommand;
import app.router.command.IntentCommand;
import app.router.command.OpenBrowserCommand;
import app.router.command.OpenInWebViewRouterCommand;
import app.router.pattern.SupportedHostsPathPattern;
import app.ui.PageActivity;
import app.ui.cart.CartActivity;
import app.ui.wishlist.WishlistActivity;

import com.mobilitybee.router.pattern.RegExpPattern;

public class RouterFactory {

    /**
     * Router types for getRouter; any value other than ROUTER_CART gets the default table.
     */
    public static final int ROUTER_DEFAULT = 0;
    public static final int ROUTER_CART = 1;

    private Context context;
    private String[] supportedHosts;

    public RouterFactory(Context context, String[] supportedHosts) {
        this.context = context;
        this.supportedHosts = supportedHosts;
    }

    public com.mobilitybee.router.Router getRouter(int routerType) {
        if (routerType == ROUTER_CART) {
            return getCartRouter();
        }
        return getDefaultRouter();
    }

    private com.mobilitybee.router.Router getDefaultRouter() {
        com.mobilitybee.router.Router router = new com.mobilitybee.router.Router();

        // The cart and checkout patterns are regular expressions and get no host list, unlike the
        // host-aware patterns below.
        router.addRoute(new RegExpPattern("(\\/index\\.php\\?cl=cart)"), new IntentCommand(context, CartActivity.class));
        router.addRoute(new RegExpPattern("(\\/index\\.php\\?cl=checkout)"), new IntentCommand(context, CartActivity.class));
        router.addRoute(new SupportedHostsPathPattern("/wish-list", supportedHosts), new IntentCommand(context, WishlistActivity.class));
        router.addRoute(new SupportedHostsPathPattern("/*", supportedHosts), new IntentCommand(context, PageActivity.class));
        router.addRoute(new SupportedHostsPathPattern("/", supportedHosts), new GoHomeRouterCommand());
        router.addRoute(new SupportedHostsPathPattern("*", supportedHosts), new IntentCommand(context, PageActivity.class));
        // URLs that no route accepts, such as pages on hosts outside the list that match no
        // expression, go to OpenBrowserCommand.
        router.setNotFoundCommand(new OpenBrowserCommand());

        return router;
    }

    private com.mobilitybee.router.Router getCartRouter() {
        com.mobilitybee.router.Router router = new com.mobilitybee.router.Router();

        router.addRoute(new RegExpPattern("(\\/index\\.php\\?cl=details)"), new IntentCommand(context, PageActivity.class));
        router.addRoute(new SupportedHostsPathPattern("/", supportedHosts), new GoHomeRouterCommand());
        // In the cart table, supported-host pages and unmatched URLs both get
        // OpenInWebViewRouterCommand. Router does not claim that command, so onUrlChanged returns
        // false for them.
        router.addRoute(new SupportedHostsPathPattern("*", supportedHosts), new OpenInWebViewRouterCommand());
        router.setNotFoundCommand(new OpenInWebViewRouterCommand());

        return router;
    }
}
