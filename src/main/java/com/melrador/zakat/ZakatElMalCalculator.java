/*
 * Computes zakat on money from two inputs: the amount of money and a gold price. The minimum is 85
 * times the gold price, and money at or above it owes 2.5 percent. When a gold country is set,
 * onCreate queues a Volley request for the price to a URL built from a setting plus that country.
 * Otherwise the user is asked to type the price in. The money field is saved under "autoSave1" on
 * every edit and restored on start, while the gold price field is not saved. Reset buttons appear
 * only while their field has text.
 */
package com.melrador.zakat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.melrador.Zakat.R;

import app.todo.GoldPriceErrorListener;
import app.todo.GoldPriceRequest;
import app.todo.GoldPriceSuccessListener;
import todo.LocaleHelper;

public class ZakatElMalCalculator extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    // setting that points the gold-price request elsewhere (a run or a test points it at this machine)
    public static final String GOLD_API_URL = "gold_api_url";

    public EditText moneyInput, goldPriceInput;
    public Button calculateButton, moneyResetButton, goldPriceResetButton;
    public TextView zakatSummaryView, changeCountryView, goldPriceInstructionsView, avgGoldPriceView, currentCountryView;
    public SharedPreferences preferences;
    /**
     * The "gold_at_country" value, where "other_Country" means none was chosen; it is read again
     * on each calculation so the result label follows the current setting.
     */
    public String goldCountry;
    public ProgressBar progressBar;


    @Override
    public void attachBaseContext(Context base) {
        // Each activity in these files wraps its base context the same way, so getString calls
        // resolve through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zakat_elmal_calculator);

        moneyInput = findViewById(R.id.inputnumber);
        goldPriceInput = findViewById(R.id.gold_price);
        calculateButton = findViewById(R.id.button_id);
        moneyResetButton = findViewById(R.id.money_reset_id);
        goldPriceResetButton = findViewById(R.id.goldPrice_reset_id);
        zakatSummaryView = findViewById(R.id.zakat_summary_text_view);
        changeCountryView = findViewById(R.id.change_country);
        goldPriceInstructionsView = findViewById(R.id.gold_price_instructions_txt);
        avgGoldPriceView = findViewById(R.id.avg_of_gold_price_in_countery);
        currentCountryView = findViewById(R.id.your_current_country);
        progressBar= findViewById(R.id.progressBar);

        changeCountryView.setPaintFlags(changeCountryView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changeCountryView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZakatElMalCalculator.this, SettingActivity.class);
                startActivity(intent);
                // Finishing instead of staying beneath settings means a later visit runs onCreate
                // again and rereads gold_at_country.
                finish();
            }
        });
        // Progress and instructions are shown first. The manual-price branch hides the progress
        // bar at once, while the request branch leaves it visible as it runs.
        progressBar.setVisibility(View.VISIBLE);
        goldPriceInstructionsView.setVisibility(View.VISIBLE);
        goldPriceInstructionsView.setText(getString(R.string.gold_price_instruction));

        goldCountry = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("gold_at_country", "other_Country");
        if (goldCountry.equals("other_Country")){
            goldPriceInput.setText("");
            progressBar.setVisibility(View.GONE);
            goldPriceInstructionsView.setVisibility(View.VISIBLE);
            goldPriceInstructionsView.setText(getString(R.string.add_gold_price_today));
        }
        else {
            RequestQueue queue = Volley.newRequestQueue(this);
            // The country is appended to the base address; with a stored base ending in "/" and
            // country "EUR", the request goes to that base followed by "EUR".
            String url = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(GOLD_API_URL, "https://www.goldapi.io/api/XAU/") + goldCountry;

            GoldPriceRequest stringRequest = new GoldPriceRequest(this,url,
                    new GoldPriceSuccessListener(this), new GoldPriceErrorListener(this));
            // The request runs asynchronously, so the rest of onCreate proceeds before any price
            // arrives.
            queue.add(stringRequest);

        }

        // This framework PreferenceManager and the androidx one above both return the app's
        // default preferences file.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        String countryName = preferences.getString("current_entry", "");
        if (goldCountry.equals("other_Country")){
            currentCountryView.setVisibility(View.GONE);
        } else {
            currentCountryView.setVisibility(View.VISIBLE);
            currentCountryView.setText(getString(R.string.your_current_country) + " " + countryName);
        }

        ImageView back_button = (ImageView)this.findViewById(R.id.back_button);

        back_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZakatElMalCalculator.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ZakatElMalCalculator.this.finish();

            }
        });

        // calculate zakat

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String zakatSummaryAmount = "";
                double amountOfZakat;

                String moneyAmount = ((EditText) findViewById(R.id.inputnumber)).getText().toString();
                // Unparsable text becomes empty, which shows the toast, leaves numbers at 0 and
                // later skips both result branches.
                moneyAmount = numberOrEmpty(moneyAmount);
                double numbers = 0;
                if (!moneyAmount.isEmpty()) {
                    numbers = Double.parseDouble(moneyAmount);
                } else
                    Toast.makeText(getApplicationContext(), getString(R.string.add_your_money), Toast.LENGTH_LONG).show();

                String goldMingAmount = ((EditText) findViewById(R.id.gold_price)).getText().toString();
                goldMingAmount = numberOrEmpty(goldMingAmount);
                double numbers2 = 0;
                if (!goldMingAmount.isEmpty()) {
                    numbers2 = Double.parseDouble(goldMingAmount);
                } else
                    Toast.makeText(getApplicationContext(), getString(R.string.add_today_gold_price), Toast.LENGTH_LONG).show();

                goldCountry = androidx.preference.PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("gold_at_country", "other_Country");

                // the minimum amount is 85 times the entered gold price
                double minimumAmountOfMoney = numbers2 * 85;


                // If either field is empty, neither branch runs and the summary is cleared to an
                // empty string. Example: with gold price 50 the minimum is 4250, so money 5000
                // gives zakat 5000 × 2.5 / 100 = 125.
                if (!moneyAmount.isEmpty() && !goldMingAmount.isEmpty() && numbers >= minimumAmountOfMoney) {

                    // zakat is 2.5 percent of the money
                    amountOfZakat = numbers * 2.5 / 100;
                    if (!goldCountry.equals("other_Country"))
                        zakatSummaryAmount = getString(R.string.the_amount_of_zakat) + " " + amountOfZakat + " " + goldCountry;
                    else
                        zakatSummaryAmount = getString(R.string.the_amount_of_zakat) + " " + amountOfZakat + " " + getString(R.string.your_currency);
                } else if (!moneyAmount.isEmpty() && !goldMingAmount.isEmpty() && numbers < minimumAmountOfMoney) {
                    if (!goldCountry.equals("other_Country"))
                        zakatSummaryAmount = getString(R.string.you_have_no_zakat) + " " + minimumAmountOfMoney + " " + goldCountry;
                    else
                        zakatSummaryAmount = getString(R.string.you_have_no_zakat) + " " + minimumAmountOfMoney + " " + getString(R.string.your_currency);
                }
                zakatSummaryView.setText(zakatSummaryAmount);

                View viewFocus = getCurrentFocus();
                // The keyboard is hidden only when some view holds focus, since the window token
                // comes from that view.
                if (viewFocus != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
                }

            }
        });


        // Clear data when click clear button

        moneyResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The summary is cleared too because it was derived from the field being reset.
                moneyInput.setText("");
                zakatSummaryView.setText("");
                moneyInput.requestFocus();
            }
        });

        goldPriceResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goldPriceInput.setText("");
                zakatSummaryView.setText("");
                goldPriceInput.requestFocus();
            }
        });


        // Save and retrieve last data

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The text is restored before the watcher is registered, so restoring neither rewrites
        // "autoSave1" nor toggles the reset button.
        moneyInput.setText(preferences.getString("autoSave1", ""));

        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!moneyInput.getText().toString().equals("")) {
                    moneyResetButton.setVisibility(View.VISIBLE);

                } else
                    moneyResetButton.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, is written at once, so the last money
                // value survives leaving the screen.
                preferences.edit().putString("autoSave1", s.toString()).apply();

            }
        });

        goldPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!goldPriceInput.getText().toString().equals("")) {
                    goldPriceResetButton.setVisibility(View.VISIBLE);

                } else
                    goldPriceResetButton.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    // text that is no number, such as a lone decimal point, counts as not filled in
    private static String numberOrEmpty(String text) {
        // Returns the input unchanged when Double.parseDouble accepts it, so callers can parse it
        // again without catching; "12.5" passes, while "" and "." come back as "".
        try {
            Double.parseDouble(text);
            return text;
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
