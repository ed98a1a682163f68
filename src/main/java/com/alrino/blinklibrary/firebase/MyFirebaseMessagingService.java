/*
 * Turns push messages into system notifications that open the app when tapped. onMessageReceived
 * takes a title and body from the data payload when it has any entries, and otherwise from the
 * notification payload, then passes them to showNotification. showNotification targets
 * MainActivity when MyApplication.isAppRunning is true and SplashActivity otherwise. It wraps that
 * target in a one-shot PendingIntent and builds the notification on the channel named by
 * default_notification_channel_id. On API 26 and above it registers that channel first, and each
 * post gets a fresh time-based id, so notifications stack rather than replace each other.
 */
package com.alrino.blinklibrary.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alrino.blinklibrary.MyApplication;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.activities.MainActivity;
import com.alrino.blinklibrary.activities.SplashActivity;

import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public final void showNotification(String title, String body) {
        Intent intent;
        Calendar calendar = Calendar.getInstance();
        // the current time doubles as request code and notification id
        int requestCode = (int) calendar.getTimeInMillis();
        if (MyApplication.isAppRunning) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        }else {
            intent = new Intent(getApplicationContext(), SplashActivity.class);
        }
        // The builder and the channel created below use this same id, and they must match for the
        // notification to land on that channel.
        String channelId = this.getApplicationContext().getString(R.string.default_notification_channel_id);
        // The time-based request code keeps each PendingIntent distinct, so a new one does not
        // reuse an earlier one's extras; FLAG_ONE_SHOT means it can be sent only once, and from
        // Android 12 on it must also say whether it is mutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        notificationCompatBuilder.setSmallIcon(R.drawable.icon_notification);
        notificationCompatBuilder.setTicker(body);
        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.setBigContentTitle(body);
        notificationCompatBuilder.setStyle(textStyle);
        notificationCompatBuilder.setContentText(body);
        notificationCompatBuilder.setColor(getApplicationContext().getColor(R.color.colorPrimary));
        notificationCompatBuilder.setContentIntent(pendingIntent);
        // TextUtils.isEmpty is true for both null and "", so a data message with no "title" key
        // still gets the rest_name string as its title.
        if (TextUtils.isEmpty(title)) {
            notificationCompatBuilder.setContentTitle(getApplicationContext().getString(R.string.rest_name));
        } else {
            notificationCompatBuilder.setContentTitle(title);
        }
        // Only the default vibration is applied, not the default sound or lights.
        notificationCompatBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        notificationCompatBuilder.setAutoCancel(true);
        // On API 26 and above the channel importance set below takes its place.
        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // Without a manager nothing is posted, and the method returns without any error.
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = this.getApplicationContext().getString(R.string.rest_name);
            // Creating a channel whose id already exists does not change its importance, so
            // repeating this on every message is harmless but cannot raise a channel the user has
            // lowered.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationCompatBuilder.setChannelId(channelId);
        }
        notificationManager.notify(requestCode, notificationCompatBuilder.build());
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any data entry takes precedence over the notification payload; a missing "body" key
        // passes null, and the notification then shows no text.
        if(remoteMessage.getData().size() >0){
            showNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
        } else {
            // When neither payload is present, nothing is shown.
            if(remoteMessage.getNotification() != null){
                showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        // The new token only goes to the superclass; nothing here stores it or sends it anywhere.
        super.onNewToken(s);
    }
}
