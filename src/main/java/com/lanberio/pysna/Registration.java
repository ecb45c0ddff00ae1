/*
 * Runs the sign-up screen. On the button, it makes an eight-character activation code on the
 * device and sends the e-mail, name, password and code to PysnaApi.signUp. On success it stores
 * the user with the AppConfig token and expiry current at that moment, mails the same code on a
 * background thread and opens AccountActivation. A failure shows only a toast. Because the code is
 * made before the request, the mailed code and the one the server received are the same string.
 */
package com.lanberio.pysna;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;

import network.AppConfig;
import network.MiscResourceIds;
import network.RandomGenerator;
import network.UserDatabaseHelper;
import network.ViewResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MiscResourceIds.activityRegistration);

        EditText et_email = findViewById(ViewResourceIds.registrationEmailInput);
        EditText et_name = findViewById(ViewResourceIds.registrationUserNameInput);
        EditText et_pass = findViewById(ViewResourceIds.registrationPasswordInput);
        Button btn_register = findViewById(ViewResourceIds.registerButton);

        // The activity is passed in explicitly so the anonymous callback below can use it as a
        // context.
        btn_register.setOnClickListener(v -> {
            onRegisterClick(this, et_email, et_name, et_pass, v);
        });
    }

    private void onRegisterClick(Registration registration,
                                 EditText et_email,
                                 EditText et_name,
                                 EditText et_pass,
                                 View view) {
        String email = et_email.getText().toString();
        String name = et_name.getText().toString();
        String activation_code = new RandomGenerator().randomAlphanumeric(8);

        PysnaApi.signUp(registration, email, name, et_pass.getText().toString(), activation_code,
                new MainActivity.ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // AppConfig.epochDate must be set by the time this runs, since its getTime
                        // is read. addUser replaces any row with the same name.
                        new UserDatabaseHelper(registration).addUser(name, email,
                                AppConfig.userToken, String.valueOf(AppConfig.epochDate.getTime()));

                        // These keys must match the ones SmtpMailSender reads with getString. If
                        // any key is missing, its run logs the error and sends nothing.
                        JSONObject data = new JSONObject();
                        try {
                            data.put("host", AppConfig.domain);
                            data.put("login", AppConfig.senderLogin);
                            data.put("password", AppConfig.senderPassword);
                            data.put("from", AppConfig.noReplyUser);
                            data.put("to", email);
                            data.put("subject", AppConfig.domain + ": activate the account.");
                            data.put("code", activation_code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Transport.send blocks on the network, so mailing runs off the main
                        // thread. AccountActivation opens without waiting, and a failed mail is
                        // only logged.
                        new Thread(new SmtpMailSender(data)).start();
                        startActivity(new Intent(registration, AccountActivation.class));
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // The error is not shown, only a fixed message.
                        Toast.makeText(registration,
                                "Something went wrong.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
