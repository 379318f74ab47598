package com.melrador.zakat;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melrador.Zakat.R;

import org.junit.Test;

public class DuesTest extends AppTest {

    @Test
    public void addsADueFromTheList() {
        MainActivity home = startApp();
        click(home, R.id.open_dues);
        MainScreen screen = follow(home, MainScreen.class);
        click(screen, R.id.add_button);
        TodoZakatActivity form = follow(screen, TodoZakatActivity.class);
        form.titleInput.setText("Savings");
        form.amountInput.setText("1000");
        click(form, R.id.btnDone);
        returnResult(screen, lastIntent, form);
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("1000.0", ((TextView) screen.findViewById(R.id.sum_text)).getText().toString());
    }
}
