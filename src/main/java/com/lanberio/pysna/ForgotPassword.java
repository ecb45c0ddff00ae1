package com.lanberio.pysna;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import com.android.volley.VolleyError;

import network.AppConfig;
import network.MiscResourceIds;
import network.RandomGenerator;
import network.UserDatabaseHelper;
import network.ViewResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {
    String userName = "";
    private String userEmail = "";
    String userToken = "";
    String tokenExpiry = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();

        setContentView(MiscResourceIds.activityForgotPassword);

        EditText editText_pwd = findViewById(ViewResourceIds.newPasswordInput);
        EditText editText_confirm_pwd = findViewById(ViewResourceIds.confirmPasswordInput);
        Button btn_reset = findViewById(ViewResourceIds.resetButton);
        String verification_code = new RandomGenerator().randomAlphanumeric(8);
        UserDatabaseHelper dbHelper = new UserDatabaseHelper(this);


        try {
            JSONObject userInfo = dbHelper.getUserInfo();
            this.userName = userInfo.get("name").toString();
            this.userEmail = userInfo.get("email").toString();
            this.userToken = userInfo.get("token").toString();
            this.tokenExpiry = userInfo.get("tokenExp").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppConfig.userName = userName;
        AppConfig.userToken = userToken;

        if (userEmail.isEmpty()) {
            Toast.makeText(ForgotPassword.this,
                    "Your email is not found.",
                    Toast.LENGTH_SHORT).show();
        } else if (AppConfig.userToken.isEmpty()) {
            Toast.makeText(ForgotPassword.this,
                    "Your email is not found.",
                    Toast.LENGTH_SHORT).show();
        } else {
            PysnaApi.allowChangePassword(
                    this,
                    verification_code,
                    new MainActivity.ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {

                        }

                        @Override
                        public void onError(VolleyError error) {
                            Log.d("apis", String.valueOf(error));
                        }
                    });

            JSONObject data = new JSONObject();
            try {
                data.put("host", AppConfig.domain);
                data.put("login", AppConfig.senderLogin);
                data.put("password", AppConfig.senderPassword);
                data.put("from", AppConfig.noReplyUser);
                data.put("to", userEmail);
                data.put("subject", AppConfig.domain + ": allow change the password.");
                data.put("code", verification_code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new Thread(new SmtpMailSender(data)).start();
        }

        btn_reset.setOnClickListener(v -> {
            onResetClick(this, editText_pwd, editText_confirm_pwd,
                    verification_code, dbHelper, v);
        });
    }

    private void onResetClick(ForgotPassword password,
                              EditText editText_pwd,
                              EditText editText_confirm_pwd,
                              String verification_code,
                              UserDatabaseHelper dbHelper,
                              View view) {

        Toast.makeText(password, "Pressed", Toast.LENGTH_SHORT).show();

        String pass = editText_pwd.getText().toString();
        Log.d("apis", "xxx 1");
        String confirm_pass = editText_confirm_pwd.getText().toString();
        Log.d("apis", "xxx 2");
        if (pass.equals(confirm_pass)) {
            PysnaApi.newPassword(
                    password,
                    pass,
                    verification_code,
                    new NewPasswordResultHandler(this, password, dbHelper));
        } else {
            Toast.makeText(password,
                    "The passwords is not equal.",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
