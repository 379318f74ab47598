/*
 * Drives the zakat al-mal calculator through the same screens a user taps, from the index to the
 * types tab's button. A local gold-price server process is started once for the class. Its address
 * is written into the default preferences together with the country, so the calculator fetches its
 * price from there. The tests check the result above and below the threshold, the money kept
 * between openings, the toasts for bad input, the fetched price per gram, and the empty price for
 * an unknown currency.
 */
package com.melrador.zakat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridLayout;

import com.melrador.Zakat.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

public class CalculatorTest extends AppTest {
    private static Process goldServer;
    private static String goldApiUrl;

    // The gold-price stand-in from stubs/, started by the test run on a free local port.
    @BeforeClass
    public static void startGoldServer() throws Exception {
        // Uses the same Java runtime that runs the tests, so the server needs no other JDK on the
        // path.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Port 0 asks the server to take a free port, and the server is expected to print that
        // port as its first line of output.
        goldServer = new ProcessBuilder(java, "stubs/GoldPriceServer.java", "0").redirectErrorStream(true).start();
        // readLine blocks until that first line arrives, so the class waits here until the server
        // has reported its port.
        String port = new BufferedReader(new InputStreamReader(goldServer.getInputStream())).readLine();
        // trim allows trailing whitespace, such as a carriage return, before the port is parsed.
        goldApiUrl = "http://127.0.0.1:" + Integer.parseInt(port.trim()) + "/api/XAU/";
    }

    @AfterClass
    public static void stopGoldServer() {
        goldServer.destroy();
    }

    /**
     * Written with commit rather than apply, so the values are stored before the calculator reads
     * them when it is created.
     */
    private static void setCountry(String currency, String name) {
        prefs().edit().putString("gold_at_country", currency).putString("current_entry", name)
                .putString(ZakatElMalCalculator.GOLD_API_URL, goldApiUrl).commit();
    }

    // From the start: Learn zakat, Types of zakat, the al-mal tab's button.
    private ZakatElMalCalculator openCalculator() {
        ZakatIndex index = openIndex();
        ((GridLayout) index.findViewById(R.id.mainGrid)).getChildAt(2).performClick();
        ZakatType types = follow(index, ZakatType.class);
        click(types, R.id.zakat_elmal_calculator2);
        ZakatElMalCalculator calculator = follow(types, ZakatElMalCalculator.class);
        // The progress bar shows while the price is being fetched, so waiting until it is hidden
        // means the fetched value is in place.
        settle(() -> !shown(calculator.progressBar));
        return calculator;
    }

    /**
     * Reads the summary straight after the click, so the calculation has to happen synchronously
     * on the click.
     */
    private static String calculate(ZakatElMalCalculator calculator, String money, String goldPrice) {
        calculator.moneyInput.setText(money);
        calculator.goldPriceInput.setText(goldPrice);
        calculator.calculateButton.performClick();
        return calculator.zakatSummaryView.getText().toString();
    }

    @Test
    public void calculatesAboveAndBelowTheNisabAndKeepsTheMoney() {
        ZakatElMalCalculator calculator = openCalculator();
        String currency = calculator.getString(R.string.your_currency);
        // 100000 at 1000 per gram gives 2.5%, which is 2500.0. 50000 is below the threshold and
        // shows the threshold amount 85000.0, which is 85 grams at 1000.
        assertEquals(calculator.getString(R.string.the_amount_of_zakat) + " 2500.0 " + currency,
                calculate(calculator, "100000", "1000"));
        assertEquals(calculator.getString(R.string.you_have_no_zakat) + " 85000.0 " + currency,
                calculate(calculator, "50000", "1000"));
        // The reset button appears once money has been entered, and the second opening finds the
        // last amount, 50000, still in place.
        assertTrue(shown(calculator.moneyResetButton));

        calculator = openCalculator();
        assertEquals("50000", calculator.moneyInput.getText().toString());
        calculator.moneyResetButton.performClick();
        assertEquals("", calculator.moneyInput.getText().toString());
        assertFalse(shown(calculator.moneyResetButton));
    }

    @Test
    public void emptyOrNonNumericFieldsGiveTheirToasts() {
        ZakatElMalCalculator calculator = openCalculator();
        // An empty field or a lone "." leaves the summary empty and shows the toast for the field
        // that is wrong.
        assertEquals("", calculate(calculator, "", "1000"));
        assertEquals(calculator.getString(R.string.add_your_money), ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(calculator, "1000", ""));
        assertEquals(calculator.getString(R.string.add_today_gold_price), ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(calculator, ".", "1000"));
        assertEquals(calculator.getString(R.string.add_your_money), ShadowToast.getTextOfLatestToast());
        assertEquals("", calculate(calculator, "1000", "."));
        assertEquals(calculator.getString(R.string.add_today_gold_price), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fetchesTodaysGoldPriceForTheCountryCurrency() throws Exception {
        setCountry("USD", "United States");
        ZakatElMalCalculator calculator = openCalculator();
        // Takes the USD ounce price from stubs/gold-prices.txt and expects the field to hold it
        // per gram, divided by 31.1034768 grams per troy ounce. For example, 3110.34768 per ounce
        // gives 100.0 per gram.
        double ounce = 0;
        for (String line : Files.readAllLines(Path.of("stubs/gold-prices.txt")))
            if (line.startsWith("USD "))
                ounce = Double.parseDouble(line.substring(4).trim());
        double gram = Double.parseDouble(calculator.goldPriceInput.getText().toString());
        assertEquals(ounce / 31.1034768, gram, 0.001);
        assertEquals(calculator.getString(R.string.your_current_country) + " United States",
                calculator.currentCountryView.getText().toString());
        // 1000000 is above the threshold and gives 2.5%, which is 25000.0, followed by the
        // preference's currency code.
        assertTrue(calculate(calculator, "1000000", calculator.goldPriceInput.getText().toString()).endsWith(" 25000.0 USD"));
    }

    @Test
    public void unknownCurrencyLeavesTheGoldPriceEmptyWithTheInstruction() {
        // With a currency that yields no price, the price field stays empty and the instruction
        // text is shown.
        setCountry("XXX", "Nowhere");
        ZakatElMalCalculator calculator = openCalculator();
        assertEquals("", calculator.goldPriceInput.getText().toString());
        assertTrue(shown(calculator.goldPriceInstructionsView));
        assertEquals(calculator.getString(R.string.add_gold_price_today), calculator.goldPriceInstructionsView.getText().toString());
        // The change-country button leads to the settings screen.
        click(calculator, R.id.change_country);
        follow(calculator, SettingActivity.class);
    }
}
