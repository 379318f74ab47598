/*
 * Shows a fixed content layout with home and back buttons. Home brings MainActivity forward with
 * CLEAR_TOP, and back starts ZakatIndex; each finishes this screen afterwards.
 */
package com.melrador.zakat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melrador.Zakat.R;

import todo.LocaleHelper;

public class ZakatRecipient extends AppCompatActivity {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zakat_recipient);

        ImageView back_button = (ImageView)this.findViewById(R.id.back_button);
        ImageView home_button = (ImageView)this.findViewById(R.id.home_button);

        // back to home

        home_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZakatRecipient.this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
                // activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ZakatRecipient.this.finish();

            }
        });

        // back to ZakatIndex

        back_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Back starts a new ZakatIndex instead of popping the stack, then finish drops
                // this screen.
                Intent intent = new Intent(ZakatRecipient.this, ZakatIndex.class);
                startActivity(intent);
                finish();

            }
        });
    }

}
