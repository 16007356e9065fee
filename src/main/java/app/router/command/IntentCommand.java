/*
 * Each time it executes, builds an Intent for a fixed activity class with the routed URL in an
 * extra, and keeps the latest one for getIntent.
 */
package app.router.command;

import android.content.Context;
import android.content.Intent;

import com.mobilitybee.router.RouterCommand;

public class IntentCommand implements RouterCommand<Void> {

    public static final String EXTRA_URL = "IntentCommand.EXTRA_URL";

    private Context context;
    private Class<?> activityClass;
    /**
     * Holds the last built Intent. It is null before the first execute, and each later execute
     * replaces it, since a router reuses one command instance per route.
     */
    private Intent intent;

    public IntentCommand() {

    }

    public IntentCommand(Context context, Class<?> activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }

    public Intent createIntent(String url) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public void execute(String url, Void unused) {
        intent = createIntent(url);
    }
}
