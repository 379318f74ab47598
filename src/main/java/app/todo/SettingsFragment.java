/*
 * Shows preferences from the preferences XML and makes the "LanguageSetting" entry open the
 * language screen. It watches the default shared preferences through a SettingsChangeListener only
 * while the fragment is resumed. onCreatePreferences must run before onResume, because it creates
 * both fields used there.
 */
package app.todo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.melrador.Zakat.R;


public class SettingsFragment extends PreferenceFragmentCompat  {

    public SharedPreferences sharedPreferences;
    /**
     * Kept in a field because SharedPreferences holds registered listeners weakly. The field also
     * makes the same instance available for unregistering.
     */
    private SettingsChangeListener changeListener;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        // findPreference returns null if the XML has no "LanguageSetting" key, which would throw
        // here.
        this.findPreference("LanguageSetting").setOnPreferenceClickListener(new LanguageClickListener(this));
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getContext());
        changeListener = new SettingsChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause so that no change callbacks arrive while paused.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(changeListener);
        super.onPause();
    }
}
