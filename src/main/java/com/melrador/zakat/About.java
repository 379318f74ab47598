/*
 * Shows the about screen from R.layout.activity_about, with its base context passed through
 * LocaleHelper.wrap so that it uses the stored language.
 */
package com.melrador.zakat;

import android.content.Context;
import android.os.Bundle;

import com.melrador.Zakat.R;

import base.BaseActivity;

import todo.LocaleHelper;

public class About extends BaseActivity {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
