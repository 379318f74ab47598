package app.todo;

import android.view.View;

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
            calculator.goldPriceInput.setText(String.valueOf(new JSONObject(response).getDouble("price_gram_24k")));
        } catch (JSONException e) {
            calculator.goldPriceInput.setText("");
            calculator.goldPriceInstructionsView.setVisibility(View.VISIBLE);
        }
        calculator.progressBar.setVisibility(View.GONE);
    }

    public final ZakatElMalCalculator calculator;
}
