package com.solnodex.prosperity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles incoming FCM messages that carry a "Merchant_Id" data key. It stores the id in
 * Global.notification and posts a notification that opens NotificationProductDetail.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "FirebaseMessagingServic";

    /**
     * The Merchant_Id from the last handled message, as text and as an int.
     */
    String custom = "";
    int value ;

    // This function will allow the user to receive notification
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Only messages carrying a data payload are handled
        if (data != null && data.size()>0) { // here the data is included and the size is greater than 0

            // Check if message contains a data payload.
            if (remoteMessage.getData().containsKey("Merchant_Id")){

                // For data-only messages getNotification() returns null, and the notification
                // has no title or text.
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                String title = notification != null ? notification.getTitle() : null;//Get title
                String message = notification != null ? notification.getBody() : null;//Get message

                try {
                    // Merchant_Id must parse as an int. Global.notification is set before the
                    // notification is posted, so it already holds the id when the user taps.
                    JSONObject json = new JSONObject(remoteMessage.getData());
                    custom = json.getString("Merchant_Id");
                    value = Integer.parseInt(custom);
                    Global.notification = value;

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                sendNotification( data.get("Merchant_Id") , title , message);
            }

        }
    }

    @Override
    public void onDeletedMessages() {
    }

    private void sendNotification(String merchantId, String title, String message) {

        // CLEAR_TOP removes activities above an existing NotificationProductDetail. Request code 0
        // with FLAG_ONE_SHOT means the intent can be fired only once.
        Intent intent = new Intent(this, NotificationProductDetail.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        /*
         * Pending intent opens the product detail activity when the notification is tapped
         */
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // it will provide the default uri
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // it will enable the notification to the user
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Default")
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // The notification id is always 0, so a new message replaces one still showing.
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O, a channel is required. Its id must match the "Default" passed to the
        // builder. Re-creating an existing channel keeps its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Default",
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        // it will create the notification
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
