/*
 * Covers the learn section reached from the home screen's learn button: the index grid of four
 * topic cards, the types screen's tabs and calculator link, the livestock tab's page for each
 * language, and the index menu. Each test starts the app afresh through AppTest and follows the
 * intents the activities fire. It then checks toasts, tab titles, loaded pages and the intents
 * that were started.
 */
package com.melrador.zakat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.GridLayout;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrador.Zakat.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LearnTest extends AppTest {

    @Test
    public void eachCardOpensItsTopicWithHomeAndBackToTheIndex() {
        // Card i shows toasts[i] and opens topics[i], so both lists must stay in the same order as
        // the grid's children.
        List<Class<? extends Activity>> topics = List.of(ZakatInQuraan.class, ZakatCondition.class, ZakatType.class, ZakatRecipient.class);
        int[] toasts = {R.string.zakat_in_quraan, R.string.zakat_conditions, R.string.zakat_types, R.string.zakat_recipient};
        for (int i = 0; i < topics.size(); i++) {
            // A fresh index is opened each round, because the topic's back button finishes the
            // topic.
            ZakatIndex index = openIndex();
            ((GridLayout) index.findViewById(R.id.mainGrid)).getChildAt(i).performClick();
            settle();
            assertEquals(index.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            Activity topic = follow(index, topics.get(i));
            // Home starts MainActivity; back starts the index again and finishes the topic.
            click(topic, R.id.home_button);
            follow(topic, MainActivity.class);
            click(topic, R.id.back_button);
            follow(topic, ZakatIndex.class);
            assertTrue(topic.isFinishing());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void allFourCardsLieInsideTheGrid() {
        GridLayout grid = openIndex().findViewById(R.id.mainGrid);
        assertTrue(grid.getWidth() > 0);
        // Each card's left edge must be at or after 0 and its right edge at or before the grid's
        // width.
        for (int i = 0; i < 4; i++)
            assertTrue("card " + i, grid.getChildAt(i).getLeft() >= 0 && grid.getChildAt(i).getRight() <= grid.getWidth());
    }

    @Test
    public void typesShowFiveTabsAndTheFirstOpensTheCalculator() {
        ZakatIndex index = openIndex();
        ((GridLayout) index.findViewById(R.id.mainGrid)).getChildAt(2).performClick();
        ZakatType types = follow(index, ZakatType.class);
        TabLayout tabs = types.findViewById(R.id.tabs);
        // Five tabs with titles in this order; the first tab holds the calculator button.
        assertEquals(5, tabs.getTabCount());
        int[] titles = {R.string.zakat_el_mal_fragment, R.string.zakat_el_fitr_fragment, R.string.zakat_gold_fragment,
                R.string.zakat_el_ziro3_fragment, R.string.zakat_animals_fragment};
        for (int i = 0; i < titles.length; i++)
            assertEquals(types.getString(titles[i]), tabs.getTabAt(i).getText().toString());
        click(types, R.id.zakat_elmal_calculator2);
        follow(types, ZakatElMalCalculator.class);
    }

    private String livestockPage() {
        ZakatIndex index = openIndex();
        ((GridLayout) index.findViewById(R.id.mainGrid)).getChildAt(2).performClick();
        ZakatType types = follow(index, ZakatType.class);
        ((ViewPager) types.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        settle();
        ViewGroup wrapper = types.findViewById(R.id.webview_wrapper);
        // The page's WebView is the first child of webview_wrapper, and its last loaded URL names
        // the asset.
        return shadowOf((WebView) wrapper.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void livestockTabLoadsThePageOfTheLanguage() {
        assertEquals("file:///android_asset/zakatElAn3am.html", livestockPage());
        // The language is read from the My_Lang key of the SETTING preferences file, not from the
        // default preferences. The value ar switches to the .ar.html asset.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTING", Context.MODE_PRIVATE)
                .edit().putString("My_Lang", "ar").commit();
        assertEquals("file:///android_asset/zakatElAn3am.ar.html", livestockPage());
    }

    @Test
    public void menuOpensSettingsShareAboutAndRate() {
        ZakatIndex index = openIndex();
        click(index, R.id.setting);
        follow(index, SettingActivity.class);
        click(index, R.id.about);
        follow(index, About.class);

        click(index, R.id.share_button);
        // While no app can take a plain-text send, share starts nothing. Once a resolver is
        // registered, it starts a chooser that wraps the send intent.
        assertNull(shadowOf(index).getNextStartedActivity());
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new android.content.pm.ActivityInfo();
        sharer.activityInfo.packageName = "com.example.share";
        sharer.activityInfo.name = "Share";
        shadowOf(index.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        click(index, R.id.share_button);
        Intent chooser = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(index.getString(R.string.try_my_app)));

        // Rating opens a VIEW intent for the app's own package id.
        click(index, R.id.star);
        Intent rate = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.melrador.Zakat", rate.getDataString());
    }
}
