/*
 * Calls PysnaApi without any activity and checks what each call hands to its callback. The first
 * test switches AppConfig.userToken between two signed-up users to choose whose requests are sent.
 * An account the first user adds must be offered once to the second user and reported once to the
 * first.
 */
package com.lanberio.pysna;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.VolleyError;

import java.util.function.Consumer;

import network.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PysnaApiTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The cast makes an error reply fail here with ClassCastException.
     */
    private JSONObject json(Consumer<MainActivity.ResultCallback> request) throws Exception {
        return (JSONObject) StandIns.call(request).get();
    }

    @Test
    public void instagramAccountsBecomeOtherUsersNewFriendsAndNews() throws Exception {
        StandIns.signUp("secret", "CODE1234");
        String first = AppConfig.userToken;
        assertEquals(111, json(callback -> PysnaApi.addIgAccount(app, 111, callback)).getLong("igUser"));

        StandIns.signUp("secret", "CODE1234");
        assertEquals("[111]", json(callback -> PysnaApi.getNewFriends(app, callback)).get("friends").toString());
        assertEquals("[]", json(callback -> PysnaApi.getNewFriends(app, callback)).get("friends").toString());

        AppConfig.userToken = first;
        assertEquals("Instagram account 111 is added.",
                json(callback -> PysnaApi.getNotify(app, callback)).getString("message"));
        // This second read is empty because the first read used up the notification.
        assertEquals("", json(callback -> PysnaApi.getNotify(app, callback)).getString("message"));
    }

    @Test
    public void aCallWithoutAValidTokenHandsTheErrorOn() throws Exception {
        AppConfig.userToken = "unknown-token";
        VolleyError error = (VolleyError) StandIns.call(callback -> PysnaApi.getNotify(app, callback)).get();
        assertEquals(401, error.networkResponse.statusCode);
    }
}
