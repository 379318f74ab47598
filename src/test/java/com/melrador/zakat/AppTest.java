package com.melrador.zakat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrador.Zakat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

// The one shared helper: starts the app's screens as Android would and waits for their background work.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Counts tasks that have been handed over but have not finished.
     */
    private final AtomicInteger pending = new AtomicInteger();
    /**
     * One thread, so tasks run one at a time in the order they were started, like AsyncTask's
     * default serial executor.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    protected Intent lastIntent;
    protected ActivityController<?> lastController;

    @Before
    public void trackAsyncTasks() {
        // Counted before submitting, so settle never sees zero between the submit and the start.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            pending.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    // In finally, so a task that throws still lets settle finish instead of timing
                    // out.
                    pending.decrementAndGet();
                }
            });
        });
    }

    @After
    public void stopBackground() {
        // Interrupts leftover work so it does not run into the next test.
        background.shutdownNow();
    }

    // Runs the main looper until the AsyncTasks are done and the condition holds.
    protected void settle(BooleanSupplier condition) {
        // Polls for up to 15 s, sleeping 5 ms between passes.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs posted main-thread work, including onPostExecute of tasks that have finished.
            shadowOf(Looper.getMainLooper()).idle();
            if (pending.get() == 0 && condition.getAsBoolean()) {
                // That idle may run callbacks that start new tasks, so the count is checked again
                // before returning.
                shadowOf(Looper.getMainLooper()).idle();
                if (pending.get() == 0)
                    return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app did not settle");
    }

    protected void settle() {
        settle(() -> true);
    }

    // The app from the launcher activity that its manifest names, as a device starts it.
    protected MainActivity startApp() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher stops being MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        settle();
        return home;
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    // Starts the activity that `from` started last, the way the system would, and returns it.
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each start can be followed
        // once.
        lastIntent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + expected.getSimpleName() + ", got " + lastIntent,
                lastIntent != null && expected.getName().equals(lastIntent.getComponent().getClassName()));
        // Built from the very intent that was started, so the child sees its extras.
        ActivityController<T> controller = Robolectric.buildActivity(expected, lastIntent).setup();
        lastController = controller;
        settle();
        return controller.get();
    }

    // Hands the finished child's result back to the activity that started it for a result.
    protected void returnResult(Activity from, Intent request, Activity child) {
        // The child must already have called finish; its result code and intent are read from it.
        assertTrue(child.isFinishing());
        // receiveResult needs the same request intent that started the child, which is what follow
        // kept in lastIntent.
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    protected ZakatIndex openIndex() {
        MainActivity home = startApp();
        click(home, R.id.open_learn);
        return follow(home, ZakatIndex.class);
    }

    protected MainScreen openList() {
        MainActivity home = startApp();
        click(home, R.id.open_dues);
        return follow(home, MainScreen.class);
    }

    // Adds a due through the form, as the user does, and hands the result back to the list.
    protected void addDue(MainScreen screen, String name, String date, String amount) {
        click(screen, R.id.add_button);
        TodoZakatActivity form = follow(screen, TodoZakatActivity.class);
        form.titleInput.setText(name);
        form.dateInput.setText(date);
        form.amountInput.setText(amount);
        click(form, R.id.btnDone);
        // lastIntent is still the form's intent, set by follow above.
        returnResult(screen, lastIntent, form);
    }

    // Lays the list out so that its cards are bound.
    protected static RecyclerView layOut(MainScreen screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // RecyclerView creates holders only during layout. A 480×2000 px exact size leaves room
        // for the cards the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    // The app's default settings, where the settings screen and the calculator keep theirs.
    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
