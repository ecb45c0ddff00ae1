package com.lanberio.pysna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.android.volley.VolleyError;
import com.icegreen.greenmail.junit.GreenMailRule;

import network.AppConfig;
import network.UserDatabaseHelper;
import network.ViewResourceIds;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Rule
    public final GreenMailRule mail = StandIns.mailServer();

    /** Opens ForgotPassword by MainActivity's link. */
    private static ForgotPassword open() {
        // Each call builds a new MainActivity and follows the intent its link started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewResourceIds.forgotPasswordLink).performClick();
        return Robolectric.buildActivity(ForgotPassword.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void reset(ForgotPassword activity, String password, String confirmation) {
        ((EditText) activity.findViewById(ViewResourceIds.newPasswordInput)).setText(password);
        ((EditText) activity.findViewById(ViewResourceIds.confirmPasswordInput)).setText(confirmation);
        activity.findViewById(ViewResourceIds.resetButton).performClick();
    }

    private static void storeUser(String name, String token) {
        // The row goes in through addUser, so it is the newest one and is what getUserInfo
        // returns.
        new UserDatabaseHelper(RuntimeEnvironment.getApplication())
                .addUser(name, name + "@localhost", token, String.valueOf(System.currentTimeMillis()));
    }

    private static Object signIn(String name, String password) throws InterruptedException {
        return StandIns.call(callback -> PysnaApi.signIn(
                RuntimeEnvironment.getApplication(), name, password, callback)).get();
    }

    @Test
    public void mailsACodeAndChangesThePassword() throws Exception {
        // signUp leaves the new user's token in AppConfig.userToken, which is copied into the
        // stored row before it is cleared.
        String name = StandIns.signUp("secret", "CODE1234");
        storeUser(name, AppConfig.userToken);
        AppConfig.userToken = "";

        ForgotPassword activity = open();
        String code = StandIns.mailedCode(mail, name + "@localhost");
        assertEquals(8, code.length());
        long end = System.currentTimeMillis() + 500;
        StandIns.idleUntil(() -> System.currentTimeMillis() > end);

        reset(activity, "changed", "changed");
        StandIns.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Dashboard.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the reset, the new password signs in and the old one gets a 401 VolleyError.
        assertTrue(signIn(name, "changed") instanceof JSONObject);
        assertEquals(401, ((VolleyError) signIn(name, "secret")).networkResponse.statusCode);
    }

    @Test
    public void noUserUnequalPasswordsAndARefusalAreTold() throws Exception {
        open();
        assertEquals("Your email is not found.", ShadowToast.getTextOfLatestToast());

        storeUser("nobody", "unknown-token");
        ForgotPassword activity = open();
        reset(activity, "one", "two");
        // Unequal passwords are caught on the screen, so the toast is there without idling.
        assertEquals("The passwords is not equal.", ShadowToast.getTextOfLatestToast());

        reset(activity, "one", "one");
        // The refusal toast holds just the HTTP status code.
        StandIns.idleUntil(() -> "401".equals(ShadowToast.getTextOfLatestToast()));
    }
}
