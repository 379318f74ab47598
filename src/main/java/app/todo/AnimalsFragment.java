/*
 * Builds the animals tab by inflating a layout and adding a WebView that loads a bundled HTML page
 * from assets. The Arabic page is chosen when the lang string resource is "ar". Afterwards it
 * reads a language code saved under "My_Lang" in the "SETTING" preferences and applies it as the
 * default locale and to the activity's base resources. Because this runs after the page is picked,
 * it only affects later resource lookups.
 */
package app.todo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.melrador.Zakat.R;

import java.util.Locale;

public  class AnimalsFragment extends Fragment {
@Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  View layout = inflater.inflate(R.layout.zakat_animals_fragment, container, false);
  LinearLayoutCompat webViewWrapper = (LinearLayoutCompat)layout.findViewById(R.id.webview_wrapper);
  String fileLink = "zakatElAn3am.html";
  String lang = getString(R.string.lang);
  // Any lang value other than exactly "ar", including regional variants, falls back to the default
  // page.
  if("ar".equals(lang))
    fileLink = "zakatElAn3am.ar.html";
  WebView myWebView = new WebView(getContext());
  // The height wraps the page content, so the WebView grows inside the wrapper.
  myWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  myWebView.setBackgroundColor(Color.TRANSPARENT);
  myWebView.getSettings().setJavaScriptEnabled(true);
  myWebView.loadUrl("file:///android_asset/"+fileLink);
  webViewWrapper.addView(myWebView);
  SharedPreferences prefs = getActivity().getSharedPreferences("SETTING", Context.MODE_PRIVATE);

  String language = prefs.getString("My_Lang", "");

  Locale myLocale = new Locale(language);
  Locale.setDefault(myLocale);
  Configuration config = new Configuration();
  config.locale = myLocale;
  getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

  return layout;
}

}
