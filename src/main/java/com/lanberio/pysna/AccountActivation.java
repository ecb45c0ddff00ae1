package com.lanberio.pysna;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import network.MiscResourceIds;
import network.ViewResourceIds;

public class AccountActivation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(MiscResourceIds.activityAccountActivation);

        EditText editText_code = findViewById(ViewResourceIds.codeInput);
        Button btn_activation = findViewById(ViewResourceIds.activateButton);

        btn_activation.setOnClickListener(v -> {
            onActivateClick(editText_code, this, v);
        });
    }

    private void onActivateClick(EditText editText_code,
                                 AccountActivation activation,
                                 View view) {
        PysnaApi.confirmActivationCode(
                activation,
                editText_code.getText().toString().toUpperCase(),
                new ActivationResultHandler(AccountActivation.this, activation));
    }

}
