/*
 * Runs a foreground service whose ongoing notification is titled with AppConfig.instagramLogin.
 * Each start command creates the channel and goes foreground at once with empty text. It then asks
 * PysnaApi.getNotify and, on success, replaces the text with the answer's message field; an error
 * leaves the text empty. START_STICKY asks the system to recreate the service after it is killed,
 * and onDestroy removes the notification.
 */
package com.lanberio.pysna;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.VolleyError;

import network.AppConfig;

import org.json.JSONObject;

/**
 * The foreground service that Dashboard's Start and Stop drive: its notification names the
 * Instagram account and shows what the server tells of it.
 */
public class PysnaService extends Service {
    static final String CHANNEL_ID = "pysna";
    static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Creating a channel whose id already exists does not fail, so repeated start commands can
        // run this line again.
        getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        startForeground(NOTIFICATION_ID, notification(""));

        PysnaApi.getNotify(this, new MainActivity.ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // This uses the same id as the foreground notification, so it replaces that
                // notification's text. optString gives an empty string when message is missing.
                getSystemService(NotificationManager.class).notify(
                        NOTIFICATION_ID, notification(result.optString("message")));
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
        return START_STICKY;
    }

    private Notification notification(String message) {
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(AppConfig.instagramLogin)
                .setContentText(message)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is only started and stopped.
        return null;
    }
}
