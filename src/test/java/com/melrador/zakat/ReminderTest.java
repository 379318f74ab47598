/*
 * Checks the reminder alarms the dues list schedules when its cards are bound, and the
 * notifications ReminderBroadcast posts when an alarm fires. Alarms are read from Robolectric's
 * shadow AlarmManager and fired by sending their PendingIntent. Notifications are read back from
 * the shadow NotificationManager. The tests cover which dues get an alarm, the summary's title,
 * lines and tap target, repeated titles, and titles that are dropped once a due is paid.
 */
package com.melrador.zakat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melrador.Zakat.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.todo.TodoItem;

public class ReminderTest extends AppTest {

    /**
     * The application context, whose system services hold the alarms and notifications checked
     * here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static TodoItem due(String name, long fromNow, boolean finished) {
        TodoItem todo = new TodoItem();
        // The id is the name's length, so names of different lengths get different ids; for
        // example, "future" gets 6.
        todo.id = name.length();
        todo.name = name;
        todo.finished = finished;
        // Dated fromNow milliseconds ahead and formatted like the form's dates. The time of day is
        // lost, so 0 means today.
        todo.date = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.US)
                .format(new Date(System.currentTimeMillis() + fromNow));
        return todo;
    }

    @Test
    public void unpaidFutureDuesPostTheReminderAndSummary() throws Exception {
        MainScreen first = openList();
        addDue(first, "Savings", "01 Jan 2031", "100");
        addDue(first, "Shop", "02 Jan 2031", "100");
        // A fresh list is laid out, so binding its cards schedules alarms for both future unpaid
        // dues.
        layOut(openList());

        PendingIntent shop = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms())
            if ("Shop".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("Task name")))
                shop = alarm.operation;
        // Sending the alarm's PendingIntent delivers the broadcast, and settle lets the posted
        // work finish.
        shop.send();
        settle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is the summary. Its first two lines are Savings and Shop, and tapping
        // it opens MainActivity.
        Notification summary = shadowOf(manager).getNotification(0);
        CharSequence[] lines = summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(Arrays.asList("Savings", "Shop"), Arrays.asList(lines).subList(0, 2));
        assertEquals(app.getString(R.string.notification_title), summary.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(summary.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Two notifications in all: the summary and one other.
        assertEquals(2, shadowOf(manager).size());
    }

    @Test
    public void noAlarmForPaidOrPastDuesOrWithRemindersOff() {
        MainScreen screen = openList();
        long day = 24L * 60 * 60 * 1000;
        // Paid, today's and past dues get no alarm. A future unpaid due gets one only when the
        // notification preference is true, and it gets none once that preference is set to false.
        screen.adapter.setItems(List.of(due("paid", 10 * day, true), due("today", 0, false), due("past", -10 * day, false)));
        layOut(screen);
        assertTrue(alarms().isEmpty());

        prefs().edit().putBoolean("notification", false).commit();
        screen.adapter.setItems(List.of(due("future", 10 * day, false)));
        layOut(screen);
        assertTrue(alarms().isEmpty());

        prefs().edit().putBoolean("notification", true).commit();
        screen.adapter.setItems(List.of(due("future", 10 * day, false)));
        layOut(screen);
        assertEquals(1, alarms().size());
    }

    @Test
    public void repeatedTitlesAreListedOnce() {
        Intent intent = new Intent(app, ReminderBroadcast.class)
                .putExtra("id", 7).putExtra("Task name", "Gold")
                .putExtra("titles", new ArrayList<>(List.of("Gold", "Cash", "Gold")));
        // Calls onReceive directly with an explicit titles list. Gold appears twice, but the
        // summary keeps only first occurrences, Gold then Cash.
        new ReminderBroadcast().onReceive(app, intent);
        Notification summary = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertArrayEquals(new CharSequence[]{"Gold", "Cash"}, summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
    }

    @Test
    public void aDueShownSeveralTimesLeavesTheTitlesOnceItIsPaid() {
        MainScreen screen = openList();
        addDue(screen, "Savings", "01 Jan 2031", "100");
        layOut(screen);
        // Reloading and laying out again binds the same due more than once; once the due is saved
        // as paid, selectedTitles is empty.
        click(screen, R.id.sort_all);
        layOut(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        TodoZakatActivity form = follow(screen, TodoZakatActivity.class);
        form.finishedCheckBox.performClick();
        click(form, R.id.btnDone);
        returnResult(screen, lastIntent, form);
        layOut(screen);
        assertEquals(List.of(), screen.adapter.selectedTitles);
    }
}
