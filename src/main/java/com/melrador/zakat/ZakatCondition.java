/*
 * Shows the zakat conditions page in the wrapped locale, with two exits. Home returns to
 * MainActivity with CLEAR_TOP, and back opens ZakatIndex. Both finish this screen, so it does not
 * stay on the back stack.
 */
package com.melrador.zakat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melrador.Zakat.R;

import base.BaseActivity;

import todo.LocaleHelper;

@SuppressWarnings("ConstantConditions")
public class ZakatCondition extends BaseActivity {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zakat_condition);
        ImageView backBtn=findViewById(R.id.back_button);
        ImageView homeBtn=findViewById(R.id.home_button);

        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ZakatCondition.this,MainActivity.class);
                // CLEAR_TOP drops the activities above an existing MainActivity in the task,
                // rather than piling another copy on top.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                ZakatCondition.this.finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new ZakatIndex instead of returning to an earlier one, so back leads
                // there however this screen was reached.
                Intent intent= new Intent(ZakatCondition.this,ZakatIndex.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
