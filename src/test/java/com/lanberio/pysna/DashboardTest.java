package com.lanberio.pysna;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import network.AppConfig;
import network.ViewResourceIds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh Dashboard, fills both fields and clicks Start, leaving the checks to the
     * caller.
     */
    private static Dashboard start(String login, String password) {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        ((EditText) dashboard.findViewById(ViewResourceIds.instagramLoginInput)).setText(login);
        ((EditText) dashboard.findViewById(ViewResourceIds.instagramPasswordInput)).setText(password);
        dashboard.findViewById(ViewResourceIds.startButton).performClick();
        return dashboard;
    }

    @Test
    public void startRunsTheServiceWithTheServersNewsAndStopEndsIt() throws Exception {
        // The user must be activated before Start is pressed. get yields the value handed to the
        // callback, here a JSONObject on success.
        StandIns.signUp("secret", "CODE1234");
        assertTrue(StandIns.call(callback -> PysnaApi.confirmActivationCode(app, "CODE1234", callback))
                .get() instanceof JSONObject);

        Dashboard dashboard = start("insta.user", "insta-pass");
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(dashboard).getLastRequestedPermission().requestedPermissions);
        assertEquals("insta.user", AppConfig.instagramLogin);
        assertEquals("insta-pass", AppConfig.instagramPassword);
        // Robolectric records started services instead of running them, so the service is built
        // below from the same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PysnaService.class.getName(), started.getComponent().getClassName());

        // startCommand(0, 1) calls onStartCommand with flags 0 and startId 1, which puts the
        // service in the foreground and sends getNotify.
        ServiceController<PysnaService> service = Robolectric.buildService(PysnaService.class, started)
                .create().startCommand(0, 1);
        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("insta.user", foreground.extras.getString(Notification.EXTRA_TITLE));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        StandIns.idleUntil(() -> String.valueOf(shadowOf(notifications).getNotification(PysnaService.NOTIFICATION_ID)
                .extras.getCharSequence(Notification.EXTRA_TEXT)).endsWith("is activated."));

        dashboard.findViewById(ViewResourceIds.stopButton).performClick();
        assertEquals(started.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        // Stop only records the stop intent, so destroy is called by hand to run onDestroy.
        service.destroy();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        // onDestroy's STOP_FOREGROUND_REMOVE is what sets both of these.
        assertTrue(shadowOf(service.get()).getNotificationShouldRemoved());
    }

    @Test
    public void anEmptyFieldStartsNothing() {
        // An empty password gives only the toast, and no service is started.
        start("insta.user", "");
        assertEquals("Please, enter Instagram login and password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void donateCopiesEachText() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        dashboard.findViewById(ViewResourceIds.donateButton).performClick();
        Donate donate = Robolectric.buildActivity(Donate.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // rubText's grandparent holds all nine rows. In each row, child 0 is the text and child 1
        // is the copy button.
        ViewGroup rows = (ViewGroup) donate.findViewById(ViewResourceIds.rubText).getParent().getParent();
        assertEquals(9, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // After each click, the clip's first item must equal that row's text.
            row.getChildAt(1).performClick();
            assertEquals(((TextView) row.getChildAt(0)).getText().toString(),
                    clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }
}
