package com.lanberio.pysna;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import network.MiscResourceIds;
import network.ViewResourceIds;

public class Donate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MiscResourceIds.activityDonate);
        TextView textView_rub = findViewById(ViewResourceIds.rubText);
        TextView textView_stripe = findViewById(ViewResourceIds.stripeText);
        TextView textView_cryptoA = findViewById(ViewResourceIds.cryptoAText);
        TextView textView_cryptoB = findViewById(ViewResourceIds.cryptoBText);
        TextView textView_cryptoC = findViewById(ViewResourceIds.cryptoCText);
        TextView textView_cryptoD = findViewById(ViewResourceIds.cryptoDText);
        TextView textView_cryptoE = findViewById(ViewResourceIds.cryptoEText);
        TextView textView_cryptoF = findViewById(ViewResourceIds.cryptoFText);
        TextView textView_cryptoG = findViewById(ViewResourceIds.cryptoGText);

        ImageButton img_rub = findViewById(ViewResourceIds.rubCopyButton);
        ImageButton img_stripe = findViewById(ViewResourceIds.stripeCopyButton);
        ImageButton img_cryptoA = findViewById(ViewResourceIds.cryptoACopyButton);
        ImageButton img_cryptoB = findViewById(ViewResourceIds.cryptoBCopyButton);
        ImageButton img_cryptoC = findViewById(ViewResourceIds.cryptoCCopyButton);
        ImageButton img_cryptoD = findViewById(ViewResourceIds.cryptoDCopyButton);
        ImageButton img_cryptoE = findViewById(ViewResourceIds.cryptoECopyButton);
        ImageButton img_cryptoF = findViewById(ViewResourceIds.cryptoFCopyButton);
        ImageButton img_cryptoG = findViewById(ViewResourceIds.cryptoGCopyButton);

        img_rub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied.", textView_rub.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        img_stripe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied.", textView_stripe.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        img_cryptoA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied.", textView_cryptoA.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        img_cryptoB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied.", textView_cryptoB.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        img_cryptoC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied.", textView_cryptoC.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        img_cryptoD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied.", textView_cryptoD.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        img_cryptoE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied.", textView_cryptoE.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        img_cryptoF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied.", textView_cryptoF.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        img_cryptoG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(
                        "Copied.", textView_cryptoG.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });
    }

}
