/*
 * Shows zakat types as swipeable pages with a tab strip, plus home and back buttons. A
 * TabPagerAdapter supplies the pages, and the TabLayout is linked to the ViewPager so tabs and
 * pages follow each other. Home returns to MainActivity with CLEAR_TOP, and back starts
 * ZakatIndex; both finish this screen.
 */
package com.melrador.zakat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.melrador.Zakat.R;
import com.google.android.material.tabs.TabLayout;

import todo.LocaleHelper;
import app.todo.TabPagerAdapter;

public class ZakatType extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zakat_type);

        //init viewpager and tab layout

        ViewPager viewPager;
        TabLayout tabLayout;
        TabPagerAdapter tabPagerAdapter;

        // The adapter gets the support fragment manager so it can host the page fragments.
        tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(tabPagerAdapter);

        tabLayout = findViewById(R.id.tabs);
        // Linking fills the tab strip from the adapter's pages and keeps the selected tab and the
        // visible page in step both ways.
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable mode lets tabs keep their natural width and scroll sideways instead of being
        // squeezed to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        ImageView back_button = (ImageView)this.findViewById(R.id.back_button);
        ImageView home_button = (ImageView)this.findViewById(R.id.home_button);

        // back to home

        home_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZakatType.this, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity in the task and closes the screens
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ZakatType.this.finish();

            }
        });

        // back to ZakatIndex

        back_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A new ZakatIndex is started instead of popping back, and finish removes this
                // screen.
                Intent intent = new Intent(ZakatType.this, ZakatIndex.class);
                startActivity(intent);
                finish();

            }
        });

    }


}
