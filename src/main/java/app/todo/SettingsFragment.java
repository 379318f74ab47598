package app.todo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.melrador.Zakat.R;

import inflate.PreferenceXmlInflater;

public class SettingsFragment extends PreferenceFragmentCompat  {

    public SharedPreferences sharedPreferences;

    @Override
    public final void Y() {
        PreferenceManager preferenceManager = this.W;
        if(preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context prefContext = this.Q();
        PreferenceScreen oldScreen = this.W.g;
        preferenceManager.e = true;
        PreferenceXmlInflater inflater = new PreferenceXmlInflater(prefContext, preferenceManager);
        XmlResourceParser parser = prefContext.getResources().getXml(R.xml.preferences);
        PreferenceGroup rootPreferences;
        try {
            rootPreferences = inflater.inflate(parser, oldScreen);
        } finally {
            parser.close();
        }
        PreferenceScreen newScreen = (PreferenceScreen) rootPreferences;
        newScreen.j(preferenceManager);

        boolean screenChanged = false;
        SharedPreferences.Editor editor2 = preferenceManager.d;
        if(editor2 != null) {
            editor2.apply();
        }

        preferenceManager.e = false;
        PreferenceManager currentManager = this.W;
        PreferenceScreen preferenceScreen = currentManager.g;
        if(newScreen != preferenceScreen) {
            if(preferenceScreen != null) {
                preferenceScreen.m();
            }

            currentManager.g = newScreen;
            screenChanged = true;
        }

        if(screenChanged) {
            this.Y = true;
            if(this.Z && !this.b0.hasMessages(1)) {
                this.b0.obtainMessage(1).sendToTarget();
            }
        }

        this.findPreference("LanguageSetting").g = new LanguageClickListener(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.m());
        sharedPreferences.registerOnSharedPreferenceChangeListener(new SettingsChangeListener(this));
    }
}
