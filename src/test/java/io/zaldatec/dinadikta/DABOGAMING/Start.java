/*
 * Resolves the activity that the app's manifest names as launcher, drives it through Robolectric's
 * whole start-up, and prints its title, its web viewer's last loaded URL and whether appViewer and
 * DeepLink1 exist. main only wraps the start() test in JUnitCore.
 */
package io.zaldatec.dinadikta.DABOGAMING;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric the way Android starts it and prints what the screen
 * holds. Its name keeps it out of the test suite; the tests launch the app through it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  public static void main(String[] args) {
    // Going through JUnitCore lets the Robolectric runner build the Android environment that
    // launch() reads its application from.
    Result result = JUnitCore.runClasses(Start.class);
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Resolves the launcher intent of the app's package from its manifest and launches that activity. */
  static mainApps launch() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create through resume, so $define and the Initialize event have run before the
    // activity comes back; the cast throws ClassCastException if the launcher is not a mainApps.
    return (mainApps)Robolectric.buildActivity(activity, intent).setup().get();
  }

  @Test
  public void start() throws Exception {
    mainApps form = launch();
    System.out.println("title: " + form.getTitle());
    System.out.println("url: " + shadowOf(form.appViewer.getView()).getLastLoadedUrl());
    System.out.println("appViewer: " + (form.appViewer == null ? "not set" : "set"));
    System.out.println("DeepLink1: " + (form.DeepLink1 == null ? "not set" : "set"));
  }
}
