package com.lanberio.pysna;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.icegreen.greenmail.base.GreenMailOperations;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import network.AppConfig;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubs.PysnaServer;

/** Starts the API stand-in and signs users up through PysnaApi; waits for the main looper's answers. */
final class StandIns {
    static {
        try {
            PysnaServer.start(AppConfig.apiPort);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A mail server on AppConfig's SMTP port that knows the app's sender login. */
    static GreenMailRule mailServer() {
        return new GreenMailRule(new ServerSetup(AppConfig.smtpPort, "localhost", ServerSetup.PROTOCOL_SMTP))
                .withConfiguration(GreenMailConfiguration.aConfig()
                        .withUser(AppConfig.noReplyUser, AppConfig.senderLogin, AppConfig.senderPassword));
    }

    /** Waits for the one mail and returns the code written in it. */
    static String mailedCode(GreenMailOperations mail, String to) throws Exception {
        assertTrue(mail.waitForIncomingEmail(10_000, 1));
        MimeMessage message = mail.getReceivedMessages()[0];
        assertTrue(GreenMailUtil.getAddressList(message.getAllRecipients()).contains(to));
        return GreenMailUtil.getBody(message).replace("Your code: ", "").trim();
    }

    /** Runs the main looper until done, for at most ten seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs up a new user with the password and activation code; its token is then in AppConfig. */
    static String signUp(String password, String activationCode) throws InterruptedException {
        String name = "user" + UUID.randomUUID().toString().substring(0, 8);
        AtomicReference<Object> result = call(callback -> PysnaApi.signUp(RuntimeEnvironment.getApplication(),
                name + "@localhost", name, password, activationCode, callback));
        assertTrue(String.valueOf(result.get()), result.get() instanceof JSONObject);
        return name;
    }

    /** Makes a PysnaApi call and returns what reached its callback: the JSON or the error. */
    static AtomicReference<Object> call(Consumer<MainActivity.ResultCallback> request)
            throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new MainActivity.ResultCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                result.set(json);
            }

            @Override
            public void onError(VolleyError error) {
                result.set(error);
            }
        });
        idleUntil(() -> result.get() != null);
        return result;
    }
}
