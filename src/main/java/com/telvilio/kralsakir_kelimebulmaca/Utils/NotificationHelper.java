/*
 * Builds and posts the reminder notification: each call makes sure the channel exists, wraps an
 * intent that opens Game in a PendingIntent, and posts under one fixed id. GameTest fires the
 * alarm that Game.onStop sets and expects a notification whose text names the unfound answer.
 */
package com.telvilio.kralsakir_kelimebulmaca.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telvilio.kralsakir_kelimebulmaca.Game;
import com.telvilio.kralsakir_kelimebulmaca.R;

/**
 * Posts the reminder notification. Tapping it opens Game.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "kelime_bulmaca";
    /**
     * A fixed id, so a new reminder replaces one still on screen instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    private Context mContext;

    public NotificationHelper(Context context) {
        mContext = context;
    }

    public void createNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists with this id changes nothing, so it runs on every
        // call; Android 8 and later need a channel before posting.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Kelime Bulmaca", NotificationManager.IMPORTANCE_DEFAULT));

        Intent intent = new Intent(mContext, Game.class);
        // NEW_TASK lets a non-activity context start Game; CLEAR_TOP removes activities above an
        // existing Game in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification notification = new Notification.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
