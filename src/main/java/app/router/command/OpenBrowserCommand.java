package app.router.command;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens the URL outside the app, in whatever handles it (a browser for web pages).
 */
public class OpenBrowserCommand extends IntentCommand {

    @Override
    public Intent createIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
