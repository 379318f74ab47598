/*
 * Shows the home screen, whose two buttons start MainScreen and ZakatIndex. The context is wrapped
 * by LocaleHelper, and setLocale writes the preference key that wrap reads each time a screen is
 * attached.
 */
package com.melrador.zakat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melrador.Zakat.R;

import base.BaseActivity;

import todo.LocaleHelper;

// The launcher: the home screen that opens the zakat dues and the Learn-zakat index.
public class MainActivity extends BaseActivity {

    public AlertDialog languageDialog;

    @Override
    public final void attachBaseContext(Context base) {
        // Resources are resolved from the base context, so the language must be applied here,
        // before onCreate inflates any layout.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.open_dues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MainScreen.class));
            }
        });
        findViewById(R.id.open_learn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ZakatIndex.class));
            }
        });
    }

    // Stores the language that LocaleHelper.wrap applies to every screen.
    public void setLocale(String lang) {
        // apply() writes in the background. Screens that already exist keep the context they were
        // wrapped with, so the new language only shows in activities attached after this call.
        getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit().putString("My_Lang", lang).apply();
    }
}
