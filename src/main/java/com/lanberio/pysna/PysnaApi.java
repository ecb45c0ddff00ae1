/*
 * Sends the app's JSON calls to the server through Volley and hands each outcome to a
 * MainActivity.ResultCallback. Each public method builds a URL from the shared base URL and a JSON
 * body, or no body for the two GET calls. Its request overrides getHeaders() to attach the stored
 * user token and the app version code, and it goes onto a queue created for that call. Volley then
 * calls one of a pair of private handlers for that endpoint, which forward the parsed JSON or the
 * error. The sign-in and sign-up handlers also write the returned token and its expiry into
 * AppConfig's static fields, which every later request reads when it builds its headers.
 */
package com.lanberio.pysna;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.Volley;

import network.AppConfig;
import network.JsonRequest;
import network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract with only static members, so it is used through its static methods and cannot
 * be created with new.
 */
public abstract class PysnaApi {
    /**
     * Read once, when the class is initialized; every endpoint URL is this value plus a fixed path
     * such as /sign-in.
     */
    private static final String apiBaseUrl = AppConfig.getBaseUrl();

    /**
     * Forwards only the parsed body and ignores the response headers, unlike the sign-in and
     * sign-up handlers.
     */
    private static void onNewPasswordSuccess(MainActivity.ResultCallback resultCallback, JsonResponse response) {
        resultCallback.onSuccess(response.json);
    }

    /**
     * Catches any exception thrown by the caller's onError, so it is logged here rather than
     * escaping into Volley's response delivery.
     */
    private static void onNewPasswordError(MainActivity.ResultCallback resultCallback, VolleyError error) {
        try {
            resultCallback.onError(error);
        } catch (Exception e) {
            Log.d("API callback error", String.valueOf(e.getMessage()));
        }
    }

    private static void onConfirmCodeSuccess(MainActivity.ResultCallback resultCallback, JsonResponse response) {
        resultCallback.onSuccess(response.json);
    }

    /**
     * String.valueOf logs the whole error and turns a null error into the text null instead of
     * throwing before the callback runs.
     */
    private static void onConfirmCodeError(MainActivity.ResultCallback resultCallback, VolleyError error) {
        try {
            Log.d("apis", String.valueOf(error));
            resultCallback.onError(error);
        } catch (Exception e) {
            Log.d("API callback error", String.valueOf(e.getMessage()));
        }
    }

    private static void onNewFriendsSuccess(MainActivity.ResultCallback resultCallback, JsonResponse response) {
        resultCallback.onSuccess(response.json);
    }

    /**
     * Uses the same guard as the other error handlers, so a failing callback is logged and not
     * rethrown.
     */
    private static void onNewFriendsError(MainActivity.ResultCallback resultCallback, VolleyError error) {
        try {
            Log.d("xxccvvaa", "web.getNewFriends 3");
            resultCallback.onError(error);
        } catch (Exception e) {
            Log.d("API callback error", String.valueOf(e.getMessage()));
        }
    }

    private static void onNotifySuccess(MainActivity.ResultCallback resultCallback
            , JsonResponse response) {
        resultCallback.onSuccess(response.json);
    }

