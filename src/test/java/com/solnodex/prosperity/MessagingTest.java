/*
 * Delivers a hand-built RemoteMessage to FirebaseMessagingService.onMessageReceived, then checks
 * the notifications the shadow NotificationManager recorded and the product id stored in
 * Global.notification. It also starts MainActivity with a product id extra. Each test resets
 * Global.notification to 0 first, so a value left by another test cannot make an assertion pass.
 */
package com.solnodex.prosperity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Push messages, the notification they post, and the notified product that it opens. */
public class MessagingTest extends AppHost {

    private static List<Notification> receive(String dataKey, boolean withNotification) {
        Bundle bundle = new Bundle();
        // Every message carries the id 103 under the given key, so only the key decides whether
        // the service reacts.
        bundle.putString(dataKey, "103");
        if (withNotification) {
            // With gcm.n.e set, RemoteMessage exposes the title and body below as its
            // notification; without it the message carries data only.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.notification.title", "New offer");
            bundle.putString("gcm.notification.body", "5% off phones");
        }
        // setupService creates the service and runs its onCreate before the message is delivered.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void messageWithMerchantIdPostsANotificationThatOpensTheProduct() throws Exception {
        Global.notification = 0;
        List<Notification> posted = receive("Merchant_Id", true);
        assertEquals(103, Global.notification);
        assertEquals(1, posted.size());
        assertEquals("New offer", posted.get(0).extras.getString(Notification.EXTRA_TITLE));

        // Sending the content intent records the activity it starts, which next then creates and
        // checks.
        posted.get(0).contentIntent.send();
        NotificationProductDetail detail = next(NotificationProductDetail.class);
        // The detail screen lists exactly one product, the one for id 103.
        assertEquals(Arrays.asList("Ali\u2019s Electronics"), rows(detail, R.id.recycler_view_city, R.id.row_title));
    }

    @Test
    public void dataOnlyMessageWithMerchantIdPostsANotification() {
        Global.notification = 0;
        assertEquals(1, receive("Merchant_Id", false).size());
        assertEquals(103, Global.notification);
    }

    @Test
    public void messageWithoutMerchantIdPostsNothing() {
        Global.notification = 0;
        assertEquals(0, receive("Offer_Id", true).size());
        assertEquals(0, Global.notification);
    }

    @Test
    public void startWithMerchantIdOpensTheProduct() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Merchant_Id", "105");
        // Android starts no activity that finished in onCreate, so only onCreate runs.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        assertTrue(home.isFinishing());
        // The string extra "105" ends up stored as the int 105.
        assertEquals(105, Global.notification);
        next(NotificationProductDetail.class);
    }
}
