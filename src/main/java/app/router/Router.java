/*
 * Turns URLs into screen changes. Each URL is matched by a library router that RouterFactory
 * builds for the given router type, and the class of the returned command decides the outcome:
 * intent commands are executed and their Intent started, home commands restart the task at
 * SalesActivity, and anything else is left unclaimed. onUrlChanged serves as a web view's URL
 * listener. openDeepLink and openAppLink handle links from outside and fall back to the home
 * screen with the URL attached.
 */
package app.router;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.router.command.CloseLoginRouterCommand;
import app.router.command.GoHomeRouterCommand;
import app.router.command.IntentCommand;
import app.router.command.OpenBrowserCommand;
import app.router.command.ResetIntentCommand;
import app.ui.sales.SalesActivity;
import app.ui.search.SearchActivity;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig;
import com.mobilitybee.router.RouterCommand;
import com.mobilitybee.webview.WebView;

public class Router implements WebView.OnUrlChangedListener {

    private Context context;
    private Intent intent;
    private com.mobilitybee.router.Router router;
    private RouterFactory routerFactory;

    /**
     * The routing table is fixed here: routerType picks it, and the build's supported host list
     * limits which hosts the host-aware routes accept.
     */
    public Router(Context context, Intent intent, int routerType) {
        this.context = context;
        this.intent = intent;

        routerFactory = new RouterFactory(context, BuildConfig.SUPPORTED_HOSTS);
        router = routerFactory.getRouter(routerType);
    }

    public Context getContext() {
        return context;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Reads the URL extra of the Intent given to the constructor, which is null when that Intent
     * has no such extra.
     */
    public String getUrl() {
        return getIntent().getStringExtra(IntentCommand.EXTRA_URL);
    }

    @Override
    public boolean onUrlChanged(boolean userGesture, String url) {
        if (url != null && url.startsWith("http://")) {
            url = url.replaceFirst("http://", "https://");
        }
        Log.i("Debug", "url: " + url);
        RouterCommand command = router.getRoute(url);
        if (command instanceof CloseLoginRouterCommand) {
            goHome();
        } else if (command instanceof IntentCommand || command instanceof OpenBrowserCommand) {
            IntentCommand intentCommand = (IntentCommand) command;

            // execute must run before getIntent, because it is what stores a fresh Intent on the
            // command.
            intentCommand.execute(url, null);
            Intent intent = intentCommand.getIntent();

            // A reset command starts SalesActivity as a cleared new task with the target on top,
            // so leaving the target lands on the home screen.
            if (command instanceof ResetIntentCommand) {
                Intent intentHome = new Intent(getContext(), SalesActivity.class);
                intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Intent[] intents = new Intent[]{intentHome, intent};
                getContext().startActivities(intents);
            } else {
                getContext().startActivity(intent);
            }
            return true;
        } else if (command instanceof GoHomeRouterCommand) {
            // A home route is honoured only for user gestures. Other loads return false and leave
            // the URL unclaimed.
            if (userGesture) {
                goHome();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public void goHome() {
        goHome(null);
    }

    /**
     * Clears the task and starts SalesActivity, passing a non-null url along in the URL extra.
     */
    public void goHome(String url) {
        Intent intent = new Intent(getContext(), SalesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (url != null) {
            intent.putExtra(IntentCommand.EXTRA_URL, url);
        }
        getContext().startActivity(intent);
    }

    public void openSearch(String url) {
        IntentCommand command = new IntentCommand(getContext(), SearchActivity.class);

        command.execute(url, null);
        Intent intent = command.getIntent();
        getContext().startActivity(intent);
    }

    /**
     * path is appended to a fixed https base, so it needs a leading slash. Any IntentCommand
     * match, reset ones included, is started without the reset handling, and keepBackStack places
     * SalesActivity beneath it. Non-intent matches go home with the full URL.
     */
    public void openDeepLink(String path, boolean keepBackStack) {
        String url = "https://shop.example" + path;

        RouterCommand command = router.getRoute(url);
        if (command instanceof IntentCommand) {
            IntentCommand intentCommand = (IntentCommand) command;

            intentCommand.execute(url, null);
            Intent intent = intentCommand.getIntent();

            if (keepBackStack) {
                Intent[] intents = new Intent[]{
                        new Intent(getContext(), SalesActivity.class),
                        intent
                };
                getContext().startActivities(intents);
            } else {
                getContext().startActivity(intent);
            }
            return;
        }

        goHome(url);
    }

    /**
     * Works like openDeepLink, but routes the full URL as given, without the https upgrade.
     */
    public void openAppLink(String url, boolean keepBackStack) {
        RouterCommand command = router.getRoute(url);
        if (command instanceof IntentCommand) {
            IntentCommand intentCommand = (IntentCommand) command;

            intentCommand.execute(url, null);
            Intent intent = intentCommand.getIntent();

            if (keepBackStack) {
                Intent[] intents = new Intent[]{
                        new Intent(getContext(), SalesActivity.class),
                        intent
                };
                getContext().startActivities(intents);

            } else {
                getContext().startActivity(intent);
            }
            return;
        }
        goHome(url);
    }
}
