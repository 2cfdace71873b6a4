/*
 * Turns a broadcast carrying a "word" extra into a notification: onReceive reads the extra, builds
 * a fixed Turkish title and a message quoting the word, and passes both to a new
 * NotificationHelper created on the receiving context.
 */
package com.telvilio.kralsakir_kelimebulmaca.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.telvilio.kralsakir_kelimebulmaca.Utils.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver {

    private NotificationHelper notificationHelper;
    private Context mContext;

    String word = "";

    String title = "";
    String message = "";
    private boolean pref_notification;
    public SharedPreferences prefs;


    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Bundle b = intent.getExtras();
        // A missing "word" key makes getString return null, and the concatenation below then shows
        // the text null in the message.
        word = b.getString("word");
        title = "Bir kelime buldum";
        message = "Aradığımız kelimelerden biri \"" + word + "\"";
        notificationHelper = new NotificationHelper(mContext);
        notificationHelper.createNotification(title, message);
    }
}
