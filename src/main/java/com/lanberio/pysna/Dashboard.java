package com.lanberio.pysna;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import network.AppConfig;
import network.MiscResourceIds;
import network.ViewResourceIds;

public class Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MiscResourceIds.activityDashboard);

        EditText et_login = findViewById(ViewResourceIds.instagramLoginInput);
        EditText et_pass = findViewById(ViewResourceIds.instagramPasswordInput);
        Button btn_start = findViewById(ViewResourceIds.startButton);
        Button btn_stop = findViewById(ViewResourceIds.stopButton);
        Button btn_donate = findViewById(ViewResourceIds.donateButton);
        TextView btn_website = findViewById(ViewResourceIds.dashboardWebsiteLink);
        TextView btn_telegram = findViewById(ViewResourceIds.dashboardTelegramLink);

        Intent intent_service = new Intent(this, PysnaService.class);

        btn_start.setOnClickListener(v -> {
            onStartClick(et_login, et_pass, intent_service, v);
        });
        btn_stop.setOnClickListener(v -> {
            onStopClick(intent_service, v);
        });
        btn_donate.setOnClickListener(this::onDonateClick);
        btn_website.setOnClickListener(this::onWebsiteClick);
        btn_telegram.setOnClickListener(this::onTelegramClick);
    }

    private void onStartClick(EditText et_login,
                              EditText et_pass,
                              Intent intent_service,
                              View view) {
        // Since Android 13 the notification permission has to be requested at runtime.
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this, new String[]{
                                Manifest.permission.POST_NOTIFICATIONS},
                        101);
            }
        }

        String et_login_str = et_login.getText().toString();
        String et_pass_str = et_pass.getText().toString();
        if (et_login_str.isEmpty() || et_pass_str.isEmpty()) {
            Toast.makeText(this,
                    "Please, enter Instagram login and password.",
                    Toast.LENGTH_SHORT).show();
        } else {
            AppConfig.instagramLogin = et_login_str;
            AppConfig.instagramPassword = et_pass_str;
            startForegroundService(intent_service);
        }
    }

    private void onStopClick(Intent intent_service, View view) {
        stopService(intent_service);
    }

    private void onDonateClick(View view) {
        startActivity(new Intent(this, Donate.class));
    }

    private void onWebsiteClick(View view) {
        startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getBaseUrl())));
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

}
