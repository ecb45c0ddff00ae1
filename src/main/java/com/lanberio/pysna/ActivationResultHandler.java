package com.lanberio.pysna;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class ActivationResultHandler implements MainActivity.ResultCallback {
    final AccountActivation owner, activity;

    ActivationResultHandler(AccountActivation owner, AccountActivation activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Intent intent = new Intent(activity, Dashboard.class);
        owner.startActivity(intent);
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity,
                "The entered code is wrong.", Toast.LENGTH_SHORT).show();
    }
}
