/*
 * Checks that the website and Telegram views on MainActivity and Dashboard each start a VIEW
 * intent, and that the Telegram views switch from a web URL to a tg: URI once a Telegram client
 * package is installed. The helper open clicks one view and returns the data string of the intent
 * that click started.
 */
package com.lanberio.pysna;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import network.AppConfig;
import network.ViewResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    private static String open(Activity activity, int link) {
        activity.findViewById(link).performClick();
        // Removes the recorded start from the queue, so consecutive open calls never read each
        // other's intents.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void websiteAndTelegramOpenWithAndWithoutATelegramClient() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

        assertEquals(AppConfig.getBaseUrl(), open(main, ViewResourceIds.mainWebsiteLink));
        assertEquals(AppConfig.getBaseUrl(), open(dashboard, ViewResourceIds.dashboardWebsiteLink));
        assertEquals("http://www.telegram.me/example_channel", open(main, ViewResourceIds.mainTelegramLink));
        assertEquals("http://www.telegram.me/example_channel",
                open(dashboard, ViewResourceIds.dashboardTelegramLink));

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.thunderdog.challegram";
        // The package is installed through main's package manager only, yet the dashboard
        // assertion below expects the same switch.
        shadowOf(main.getPackageManager()).installPackage(telegram);
        assertEquals("tg://resolve?domain=example_channel", open(main, ViewResourceIds.mainTelegramLink));
        assertEquals("tg://resolve?domain=example_channel",
                open(dashboard, ViewResourceIds.dashboardTelegramLink));
    }
}
