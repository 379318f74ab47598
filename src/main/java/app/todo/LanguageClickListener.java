/*
 * Opens the LanguageSetting activity when the language preference is tapped, using the owning
 * SettingsFragment's activity as the context.
 */
package app.todo;

import android.content.Intent;

import androidx.preference.Preference;

import com.melrador.zakat.LanguageSetting;

public final class LanguageClickListener implements Preference.OnPreferenceClickListener {
  public final SettingsFragment settingsFragment;
    @Override
    public final boolean onPreferenceClick(Preference preference) {
      Intent intent = new Intent(this.settingsFragment.getActivity(), LanguageSetting.class);
      this.settingsFragment.startActivity(intent);
      // Returning false reports the click as unhandled, so the preference's default click handling
      // still runs.
      return false;
    }


    public LanguageClickListener(SettingsFragment settingsFragment) {
      this.settingsFragment = settingsFragment;

    }
}
