package com.lanberio.pysna;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

import network.UserDatabaseHelper;

import org.json.JSONObject;

class NewPasswordResultHandler implements MainActivity.ResultCallback {
    final ForgotPassword owner, password;
    final UserDatabaseHelper dbHelper;

    NewPasswordResultHandler(ForgotPassword owner, ForgotPassword password, UserDatabaseHelper dbHelper) {
        this.owner = owner;
        this.password = password;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Log.d("apis", "xxx 4");
        Toast.makeText(password, "changePassword success", Toast.LENGTH_SHORT).show();
        dbHelper.updateUserToken(
                owner.userName, owner.userToken, owner.tokenExpiry);

        Log.d("apis", "xxx 5");
        Intent intent = new Intent(password, Dashboard.class);
        owner.startActivity(intent);
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(password, String.valueOf(error.networkResponse.statusCode), Toast.LENGTH_SHORT).show();
    }
}
