/*
 * Runs on every shared preference change, whatever the key. It reads the label currently shown by
 * the fragment's gold_at_country list and copies it into the fragment's shared preferences under
 * current_entry.
 */
package app.todo;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.ListPreference;

public final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
public final SettingsFragment settingsFragment;
private final static String TAG = "TAG";

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      Log.i(TAG, "Settings key changed: " + key);
        // The lookup ignores the changed key, so any setting change refreshes the copy.
        ListPreference preference = (ListPreference) this.settingsFragment.findPreference("gold_at_country");
        // getEntry returns the visible label, not the stored value.
        String selectedGoldValue = (String) preference.getEntry();

        // Apply to our shared prefs
        SharedPreferences.Editor editor = this.settingsFragment.sharedPreferences.edit();
        editor.putString("current_entry", selectedGoldValue);
        // apply saves asynchronously and does not report failure.
        editor.apply();
    }
    public SettingsChangeListener(SettingsFragment settingsFragment) {
      this.settingsFragment = settingsFragment;
    }
  }