    /**
     * The network error and any exception from the callback are logged under the same tag, so both
     * show up together for this call.
     */
    private static void onNotifyError(MainActivity.ResultCallback resultCallback , VolleyError error) {
        try {
            // Log.d rejects a null message, which network errors often carry
            Log.d("xxccvvaa", String.valueOf(error.getMessage()));
            resultCallback.onError(error);
        } catch (Exception e) {
            Log.d("xxccvvaa", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Reads the token and token-expiration headers, stores the token in AppConfig and stores the
     * expiry as a Date. Long.parseLong throws NumberFormatException when the expiry header is
     * absent or not a number; that happens before the token is stored and before the callback
     * runs.
     */
    private static void onSignInSuccess(MainActivity.ResultCallback resultCallback, JsonResponse response) {
        String token = response.response.headers.get("token");
        long epoch = Long.parseLong(response.response.headers.get("token-expiration"));

        Date date = new Date(epoch);

        // Formatting to whole seconds and parsing back in the same default time zone drops the
        // milliseconds: an epoch of 1700000000123 ms comes back as 1700000000000 ms.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String strDate = sdf.format(date);

        // Assigned before the parse, so the new token is kept even if the parse below fails.
        AppConfig.userToken = token;

        try {
            AppConfig.epochDate = sdf.parse(strDate);
            resultCallback.onSuccess(response.json);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a failed re-parse callers get null instead of the response body, so onSuccess
            // must accept a null argument.
            resultCallback.onSuccess(null);
        }
    }

    /**
     * Unlike most error handlers here, it does not catch exceptions from onError, so they
     * propagate out of Volley's error listener.
     */
    private static void onSignInError(MainActivity.ResultCallback resultCallback, VolleyError error) {
        resultCallback.onError(error);
    }

    /**
     * Handles headers the same way as sign-in, except that a failed re-parse only prints the stack
     * trace and leaves AppConfig.epochDate as it was. The callback then gets response.json whether
     * or not the re-parse succeeded.
     */
    private static void onSignUpSuccess(MainActivity.ResultCallback resultCallback, JsonResponse response) {
        String token = response.response.headers.get("token");
        long epoch = Long.parseLong(response.response.headers.get("token-expiration"));

        Date date = new Date(epoch);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String strDate = sdf.format(date);

        AppConfig.userToken = token;

        try {
            AppConfig.epochDate = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        resultCallback.onSuccess(response.json);
    }

    private static void onSignUpError(MainActivity.ResultCallback resultCallback, VolleyError error) {
        // Written before the try block, so this line appears even when the callback throws.
        Log.d("xxccvvaa", "301");
        try {
            resultCallback.onError(error);
        } catch (Exception e) {
            Log.d("API callback error", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Posts username and password as JSON to /sign-in, and on success onSignInSuccess replaces the
     * stored token. The token header is attached here as well and carries whatever
     * AppConfig.userToken holds when the headers are read.
     */
    public static void signIn(Context context,
                              String username,
                              String password,
                              final MainActivity.ResultCallback resultCallback) {
        // Each call builds its own queue from the given context instead of sharing one across the
        // class.
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = apiBaseUrl +"/sign-in";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, url, jsonObject,
                response -> onSignInSuccess(resultCallback, response),
                error -> onSignInError(resultCallback, error)) {
            // The token and version are read each time getHeaders() runs, not when the request is built, so
            // the latest stored token is used.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppConfig.userToken);
                params.put("Api-Version", String.valueOf(AppConfig.versionCode));
                return params;
            }
        };
        queue.add(jsonRequest);
    }

    /**
     * Posts email, username, password and activation code to /sign-up. The headers and success
     * path match signIn, so a successful sign-up also replaces the stored token and expiry.
     */
    public static void signUp(Context context,
                              String email,
                              String username,
                              String password,
                              String activationCode,
                              final MainActivity.ResultCallback resultCallback) {
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = apiBaseUrl + "/sign-up";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("activationCode", activationCode);
        } catch (JSONException e) {
            // As in signIn, a JSON failure does not stop the request; it goes out with whichever
            // fields were added.
            e.printStackTrace();
        }

        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, url, jsonObject,
                response -> onSignUpSuccess(resultCallback, response),
                error -> onSignUpError(resultCallback, error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppConfig.userToken);
                params.put("Api-Version", String.valueOf(AppConfig.versionCode));
                return params;
            }
        };
        queue.add(jsonRequest);
    }

    /**
     * Posts igUser as a JSON number, not a string, to /add-ig-account; the stored token travels in
     * the headers, not in the body.
     */
    public static void addIgAccount(Context context,
                                    long igUser,
                                    final MainActivity.ResultCallback resultCallback) {
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = apiBaseUrl + "/add-ig-account";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("igUser", igUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, url, jsonObject,
                response -> onAddIgAccountSuccess(resultCallback, response),
                error -> onAddIgAccountError(resultCallback, error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppConfig.userToken);
                params.put("Api-Version", String.valueOf(AppConfig.versionCode));
                return params;
            }
        };
        queue.add(jsonRequest);
    }

    /**
     * Declared after its caller, which Java allows because the lambdas only look the method up
     * when they are compiled, not by position in the file.
     */
    private static void onAddIgAccountSuccess(MainActivity.ResultCallback resultCallback, JsonResponse response) {
        resultCallback.onSuccess(response.json);
    }

    /**
     * Guards the callback like the other error handlers, so an exception from onError is only
     * logged.
     */
    private static void onAddIgAccountError(MainActivity.ResultCallback resultCallback, VolleyError error) {
        try {
            resultCallback.onError(error);
        } catch (Exception e) {
            Log.d("API callback error", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Posts a single code to /allow-change-password and routes the outcome through its own handler
     * pair.
     */
    public static void allowChangePassword(Context context,
                                           String code,
                                           final MainActivity.ResultCallback resultCallback) {
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = apiBaseUrl + "/allow-change-password";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, url, jsonObject,
                response -> onAllowChangePasswordSuccess(resultCallback, response),
                error -> onAllowChangePasswordError(resultCallback, error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppConfig.userToken);
                params.put("Api-Version", String.valueOf(AppConfig.versionCode));
                return params;
            }
        };

        queue.add(jsonRequest);
    }

    private static void onAllowChangePasswordSuccess(MainActivity.ResultCallback resultCallback, JsonResponse response) {
        resultCallback.onSuccess(response.json);
    }

    /**
     * Logs the full error text under the apis tag before forwarding it, the same way the
     * activation-code handler does.
     */
    private static void onAllowChangePasswordError(MainActivity.ResultCallback resultCallback, VolleyError error) {
        try {
            Log.d("apis", String.valueOf(error));
            resultCallback.onError(error);
        } catch (Exception e) {
            Log.d("API callback error", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Posts the new password together with the code to /new-password. The result goes through
     * onNewPasswordSuccess and onNewPasswordError, which are declared at the top of the class.
     */
    public static void newPassword(Context context,
                                   String password,
                                   String code,
                                   final MainActivity.ResultCallback resultCallback) {
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = apiBaseUrl +"/new-password";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, url, jsonObject,
                response -> onNewPasswordSuccess(resultCallback, response),
                error -> onNewPasswordError(resultCallback, error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppConfig.userToken);
                params.put("Api-Version", String.valueOf(AppConfig.versionCode));
                return params;
            }
        };

        queue.add(jsonRequest);
    }

    /**
     * Posts the code to /confirm-activation-code; the endpoint differs from allowChangePassword,
     * but the body shape is the same.
     */
    public static void confirmActivationCode(Context context,
                                             String code,
                                             final MainActivity.ResultCallback resultCallback) {
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = apiBaseUrl + "/confirm-activation-code";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, url, jsonObject,
                response -> onConfirmCodeSuccess(resultCallback, response),
                error -> onConfirmCodeError(resultCallback, error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppConfig.userToken);
                params.put("Api-Version", String.valueOf(AppConfig.versionCode));
                return params;
            }
        };

        queue.add(jsonRequest);
    }

    /**
     * Fetches /get-new-friends with a GET; onNewFriendsSuccess forwards the parsed body unchanged.
     */
    public static void getNewFriends(Context context, final MainActivity.ResultCallback resultCallback) {
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = apiBaseUrl + "/get-new-friends";

        // Passes null as the body, so apart from the URL the only values this request supplies
        // come from getHeaders().
        JsonRequest jsonRequest = new JsonRequest(Request.Method.GET, url, null,
                response -> onNewFriendsSuccess(resultCallback, response),
                error -> onNewFriendsError(resultCallback, error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppConfig.userToken);
                params.put("Api-Version", String.valueOf(AppConfig.versionCode));
                return params;
            }
        };

        queue.add(jsonRequest);
    }


    /**
     * Fetches /get-notify with a GET and the same headers as every other call; the outcome goes to
     * onNotifySuccess or onNotifyError.
     */
    public static void getNotify(Context context, final MainActivity.ResultCallback resultCallback) {
        RequestQueue queue = Volley.newRequestQueue(context);
        String url = apiBaseUrl + "/get-notify";

        // Like getNewFriends, this sends no body and depends only on the map from getHeaders().
        JsonRequest jsonRequest = new JsonRequest(Request.Method.GET, url, null,
                response -> onNotifySuccess(resultCallback, response),
                error -> onNotifyError(resultCallback, error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppConfig.userToken);
                params.put("Api-Version", String.valueOf(AppConfig.versionCode));
                return params;
            }
        };

        // The request runs asynchronously after it is queued, so this method returns before either
        // handler is called.
        queue.add(jsonRequest);
    }
}
