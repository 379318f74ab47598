package com.melrador.zakat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melrador.Zakat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.todo.TodoItem;

public class DuesTest extends AppTest {

    private View card(MainScreen screen, int position) {
        // Lays the list out first, because findViewHolderForAdapterPosition returns null for
        // positions that are not bound yet.
        return layOut(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> names(MainScreen screen) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's backing list directly, so it reflects the order produced by the last
        // load task even before layout.
        for (Object item : screen.adapter.items)
            names.add(((TodoItem) item).name);
        return names;
    }

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // Uses the same dd MMM yyyy pattern the form shows, in Locale.US so the month names match.
        // Offset 0 is today and 30 is a month ahead.
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.getTime());
    }

    @Test
    public void startSeesTheDuesTheirTotalAndCurrencyFromTheDatabase() {
        // The currency comes from gold_at_country, so setting USD makes both the cards and the
        // total show it.
        prefs().edit().putString("gold_at_country", "USD").commit();
        MainScreen first = openList();
        addDue(first, "Savings", day(3), "1000");
        addDue(first, "Shop", day(5), "250.5");

        // A second, fresh MainScreen shows that the dues were stored in the database and not only
        // held by the first screen's adapter.
        MainScreen screen = openList();
        assertEquals(List.of("Savings", "Shop"), names(screen));
        assertEquals("Savings", text(card(screen, 0), R.id.txtName));
        assertEquals("1000.0", text(card(screen, 0), R.id.txtAmount));
        assertEquals("USD", text(card(screen, 0), R.id.txtCurrency));
        assertTrue(shown(screen.sumContainer));
        // 1000 + 250.5 = 1250.5. Amounts are shown as doubles, so 1000 appears as 1000.0.
        assertEquals("1250.5", screen.sumText.getText().toString());
        assertEquals("USD", screen.currencyText.getText().toString());
    }

    @Test
    public void sumIsHiddenWhenThereAreNoDues() {
        MainScreen screen = openList();
        assertEquals(0, screen.adapter.getItemCount());
        // With zero dues the total container is hidden entirely rather than showing 0.
        assertFalse(shown(screen.sumContainer));
    }

    @Test
    public void addingNeedsTitleAndAmountThenSavesWithThePickedDate() {
        MainScreen screen = openList();
        click(screen, R.id.add_button);
        TodoZakatActivity form = follow(screen, TodoZakatActivity.class);
        // A new form starts on today's date.
        assertEquals(day(0), form.dateInput.getText().toString());

        form.amountInput.setText("500");
        // A missing title sets an error on the title field and keeps the form open; a missing
        // amount then sets an error on the amount field.
        click(form, R.id.btnDone);
        assertEquals(form.getString(R.string.Field_can_not_be_empty), form.titleInput.getError().toString());
        form.titleInput.setText("Gold");
        form.amountInput.setText("");
        click(form, R.id.btnDone);
        assertEquals(form.getString(R.string.Field_can_not_be_empty), form.amountInput.getError().toString());
        assertFalse(form.isFinishing());

        form.amountInput.setText("500");
        click(form, R.id.Date);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 2);
        // The date field opens a DatePickerDialog. Picking a day two days ahead and pressing OK
        // writes it back in the same pattern.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(day(2), form.dateInput.getText().toString());
        click(form, R.id.btnDone);
        returnResult(screen, lastIntent, form);

        // The single new due appears with the picked date, and the total equals its amount, 500.0.
        assertEquals(List.of("Gold"), names(screen));
        assertEquals(day(2), text(card(screen, 0), R.id.txtDate));
        assertEquals("500.0", screen.sumText.getText().toString());
    }

    @Test
    public void editingMarksTheDuePaid() {
        MainScreen screen = openList();
        addDue(screen, "Savings", day(3), "1000");
        // Tapping a card opens the form filled from that due, with the delete button shown for an
        // existing due.
        card(screen, 0).performClick();
        TodoZakatActivity form = follow(screen, TodoZakatActivity.class);
        assertEquals("Savings", form.titleInput.getText().toString());
        assertEquals("1000.0", form.amountInput.getText().toString());
        assertEquals(day(3), form.dateInput.getText().toString());
        assertTrue(shown(form.deleteButton));

        // Checking the paid box shows a toast and relabels the box. Saving with a new amount
        // returns to the list, which is then reloaded.
        form.finishedCheckBox.performClick();
        assertEquals(form.getString(R.string.good), ShadowToast.getTextOfLatestToast());
        assertEquals(form.getString(R.string.zakat_is_paid), form.finishedCheckBox.getText().toString());
        form.amountInput.setText("1200");
        click(form, R.id.btnDone);
        returnResult(screen, lastIntent, form);

        View card = card(screen, 0);
        // The paid due gets the check icon and a struck-through title. Its amount still counts in
        // the total (1200.0), and its date is unchanged.
        assertTrue(((TodoItem) screen.adapter.items.get(0)).finished);
        ImageView status = card.findViewById(R.id.image_status);
        assertEquals(R.drawable.ic_check, shadowOf(status.getDrawable()).getCreatedFromResId());
        TextView title = card.findViewById(R.id.txtName);
        assertNotEquals(0, title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("1200.0", screen.sumText.getText().toString());
        assertEquals(day(3), text(card, R.id.txtDate));
    }

    @Test
    public void deletingAsksFirstAndCancelKeepsTheDue() {
        MainScreen screen = openList();
        addDue(screen, "Savings", day(3), "1000");
        addDue(screen, "Shop", day(4), "20");
        card(screen, 0).performClick();
        TodoZakatActivity form = follow(screen, TodoZakatActivity.class);

        click(form, R.id.btnDelete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button cancels and leaves the form open. The negative button deletes, shows
        // a toast and finishes the form.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        assertFalse(form.isFinishing());

        click(form, R.id.btnDelete);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(form.getString(R.string.this_record_deleted), ShadowToast.getTextOfLatestToast());
        returnResult(screen, lastIntent, form);
        assertEquals(List.of("Shop"), names(screen));
        // Only Shop remains, so the total falls from 1020.0 to 20.0.
        assertEquals("20.0", screen.sumText.getText().toString());
    }

    @Test
    public void ordersByDateOldestOrNewestFirst() {
        MainScreen screen = openList();
        // The dues are added out of date order. sort_all shows them in the order they were added
        // (Middle, Oldest, Newest), while the other two buttons sort them by date.
        addDue(screen, "Middle", "01 Jan 2030", "1");
        addDue(screen, "Oldest", "15 Mar 2029", "1");
        addDue(screen, "Newest", "10 Feb 2031", "1");
        click(screen, R.id.sort_oldest);
        assertEquals(List.of("Oldest", "Middle", "Newest"), names(screen));
        click(screen, R.id.sort_newest);
        assertEquals(List.of("Newest", "Middle", "Oldest"), names(screen));
        click(screen, R.id.sort_all);
        assertEquals(List.of("Middle", "Oldest", "Newest"), names(screen));
    }

    @Test
    public void cardShowsTodayTimeOutOrTheDate() {
        MainScreen screen = openList();
        addDue(screen, "Now", day(0), "1");
        addDue(screen, "Late", "01 Jan 2020", "1");
        addDue(screen, "Later", day(30), "1");
        // A due dated today shows the today label. A past due shows the time-out label, two spaces
        // and its date. A later due shows just its date.
        assertEquals(screen.getString(R.string.today), text(card(screen, 0), R.id.txtDate));
        assertEquals(screen.getString(R.string.time_out) + "  01 Jan 2020", text(card(screen, 1), R.id.txtDate));
        assertEquals(day(30), text(card(screen, 2), R.id.txtDate));
    }
}
