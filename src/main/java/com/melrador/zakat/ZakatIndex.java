/*
 * Menu screen that turns each card of a grid into a link to a zakat topic and wires a bottom bar
 * of settings, share, about and rate buttons. Each card's listener gets the card's index in the
 * grid, so the layout's card order decides which topic opens. Click handling lives in separate
 * listener classes that take this activity.
 */
package com.melrador.zakat;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.melrador.Zakat.R;

import todo.LocaleHelper;
import app.todo.OpenAboutClickListener;
import app.todo.OpenSettingsClickListener;
import app.todo.RateAppClickListener;
import app.todo.ShareAppClickListener;
import app.todo.ZakatTopicClickListener;

public class ZakatIndex extends AppCompatActivity {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zakat_index);

        final GridLayout mainGrid = (GridLayout)findViewById(R.id.mainGrid);
        // Every direct child of the grid is cast to CardView, so adding any other kind of child to
        // the layout would throw here. The loop index passed to each listener is the child's
        // position, for example 0 for the first card.
        for(int i = 0; i < mainGrid.getChildCount(); i++){
            final CardView cardView = (CardView)mainGrid.getChildAt(i);
            cardView.setOnClickListener(new ZakatTopicClickListener(this, i));
        }


        LinearLayout Bottom_menu = (LinearLayout)findViewById(R.id.Bottom_menu);
        ImageView setting_button = (ImageView)findViewById(R.id.setting);
        ImageView share_button = (ImageView)findViewById(R.id.share_button);
        ImageView about_button =(ImageView)findViewById(R.id.about);
        ImageView  star_button =(ImageView)findViewById(R.id.star);

        // init listener
        // setting button to open setting activity
        setting_button.setOnClickListener(new OpenSettingsClickListener(this));

        // Share opens through its own listener, which holds this activity as it does for the other
        // buttons.
        share_button.setOnClickListener(new ShareAppClickListener(this));

        // open about activity
        about_button.setOnClickListener(new OpenAboutClickListener(this));
        // rate this app
        star_button.setOnClickListener(new RateAppClickListener(this));
    }
}
