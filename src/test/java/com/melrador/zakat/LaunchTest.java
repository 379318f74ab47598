/*
 * Starts the app from its launcher intent and collects the text of every visible TextView on the
 * first screen in depth-first order. It prints that list and checks it against the expected
 * labels.
 */
package com.melrador.zakat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

// Also the README's start command: prints what the first screen shows.
public class LaunchTest extends AppTest {

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so returning here also skips all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Buttons are TextViews, so their labels are collected as well.
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void launcherShowsTheHomeScreen() {
        MainActivity home = startApp();
        List<String> texts = new ArrayList<>();
        collectTexts(home.getWindow().getDecorView(), texts);
        System.out.println("Zakat is showing " + home.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        assertEquals(List.of("Zakat", "My zakat dues", "Learn zakat"), texts);
    }
}
