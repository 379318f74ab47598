/*
 * Robolectric tests drive the settings screen through real clicks. Each test opens the index
 * screen, taps its settings button and follows the activity it starts, then picks entries from the
 * country, reminder and language preferences. It checks the default shared preferences and the
 * screens launched afterwards. The helpers chain together: openSettings feeds preferences, and
 * chooseCountry and chooseLanguage both end in chooseInDialog. settle is called after clicks so
 * that assertions run after the resulting work.
 */
package com.melrador.zakat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import com.melrador.Zakat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

    private SettingActivity openSettings() {
        ZakatIndex index = openIndex();
        click(index, R.id.setting);
        return follow(index, SettingActivity.class);
    }

    private static PreferenceFragmentCompat preferences(SettingActivity settings) {
        // The cast assumes a PreferenceFragmentCompat sits in the fragment_content container; any
        // other fragment there makes it throw.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private void chooseInDialog(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        settle();
    }

    @Test
    public void countryAndRemindersAreSavedAndTheCurrencyIsShown() {
        SettingActivity settings = openSettings();
        System.gc();
        chooseCountry(settings, 0);
        preferences(settings).findPreference("notification").performClick();
        settle();
        // Choosing a country stores its currency code under gold_at_country and its display name
        // under current_entry, so list row 0 must map to USD and United States.
        assertEquals("USD", prefs().getString("gold_at_country", null));
        assertEquals("United States", prefs().getString("current_entry", null));
        // The default of true means that a missing key fails, so only a stored false passes after
        // the single click.
        assertFalse(prefs().getBoolean("notification", true));

        click(settings, R.id.btn_save);
        assertTrue(settings.isFinishing());
        MainActivity home = follow(settings, MainActivity.class);
        click(home, R.id.open_dues);
        MainScreen screen = follow(home, MainScreen.class);
        click(screen, R.id.add_button);
        TodoZakatActivity form = follow(screen, TodoZakatActivity.class);
        // The new-due form opened after saving must show the chosen currency.
        assertEquals("USD", form.currencyText.getText().toString());
    }

    private void chooseCountry(SettingActivity settings, int position) {
        preferences(settings).findPreference("gold_at_country").performClick();
        settle();
        chooseInDialog(position);
    }

    @Test
    public void aSecondSettingsScreenSavesItsOwnCountry() {
        SettingActivity first = openSettings();
        chooseCountry(first, 1);
        click(first, R.id.btn_save);
        // Tears down the last started activity before a second settings screen opens. Picking row
        // 3 there must then overwrite the earlier choice with Egypt.
        lastController.pause().stop().destroy();
        chooseCountry(openSettings(), 3);
        assertEquals("EGP", prefs().getString("gold_at_country", null));
        assertEquals("Egypt", prefs().getString("current_entry", null));
    }

    @Test
    public void saveStillRestartsTheAppAfterTheScreenIsRecreated() {
        openSettings();
        // After the screen is rebuilt, its save button must still launch MainActivity.
        SettingActivity settings = (SettingActivity) lastController.recreate().get();
        click(settings, R.id.btn_save);
        follow(settings, MainActivity.class);
    }

    private MainActivity chooseLanguage(SettingActivity settings, int which) {
        preferences(settings).findPreference("LanguageSetting").performClick();
        LanguageSetting language = follow(settings, LanguageSetting.class);
        chooseInDialog(which);
        // Picking a language must finish the language screen and start MainActivity.
        assertTrue(language.isFinishing());
        return follow(language, MainActivity.class);
    }

    @Test
    public void choosingArabicRestartsTheAppInArabicAndEnglishBack() {
        MainActivity home = chooseLanguage(openSettings(), 1);
        assertEquals("مستحقات الزكاة", ((Button) home.findViewById(R.id.open_dues)).getText().toString());
        assertEquals("ar", home.getString(R.string.lang));
        click(home, R.id.open_learn);
        ZakatIndex index = follow(home, ZakatIndex.class);
        ((GridLayout) index.findViewById(R.id.mainGrid)).getChildAt(1).performClick();
        ZakatCondition condition = follow(index, ZakatCondition.class);
        assertEquals("شروط الزكاة", condition.getString(R.string.zakat_conditions));

        home = chooseLanguage(openSettings(), 0);
        assertEquals("My zakat dues", ((Button) home.findViewById(R.id.open_dues)).getText().toString());
    }
}
