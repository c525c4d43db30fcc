/*
 * Walks the app as a device would and prints each screen: it starts StandInServer, stores its base
 * URL as both app environments, builds the activity the launcher intent names, lets the main
 * looper run until the app starts another activity, prints that screen, then repeats with the new
 * intent. The walk ends when a screen starts nothing within its wait, or after ten screens.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StandInServer;

/**
 * The start (README: mvn -q test -Dtest=Start): Robolectric plays the device. It starts the server stand-in, points
 * the app at it, launches the launcher activity as Android does, follows each screen the app opens and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        Spf.put(SpfKey.ENVIRONMENT, server.baseUrl());
        Spf.put(SpfKey.ENVIRONMENTWEB, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ten screens bound the walk so an app that keeps opening screens cannot loop forever;
        // intent is null when the last screen started nothing.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = null;
            for (int i = 0; i < 100 && intent == null; i++) { // up to 10 s of the app's time
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The real sleep gives server answers arriving on OkHttp threads time to post to
                // the main looper before the next idle.
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
            }
            // Printed after the wait so the text reflects what arrived from the server;
            // "(finished)" marks a screen that closed itself.
            System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView());
        }
        server.stop();
    }

    /**
     * Depth first: a view that is not VISIBLE is skipped with its whole subtree, a WebView prints
     * its last loaded URL, a TextView its text when non-empty, and a ViewGroup recurses into its
     * children in order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView) System.out.println("   page: " + shadowOf((WebView) view).getLastLoadedUrl());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
