/*
 * Drives MainActivity through Robolectric, using accounts made by StandIns.signUp. A good sign-in
 * must fill the token, a future expiry and the rid in AppConfig and start Dashboard. A wrong
 * password must show a dialog, an unknown name must start Registration, and an empty password must
 * start nothing. Replies arrive on the main looper, so each check first waits with
 * StandIns.idleUntil.
 */
package com.lanberio.pysna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import network.AppConfig;
import network.ViewResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a fresh activity on each call, so the form state is not shared between sign-ins. It
     * returns right after the click, before any reply arrives, so callers must wait.
     */
    private static MainActivity signIn(String login, String password) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewResourceIds.signInLoginInput)).setText(login);
        ((EditText) activity.findViewById(ViewResourceIds.signInPasswordInput)).setText(password);
        activity.findViewById(ViewResourceIds.loginButton).performClick();
        return activity;
    }

    @Test
    public void launchesAndShowsItsViews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[]{ViewResourceIds.signInLoginInput, ViewResourceIds.signInPasswordInput,
                ViewResourceIds.loginButton, ViewResourceIds.forgotPasswordLink, ViewResourceIds.registerLink,
                ViewResourceIds.mainWebsiteLink, ViewResourceIds.mainTelegramLink}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals("Sign in", ((TextView) activity.findViewById(ViewResourceIds.loginButton)).getText());
    }

    @Test
    public void signInKeepsTheTokenAndOpensDashboard() throws Exception {
        String name = StandIns.signUp("secret", "CODE1234");
        // Both are cleared, so the non-empty checks below can pass only if the sign-in itself
        // wrote them.
        AppConfig.userToken = "";
        AppConfig.rid = "";

        MainActivity activity = signIn(name, "secret");
        // peek leaves the intent queued, so getNextStartedActivity below still finds it.
        StandIns.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(Dashboard.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfig.userToken.isEmpty());
        assertTrue(AppConfig.epochDate.getTime() > System.currentTimeMillis());
        assertFalse(AppConfig.rid.isEmpty());
    }

    @Test
    public void signInErrors() throws Exception {
        String name = StandIns.signUp("secret", "CODE1234");

        signIn(name, "wrong");
        StandIns.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("The user name or/and password is wrong.", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());

        // Appending x gives a name that signUp never made, so this signs in as an unknown user.
        MainActivity unknown = signIn(name + "x", "secret");
        StandIns.idleUntil(() -> shadowOf(unknown).peekNextStartedActivity() != null);
        assertEquals(Registration.class.getName(),
                shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());

        MainActivity empty = signIn(name + "x", "");
        // No event is expected, so the looper simply runs for 500 ms. A start that came later than
        // that would go unnoticed.
        long end = System.currentTimeMillis() + 500;
        StandIns.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
