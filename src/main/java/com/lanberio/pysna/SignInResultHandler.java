package com.lanberio.pysna;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;

import network.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

class SignInResultHandler implements MainActivity.ResultCallback {
    final MainActivity owner, activity;

    SignInResultHandler(MainActivity owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response != null) {
            try {
                AppConfig.rid = response.get("rid").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(activity, Dashboard.class);
            owner.startActivity(intent);
        }
    }

    @Override
    public void onError(VolleyError error) {
        switch (error.networkResponse.statusCode) {
            // Unauthorized
            case 401:
                new AlertDialog.Builder(activity)
                        .setTitle("Error")
                        .setMessage("The user name or/and password is wrong.")
                        .show();
                break;
            // Not Found
            case 404:
                Intent intent = new Intent(activity, Registration.class);
                owner.startActivity(intent);
                break;
            default:
                new AlertDialog.Builder(activity)
                        .setTitle("Error")
                        .setMessage("Something went wrong.")
                        .show();
        }
    }
}
