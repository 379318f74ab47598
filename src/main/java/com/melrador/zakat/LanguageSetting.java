/*
 * Shows a language picker as soon as the activity is created, offering English and Arabic, and
 * hands the choice to LanguageDialogListener.
 */
package com.melrador.zakat;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.melrador.Zakat.R;

import app.todo.LanguageDialogListener;

public class LanguageSetting extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languageDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.language)
                .setItems(new String[]{"English", "العربية"}, new LanguageDialogListener(this))
                .create();
        languageDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the shown dialog from outliving its window.
        languageDialog.dismiss();
        super.onDestroy();
    }
}
