/*
 * Handles a successful gold price response. The body is parsed as JSON, and its price_gram_24k
 * number fills the calculator's gold price input before the progress bar is hidden.
 */
package app.todo;

import android.view.View;

import com.android.volley.ParseError;
import com.melrador.zakat.ZakatElMalCalculator;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoldPriceSuccessListener implements com.android.volley.Response.Listener<String> {
    public GoldPriceSuccessListener(ZakatElMalCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // getDouble throws JSONException when the key is missing or not numeric. Then the
            // progress bar line is skipped and the error listener resets the screen instead.
            calculator.goldPriceInput.setText(String.valueOf(new JSONObject(response).getDouble("price_gram_24k")));
            calculator.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            // an answer without the price is a failure like any other
            new GoldPriceErrorListener(calculator).onErrorResponse(new ParseError(e));
        }
    }

    public final ZakatElMalCalculator calculator;
}
