/*
 * Runs when the gold price request fails and resets the calculator's gold price area. It clears
 * the price input and hides the progress bar. It then shows the instructions view with the
 * add_gold_price_today string, so the field is left for the user to fill in.
 */
package app.todo;

import android.view.View;

import com.android.volley.VolleyError;
import com.melrador.Zakat.R;
import com.melrador.zakat.ZakatElMalCalculator;

public final class GoldPriceErrorListener implements com.android.volley.Response.ErrorListener {
    public GoldPriceErrorListener(ZakatElMalCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        calculator.goldPriceInput.setText("");
        calculator.progressBar.setVisibility(View.GONE);
        calculator.goldPriceInstructionsView.setVisibility(View.VISIBLE);
        calculator.goldPriceInstructionsView.setText(calculator.getString(R.string.add_gold_price_today));
    }

    public final ZakatElMalCalculator calculator;
}
