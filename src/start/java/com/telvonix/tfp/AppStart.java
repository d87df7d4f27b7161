package com.telvonix.tfp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would, under Robolectric: launches the manifest's launcher activity,
 * lets it hand over to the next screen by itself, and prints what that screen shows, top to
 * bottom. Run with `mvn -q -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs the launcher through create, start and resume, so its onCreate work is
        // already queued before polling begins.
        Activity first = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        System.out.println("Started " + first.getClass().getSimpleName());
        Intent next = null;
        // Waits up to ten seconds of wall time for the launcher to start another activity. Work
        // posted to the main looper runs only when it is idled here.
        long end = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(first).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(first.getClass().getSimpleName() + " opened no other screen");
        }
        // A started intent is only recorded, not acted on, so the next activity is built from it
        // here.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Now showing " + screen.getClass().getSimpleName() + ":");
        List<String[]> lines = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), lines);
        // Orders the lines by on-screen top, parsed back from the string. Lines with equal tops
        // keep tree order because List.sort is stable.
        lines.sort((a, b) -> Integer.compare(Integer.parseInt(a[0]), Integer.parseInt(b[0])));
        for (String[] line : lines) {
            System.out.println("  " + line[1]);
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Throws NullPointerException when the intent names no component, and ClassCastException
        // when the class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Adds the text, or else the hint, of each shown view under the given one, with its top. */
    private static void collect(View view, List<String[]> lines) {
        // A view that is not visible hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence shown = null;
        // Only the layout's hint is read here. Its inner edit text is visited as a child and adds
        // its own line when it has text or a hint.
        if (view instanceof TextInputLayout) {
            shown = ((TextInputLayout) view).getHint();
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text takes precedence; a view with empty text falls back to its hint.
            shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
        }
        if (shown != null && shown.length() > 0) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            lines.add(new String[]{String.valueOf(location[1]), view.getClass().getSimpleName() + ": " + shown});
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }
}
