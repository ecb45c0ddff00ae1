package com.lanberio.pysna;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;

import network.AppConfig;
import network.MiscResourceIds;
import network.UserDatabaseHelper;
import network.ViewResourceIds;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MiscResourceIds.activityMain);

        new UserDatabaseHelper(this);
        EditText etLogin = findViewById(ViewResourceIds.signInLoginInput);
        EditText etPassword = findViewById(ViewResourceIds.signInPasswordInput);
        TextView tvForgotPass = findViewById(ViewResourceIds.forgotPasswordLink);
        TextView tv_register = findViewById(ViewResourceIds.registerLink);
        TextView btn_website = findViewById(ViewResourceIds.mainWebsiteLink);
        TextView btn_telegram = findViewById(ViewResourceIds.mainTelegramLink);
        Button btnLogin = findViewById(ViewResourceIds.loginButton);

        tv_register.setOnClickListener(v -> {
            onRegisterClick(this, v);
        });

        tvForgotPass.setOnClickListener(v -> {
            onForgotClick(this, v);
        });

        btn_website.setOnClickListener(v -> {
            onWebsiteClick(v);
        });

        btn_telegram.setOnClickListener(v -> {
            onTelegramClick(v);
        });

        btnLogin.setOnClickListener(v -> {
            onLoginClick(
                    etLogin, etPassword, this,
                    v);
        });
    }

    private void onRegisterClick(MainActivity activity, View view) {
        startActivity(new Intent(
                activity, Registration.class));
    }

    private void onForgotClick(MainActivity activity, View view) {
        startActivity(new Intent(
                activity, ForgotPassword.class));
    }

    private void onWebsiteClick(View view) {
        startActivity(new Intent(
                Intent.ACTION_VIEW, Uri.parse(AppConfig.getBaseUrl())));
    }

    private void onTelegramClick(View view) {
        try {
            this.getPackageManager()
                    .getPackageInfo("org.telegram.messenger", 0);
        } catch (Exception e) {
            try {
                this.getPackageManager()
                        .getPackageInfo("org.thunderdog.challegram", 0);
            } catch (Exception ex) {
                // No Telegram client installed: open the web link instead.
                startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/example_channel")));
                return;
            }
        }

        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=example_channel")));
        } catch (Exception ex) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/example_channel")));
        }
    }

    private void onLoginClick(EditText etLogin, EditText etPassword,
                                MainActivity activity,
                              View view) {
        String userLogin = etLogin.getText().toString();
        String userPassword = etPassword.getText().toString();

        if (userLogin.isEmpty() || userPassword.isEmpty()) {
            Log.d("xxccvvaa", String.valueOf(811));
        } else {
            PysnaApi.signIn(activity, userLogin, userPassword,
                    new SignInResultHandler(MainActivity.this, activity));
        }
    }

    public interface ResultCallback {
        void onSuccess(JSONObject result);
        void onError(VolleyError error);
    }

}
