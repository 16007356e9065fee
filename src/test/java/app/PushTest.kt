/*
 * Checks push handling in two places. The first is the notification interceptor set on Batch,
 * which turns a payload deeplink into a tap action. The second is PushManager, whose toggle
 * switches push or asks for the system settings. The toggle test fixes the order of listener
 * events across three steps: a tap that disables push, a tap while system notifications are
 * blocked, and a screen resume after they are allowed again.
 */
package app

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.preferences.AppPreferencesProvider
import app.push.PushManager
import app.ui.LaunchActivity
import app.ui.info.InfoActivity
import com.batch.android.Batch
import com.batch.android.BatchPushPayload
import com.batch.android.PushNotificationType
import java.util.EnumSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    /**
     * Builds a notification as the push SDK would, putting the payload under the SDK's payload key
     * only when it is non-null. The null case therefore stands for a push with no payload at all.
     */
    private fun notificationFor(payload: String?): NotificationCompat.Builder {
        val extras = Bundle().apply { payload?.let { putString(BatchPushPayload.EXTRA_PAYLOAD, it) } }
        return Batch.Push.notificationInterceptor.getPushNotificationCompatBuilder(
            app, NotificationCompat.Builder(app, "push"), extras, 1)
    }

    @Test
    fun notificationOnASupportedHostOpensTheLaunchScreenWithItsLink() {
        // A deeplink on a supported host gives a content intent to LaunchActivity with that link
        // as its data. A foreign host, or no payload, leaves the notification with no tap action.
        val opened = shadowOf(notificationFor("""{"deeplink": "https://www.shop.example/wish-list"}""")
            .build().contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opened.component!!.className)
        assertEquals("https://www.shop.example/wish-list", opened.dataString)

        assertNull(notificationFor("""{"deeplink": "https://other.example/x"}""").build().contentIntent)
        assertNull(notificationFor(null).build().contentIntent)
    }

    @Test
    fun pushTogglesOnlyWhereTheSystemAllowsIt() {
        val events = mutableListOf<String>()
        val push = PushManager.get()
        push.setListener(object : PushManager.Listener {
            override fun onPushDisabled() { events += "disabled" }
            override fun onPushEnabled() { events += "enabled" }
            override fun onRequireSettings() { events += "settings" }
        })
        // Push starts enabled, so this first toggle disables it and fires onPushDisabled.
        push.toggle()
        assertFalse(AppPreferencesProvider.getPreferences().isNotificationsEnabled)
        assertEquals(EnumSet.of(PushNotificationType.NONE), Batch.Push.notificationsType)
        // Turned off in the app, push stays off when a screen resumes.
        start(InfoActivity::class.java)
        assertFalse(push.isPushEnabled)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        // With notifications blocked by the system, toggle cannot enable push and only reports
        // onRequireSettings. Enabling happens later, on the resume of a screen.
        push.toggle()
        // Back from the system settings with notifications allowed, push turns on.
        notifications.setNotificationsEnabled(true)
        start(InfoActivity::class.java)
        assertTrue(push.isPushEnabled)
        assertEquals(EnumSet.allOf(PushNotificationType::class.java), Batch.Push.notificationsType)
        assertEquals(listOf("disabled", "settings", "enabled"), events)
        // settingsIntent carries the package in the extra that the app notification settings
        // screen reads.
        assertEquals(app.packageName, push.settingsIntent.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }
}
