/*
 * Hooks into Batch push display to point a notification's tap at LaunchActivity when its deeplink
 * matches a supported host. The builder Batch passes in is always returned, changed only when the
 * deeplink matches, so other notifications keep the content intent they arrived with.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.router.pattern.SupportedHostsPathPattern;
import app.ui.LaunchActivity;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.BuildConfig;
import com.batch.android.Batch;
import com.batch.android.BatchNotificationInterceptor;
import com.batch.android.BatchPushPayload;

public class NotificationInterceptor extends BatchNotificationInterceptor {

    @Override
    public NotificationCompat.Builder getPushNotificationCompatBuilder(Context context, NotificationCompat.Builder builder,
                                                                       Bundle extras, int mId) {
        try {
            BatchPushPayload payload = BatchPushPayload.payloadFromReceiverExtras(extras);
            String deeplink = payload.getDeeplink();
            SupportedHostsPathPattern pathPattern = new SupportedHostsPathPattern("*", BuildConfig.SUPPORTED_HOSTS);
            // A deeplink outside the hosts in BuildConfig leaves the builder's content intent
            // untouched.
            if (pathPattern.match(deeplink).matches()) {
                Intent intent = new Intent(context, LaunchActivity.class);
                intent.setData(Uri.parse(deeplink));
                builder.setContentIntent(Batch.Push.makePendingIntent(context, intent, extras));
            }
        } catch (BatchPushPayload.ParsingException e) {
            // An unparseable payload is logged and the notification still shows unchanged.
            e.printStackTrace();
        }
        return builder;
    }
}
