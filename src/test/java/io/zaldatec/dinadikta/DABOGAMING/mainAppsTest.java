/*
 * Launches mainApps afresh before each test and checks it from outside: the screen its definition
 * builds, its web viewer's start page and link handling, back navigation, event dispatch to
 * handlers bound in its form environment, the alerts that handler errors raise, its Kawa procedure
 * fields and a Companion-mode load into the running form. Handlers are recording Procedures, so a
 * test can count runs and see each one's arguments.
 */
package io.zaldatec.dinadikta.DABOGAMING;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kawa.lib.misc;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** One test a job of the app, as the launched mainApps runs it, then the rules those jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class mainAppsTest {
  private mainApps form;
  /** The arguments of each call of a handler made by handler(). */
  private final List<List<Object>> calls = new ArrayList<>();

  /**
   * JUnit makes a new instance for each test, so form and calls start empty; launch() has already
   * run onCreate, with $define and the Initialize event.
   */
  @Before
  public void launch() throws Exception {
    form = Start.launch();
  }

  /**
   * Kawa interns symbols, so the same name gives the same Symbol; the assertSame checks on symbols
   * and the lookups by freshly made symbols rely on that.
   */
  private static Symbol symbol(String name) {
    return misc.string$To$Symbol(name);
  }

  /** A handler that records its arguments and then throws the error, if there is one. */
  private Procedure handler(RuntimeException error) {
    return new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        calls.add(Arrays.asList(args));
        if (error != null)
          throw error;
        return null;
      }
    };
  }

  private static AlertDialog latestAlert() {
    return (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void startBuildsTheScreen() {
    assertNotNull(form.appViewer);
    assertNotNull(form.DeepLink1);
    assertSame(form.appViewer, form.lookupInFormEnvironment(symbol("appViewer")));
    assertSame(form.DeepLink1, form.lookupInFormEnvironment(symbol("DeepLink1")));
    assertSame(form, form.lookupInFormEnvironment(symbol("mainApps")));
    assertTrue(form.global$Mnvar$Mnenvironment.isBound(symbol("*the-null-value*")));
    assertEquals("mainApps", form.getTitle().toString());
    assertFalse(form.getActionBar().isShowing());
    assertTrue((form.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertEquals(0xFF292929, form.getWindow().getNavigationBarColor());
    // Form.ScreenOrientation passes the name's index in ORIENTATIONS, and only "user", at index 2,
    // gives SCREEN_ORIENTATION_USER.
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, form.getRequestedOrientation());
    // WebViewer's constructor adds its WebView through Form.addView, so its parent is the form's
    // vertical LinearLayout.
    LinearLayout layout = (LinearLayout)form.appViewer.getView().getParent();
    // Gravity.CENTER is CENTER_HORIZONTAL combined with CENTER_VERTICAL; in the stub Form that
    // takes AlignHorizontal(3) together with AlignVertical(2).
    assertEquals(Gravity.CENTER, layout.getGravity());
    assertEquals(0xFF292929, ((android.graphics.drawable.ColorDrawable)layout.getBackground()).getColor());
    WebView view = form.appViewer.getView();
    // Height(-2) is the one way through WebViewer to MATCH_PARENT: size maps -2 to MATCH_PARENT,
    // which Android defines as -1, and -1 to WRAP_CONTENT, defined as -2.
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
    assertFalse(view.isVerticalScrollBarEnabled());
    assertFalse(view.getSettings().getDisplayZoomControls());
    assertFalse(view.getSettings().supportZoom());
  }

  /**
   * The deep-link client is installed only when Initialize runs, as
   * companionLoadsTheFormIntoTheRunningOne shows by checking before and after; the start page is
   * already loaded before that.
   */
  @Test
  public void initializeEnablesDeepLinksAndOpensTheStartPage() {
    WebView view = form.appViewer.getView();
    assertEquals("https://apps.example", shadowOf(view).getLastLoadedUrl());
    assertNotNull(shadowOf(view).getWebViewClient());
  }

  @Test
  public void deepLinksGoToAndroidAndWebLinksStay() {
    WebView view = form.appViewer.getView();
    WebViewClient client = shadowOf(view).getWebViewClient();
    // Each non-web scheme must be taken over and sent out as an ACTION_VIEW intent;
    // getNextStartedActivity removes the intent it returns, so each pass sees only its own.
    for (String link : new String[] { "tel:+123456", "mailto:someone@apps.example" }) {
      assertTrue(client.shouldOverrideUrlLoading(view, link));
      Intent intent = shadowOf(form).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals(Uri.parse(link), intent.getData());
    }
    assertFalse(client.shouldOverrideUrlLoading(view, "https://apps.example/page"));
    assertNull(shadowOf(form).getNextStartedActivity());
  }

  @Test
  public void backGoesBackClosesOrStays() {
    ShadowWebView history = shadowOf(form.appViewer.getView());
    history.pushEntryToHistory("https://apps.example");
    form.onBackPressed();
    assertFalse(form.isFinishing());
    history.pushEntryToHistory("https://apps.example/a");
    history.pushEntryToHistory("https://apps.example/b");
    form.onBackPressed();
    assertEquals(1, form.appViewer.getView().copyBackForwardList().getCurrentIndex());
    assertFalse(form.isFinishing());
    form.onBackPressed();
    // Finishing can come from Android's own back, which Form.onBackPressed runs when no handler
    // took the press, or from a handler that finishes the activity, as runtime's close-application
    // does.
    assertTrue(form.isFinishing());
  }

  @Test
  public void handlerErrorsShowTheRuntimeErrorAlert() {
    form.addToFormEnvironment(symbol("mainApps$Failed"), handler(new YailRuntimeError("bad list", "List Error")));
    assertFalse(form.dispatchEvent(form, "mainApps", "Failed", new Object[0]));
    assertEquals("List Error", shadowOf(latestAlert()).getTitle().toString());
    assertEquals("bad list", shadowOf(latestAlert()).getMessage().toString());

    form.addToFormEnvironment(symbol("mainApps$Crashed"), handler(new IllegalStateException("broken")));
    form.dispatchEvent(form, "mainApps", "Crashed", new Object[0]);
    assertEquals("Runtime Error", shadowOf(latestAlert()).getTitle().toString());
    assertEquals("End Application", latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // The dialog's click listener runs from a message on the main looper, so the looper must be
    // idled before finish() shows in isFinishing.
    ShadowLooper.idleMainLooper();
    assertTrue(form.isFinishing());
  }

  @Test
  public void permissionErrorsGoToPermissionDeniedUnlessTheFormNeedsThem() {
    // Among the shown code only Form.PermissionDenied titles an alert Permission Denied; its
    // message names the permission, which is checked by substring.
    form.addToFormEnvironment(symbol("mainApps$Click"), handler(new PermissionException("CAMERA")));
    form.dispatchEvent(form, "mainApps", "Click", new Object[0]);
    assertEquals("Permission Denied", shadowOf(latestAlert()).getTitle().toString());
    assertTrue(shadowOf(latestAlert()).getMessage().toString().contains("CAMERA"));

    form.addToFormEnvironment(symbol("mainApps$PermissionNeeded"), handler(new PermissionException("CAMERA")));
    form.dispatchEvent(form, "mainApps", "PermissionNeeded", new Object[0]);
    assertEquals("Runtime Error", shadowOf(latestAlert()).getTitle().toString());
  }

  @Test
  public void stopBlocksExecutionEndsTheHandlerQuietly() {
    form.addToFormEnvironment(symbol("mainApps$Stop"), handler(new StopBlocksExecution()));
    assertFalse(form.dispatchEvent(form, "mainApps", "Stop", new Object[0]));
    assertEquals(1, calls.size());
    assertNull(latestAlert());
  }

  @Test
  public void handlersRunOnlyForTheComponentTheNameIsBoundTo() {
    form.addToFormEnvironment(symbol("mainApps$Touched"), handler(null));
    // The component must be the one the name mainApps is bound to; passing appViewer under that
    // name runs nothing.
    assertFalse(form.dispatchEvent(form.appViewer, "mainApps", "Touched", new Object[0]));
    assertTrue(form.dispatchEvent(form, "mainApps", "Touched", new Object[] { "x" }));
    assertEquals(List.of(List.of("x")), calls);

    EventDispatcher.registerEventForDelegation(form, "Stranger", "Touched");
    assertFalse(EventDispatcher.dispatchEvent(form, "Touched"));
    // Even with Stranger bound to the form and a Stranger$Touched handler bound, the delegated
    // dispatch runs nothing; calls still holds only the direct call.
    form.addToFormEnvironment(symbol("Stranger"), form);
    form.addToFormEnvironment(symbol("Stranger$Touched"), handler(null));
    assertFalse(EventDispatcher.dispatchEvent(form, "Touched"));
    assertEquals(1, calls.size());
  }

  @Test
  public void genericHandlersGetTheComponentAndTheFlag() {
    form.dispatchGenericEvent(form.appViewer, "PageLoaded", true, new Object[] { "https://apps.example" });
    // Generic handlers are bound as any$, the component's simple class name, $ and the event: for
    // appViewer that is any$WebViewer$PageLoaded.
    form.addToFormEnvironment(symbol("any$WebViewer$PageLoaded"), handler(null));
    form.dispatchGenericEvent(form.appViewer, "PageLoaded", false, new Object[] { "https://apps.example" });
    // The handler receives the component, the notAlreadyHandled flag and then the event's
    // arguments; it ran although the flag was false.
    assertEquals(List.of(List.of(form.appViewer, Boolean.FALSE, "https://apps.example")), calls);
    assertNull(latestAlert());
  }

  @Test
  public void procedureFieldsReachTheirMethods() throws Throwable {
    assertSame(form.appViewer, form.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("appViewer")));
    assertSame(Boolean.FALSE, form.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("nowhere")));
    assertEquals("default", form.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("nowhere"), "default"));
    assertSame(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("DeepLink1")));
    assertEquals("WebViewer", form.get$Mnsimple$Mnname.apply1(form.appViewer));
    try {
      // Passing a String where a Symbol belongs is rejected with WrongType instead of being looked
      // up by its text.
      form.lookup$Mnin$Mnform$Mnenvironment.apply1("appViewer");
      fail();
    } catch (WrongType e) {
      assertTrue(e.getMessage().contains("Argument 1"));
      assertTrue(e.getMessage().contains("lookup-in-form-environment"));
    }
    form.addToFormEnvironment(symbol("mainApps$Tapped"), handler(null));
    assertSame(Boolean.TRUE, form.dispatchEvent.apply4(form, "mainApps", "Tapped", new Object[0]));
    form.addToFormEnvironment(symbol("any$WebViewer$Tapped"), handler(null));
    form.dispatchGenericEvent.apply4(form.appViewer, "Tapped", Boolean.TRUE, new Object[0]);
    assertEquals(2, calls.size());
    form.process$Mnexception.apply1(new YailRuntimeError("oops", "Oops Error"));
    assertEquals("Oops Error", shadowOf(latestAlert()).getTitle().toString());
    // symbolAppend joins the names of its symbols, app and Viewer, into the interned symbol
    // appViewer.
    assertSame(symbol("appViewer"), mainApps.lambda1symbolAppend$V(new Object[] { symbol("app"), symbol("Viewer") }));
  }

  @Test
  public void lookupBeforeTheEnvironmentExistsGivesTheDefault() {
    // A mainApps that was only constructed, never created as an activity, must still answer a
    // lookup, here with the default.
    assertEquals("default", new mainApps().lookupInFormEnvironment(symbol("appViewer"), "default"));
  }

  @Test
  public void sendErrorHandsTheTextOnAndKeepsNull() {
    // The text sent is the throwable's toString, class name then message; this stub's
    // RetValManager writes it to Android's log under its own name.
    form.sendError(new IllegalStateException("lost"));
    form.sendError(null);
    List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("RetValManager");
    assertEquals("java.lang.IllegalStateException: lost", sent.get(0).msg);
    assertNull(sent.get(1).msg);
  }

  @Test
  public void companionLoadsTheFormIntoTheRunningOne() {
    form.setTitle("before");
    mainApps live = new mainApps();
    // With the flag set, running the module body loads its definitions into the running form; live
    // never becomes an activity, so they land in form, which Form.getActiveForm returns since
    // form's onCreate ran.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      live.run();
    } finally {
      // The flag is static, so leaving it set would put every later test in Companion mode.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
    assertEquals("mainApps", form.getTitle().toString());
    assertSame(live.mainApps$Initialize, form.lookupInFormEnvironment(symbol("mainApps$Initialize")));
    assertSame(live.mainApps$BackPressed, form.lookupInFormEnvironment(symbol("mainApps$BackPressed")));
    WebViewer viewer = (WebViewer)form.lookupInFormEnvironment(symbol("appViewer"));
    // appViewer is rebound to a new WebViewer made inside form, which loads the start page at once
    // but gets its deep-link client only when Initialize is dispatched.
    assertNotSame(form.appViewer, viewer);
    assertEquals("https://apps.example", shadowOf(viewer.getView()).getLastLoadedUrl());
    assertNull(shadowOf(viewer.getView()).getWebViewClient());
    EventDispatcher.dispatchEvent(form, "Initialize");
    assertNotNull(shadowOf(viewer.getView()).getWebViewClient());
  }
}
