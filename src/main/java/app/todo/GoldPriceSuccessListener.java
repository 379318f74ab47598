package app.todo;

import com.melrador.zakat.ZakatElMalCalculator;

public final class GoldPriceSuccessListener implements k1.p_2.b_2<String> {
    public GoldPriceSuccessListener(ZakatElMalCalculator calculator) {
        this.calculator = calculator;
    }

    public final ZakatElMalCalculator calculator;
}
