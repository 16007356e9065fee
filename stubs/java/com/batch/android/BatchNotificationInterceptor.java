/*
 * Stand-in for the Batch push and analytics SDK (com.batch.android), which no registry here serves.
 * It sends nothing anywhere: it keeps what the app hands it where a run or a test can read it.
 */
package com.batch.android;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Lets the app change a push notification before it is shown.
 */
public abstract class BatchNotificationInterceptor {

    public NotificationCompat.Builder getPushNotificationCompatBuilder(Context context, NotificationCompat.Builder builder,
                                                                       Bundle extras, int mId) {
        return builder;
    }
}
