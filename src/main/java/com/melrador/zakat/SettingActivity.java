/*
 * Shows the settings screen in the app's locale by wrapping the base context, and hosts
 * SettingsFragment inside the layout's fragment_content container. The screen closes from either
 * the back icon or the save button, and only save launches MainActivity.
 */
package com.melrador.zakat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melrador.Zakat.R;

import base.BaseActivity;

import todo.LocaleHelper;
import app.todo.SettingsFragment;

@SuppressWarnings("ConstantConditions")
public class SettingActivity extends BaseActivity {

    public Button btnSave;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        btnSave = findViewById(R.id.btn_save);
        ImageView back_btn=findViewById(R.id.back_button);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(SettingActivity.this,MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SettingActivity.this.finish();
            }
        });

        // display the SettingsFragment:
        if (findViewById(R.id.fragment_content) != null) {
            // Adds the fragment only on first creation; after a recreation the fragment manager
            // restores the existing one, and adding it again would stack a second copy.
            if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, new SettingsFragment())
                    .commit();
            }
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity and finishes this screen, so the settings screen is not left
                // on the back stack.
                Intent intent = new Intent(SettingActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
