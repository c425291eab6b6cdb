/*
 * Finds the app's launcher activity through the package manager, then follows the screens it
 * opens. Each activity is built and set up with Robolectric, the main looper is idled, and the
 * shadow's next started intent becomes the next step, for at most 10 steps. The result is a text
 * report listing the application's superclass, each activity opened, the last screen and the
 * visible texts on it. If the app's start-up already stopped, or a step throws, the report instead
 * ends with the exception and only the project's own stack frames.
 */
package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.syvetor.vipgift.application.TestVipgiftApplication;

/**
 * The start: opens the manifest's launcher activity as a tap on the app's icon would, follows the
 * screens it opens, and prints the screen reached and the texts on it. Run by the README's start
 * command (it is not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * This method has no assertion: it only prints the report. It is here so that the runner
     * provides the Android environment.
     */
    @Test
    public void start() {
        System.out.println(run());
    }

    /** Starts the app and returns what the user sees; also used by the launch test. */
    static String run() {
        // setPackage limits the query to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The running application is TestVipgiftApplication, so its superclass names the app's
        // real class. LaunchTest checks this exact first line.
        StringBuilder out = new StringBuilder("application: " + RuntimeEnvironment.getApplication().getClass().getSuperclass().getName() + "\n");
        // If the start-up stopped, no screen is opened and the report ends with that exception.
        if (TestVipgiftApplication.startStop != null) {
            return out.append(stopped(TestVipgiftApplication.startStop)).toString();
        }
        if (found.isEmpty()) {
            return out.append("no launcher activity in the manifest").toString();
        }
        // If several activities match, only the first one is launched.
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Intent next = launch;
        Activity shown = null;
        // The loop ends when a screen starts nothing else, or after 10 activities when screens
        // keep starting one another.
        for (int step = 0; next != null && step < 10; step++) {
            try {
                // A class that is missing or is not an Activity throws here, and the catch below
                // reports it.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                // Runs the work pending on the main looper, so that a start posted by the screen
                // is queued before it is read.
                ShadowLooper.idleMainLooper();
                shown = controller.get();
                // A screen that finished itself, such as one that only passes on to the next
                // screen, is marked "(finished)".
                out.append("opened: ").append(type.getName()).append(shown.isFinishing() ? " (finished)" : "").append('\n');
                // This takes the intent off the shadow's queue. A null intent ends the loop.
                next = shadowOf(shown).getNextStartedActivity();
            } catch (Throwable e) {
                return out.append(stopped(e)).toString();
            }
        }
        // The screen reported is the last activity opened, even when it is finishing.
        out.append("screen: ").append(shown == null ? "none" : shown.getClass().getName()).append('\n');
        if (shown != null) {
            List<String> texts = new ArrayList<>();
            collectTexts(shown.getWindow().getDecorView(), texts);
            out.append("texts on screen: ").append(texts).append('\n');
        }
        return out.toString();
    }

    /**
     * Keeps only frames whose class starts with com.syvetor or unnamed, so framework and
     * Robolectric frames are dropped from the report.
     */
    private static String stopped(Throwable e) {
        StringBuilder out = new StringBuilder("stopped: ").append(e).append('\n');
        for (StackTraceElement line : e.getStackTrace()) {
            if (line.getClassName().startsWith("com.syvetor") || line.getClassName().startsWith("unnamed")) {
                out.append("    at ").append(line).append('\n');
            }
        }
        return out.toString();
    }

    /**
     * Walks the view tree depth-first in child order. A view that is not VISIBLE is skipped
     * together with all of its children.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. Any TextView subclass, such as a button, also counts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
