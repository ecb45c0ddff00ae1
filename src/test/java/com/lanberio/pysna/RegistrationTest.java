/*
 * Follows registration from MainActivity's register link through Registration to
 * AccountActivation, while a GreenMail SMTP server catches the mail. register submits the form,
 * waits for AccountActivation to start and stores the mailed code in the code field. activate
 * reopens that intent and submits a code. The tests check the stored user, then check that a
 * lowercased right code leads to Dashboard and that a wrong one shows a toast and starts nothing.
 */
package com.lanberio.pysna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.icegreen.greenmail.junit.GreenMailRule;

import java.util.UUID;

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
public class RegistrationTest {
    /**
     * As a JUnit rule the server runs around each test, so mailedCode, which reads the first
     * received message, sees only that test's mail.
     */
    @Rule
    public final GreenMailRule mail = StandIns.mailServer();
    /**
     * Set only by register as a side effect, so it is valid only after register returns within the
     * same test.
     */
    private String code;

    /** Registers a new user from MainActivity's link; returns the intent that opens AccountActivation. */
    private Intent register(String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewResourceIds.registerLink).performClick();
        // Built from the intent that MainActivity's click started, so Registration gets whatever
        // extras that click put in it.
        Registration registration = Robolectric.buildActivity(Registration.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) registration.findViewById(ViewResourceIds.registrationEmailInput)).setText(name + "@localhost");
        ((EditText) registration.findViewById(ViewResourceIds.registrationUserNameInput)).setText(name);
        ((EditText) registration.findViewById(ViewResourceIds.registrationPasswordInput)).setText("secret");
        registration.findViewById(ViewResourceIds.registerButton).performClick();

        StandIns.idleUntil(() -> shadowOf(registration).peekNextStartedActivity() != null);
        Intent activation = shadowOf(registration).getNextStartedActivity();
        assertEquals(AccountActivation.class.getName(), activation.getComponent().getClassName());
        code = StandIns.mailedCode(mail, name + "@localhost");
        return activation;
    }

    private static AccountActivation activate(Intent intent, String code) {
        AccountActivation activation = Robolectric.buildActivity(AccountActivation.class, intent).setup().get();
        ((EditText) activation.findViewById(ViewResourceIds.codeInput)).setText(code);
        activation.findViewById(ViewResourceIds.activateButton).performClick();
        return activation;
    }

    @Test
    public void registersKeepsTheUserMailsTheCodeAndActivates() throws Exception {
        // The random eight-character suffix keeps the user name and address unique across tests
        // and runs.
        String name = "reg" + UUID.randomUUID().toString().substring(0, 8);
        Intent opened = register(name);

        JSONObject user = new UserDatabaseHelper(RuntimeEnvironment.getApplication()).getUserInfo();
        assertEquals(name, user.get("name"));
        assertEquals(name + "@localhost", user.get("email"));
        assertEquals(AppConfig.userToken, user.get("token"));
        // tokenExp is stored as the text of the epoch milliseconds, so it is compared as a string.
        assertEquals(String.valueOf(AppConfig.epochDate.getTime()), user.get("tokenExp"));
        assertEquals(8, code.length());

        // Lowercasing the code checks that activation still accepts it and opens Dashboard.
        AccountActivation activation = activate(opened, code.toLowerCase());
        StandIns.idleUntil(() -> shadowOf(activation).peekNextStartedActivity() != null);
        assertEquals(Dashboard.class.getName(),
                shadowOf(activation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsTold() throws Exception {
        String name = "reg" + UUID.randomUUID().toString().substring(0, 8);
        Intent opened = register(name);

        AccountActivation activation = activate(opened, "WRONG123");
        StandIns.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The entered code is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activation).getNextStartedActivity());
    }
}
