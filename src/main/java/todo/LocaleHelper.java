/*
 * Returns a context whose configuration uses the language stored under My_Lang. It also takes the
 * layout direction from that locale, so right-to-left languages mirror their layouts. A missing or
 * empty setting returns the given context unchanged.
 */
package todo;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocaleHelper {
    // Applies the language stored by MainActivity.setLocale, or leaves the context as it is.
    public static Context wrap(Context base) {
        String language = base.getSharedPreferences("SETTING", Context.MODE_PRIVATE).getString("My_Lang", "");
        if (language.isEmpty())
            return base;
        Locale locale = new Locale(language);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return base.createConfigurationContext(config);
    }
}
