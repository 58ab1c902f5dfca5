/*
 * Builds MainActivity under Robolectric after putting two numbers under the in-memory database's
 * UPDATE node, runs three seconds of clock, then prints every visible view with its id name and
 * text. Nothing is asserted, so the test passes whenever the screen builds without throwing.
 */
package com.GarnoTro.gpacalc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

// The start (README): MainActivity in Robolectric, the database seeded with UPDATE, the screen printed
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Reset comes first so that no database tree or sign-in left by another test carries over.
        Seed.reset();
        Map<String, Object> update = new HashMap<>();
        update.put("END UNDER", 339);
        update.put("V", 339);
        Seed.set("UPDATE", update);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.idle(3000);
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id has View.NO_ID (-1), and getResourceEntryName would throw on it, so
        // such views print an empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + name + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
