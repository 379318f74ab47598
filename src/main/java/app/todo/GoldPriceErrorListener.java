package app.todo;

import com.melrador.zakat.ZakatElMalCalculator;

public final class GoldPriceErrorListener implements k1.p_2.a_2 {
    public GoldPriceErrorListener(ZakatElMalCalculator calculator) {
        this.calculator = calculator;
    }

    public final ZakatElMalCalculator calculator;
}
