/*
 * Defines one screen, built on the App Inventor runtime, that holds a web viewer and a deep-link
 * component. The constructor creates numbered procedures that mainApps$frame dispatches. $define
 * runs the body in run(CallContext). In a REPL session the body applies properties and creates
 * components at once; otherwise it queues events, components and a setup promise in the LList
 * fields. $define then registers the events, creates and binds each component, creates globals,
 * forces the promises, runs the setup thunks and calls Initialize. Afterwards dispatchEvent and
 * dispatchGenericEvent look up handlers by name in the form environment and pass failures to
 * processException.
 */
package io.zaldatec.dinadikta.DABOGAMING;

import com.appybuilder.kennicholsandroid.DeepLink.DeepLink;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class mainApps extends Form implements Runnable {
  /**
   * These four static procedures are replaced on every construction. formSetupProc goes into a
   * promise in run(ctx), the two web-viewer procs are the appViewer setup thunks, and
   * nullValueThunk fills the null-value global.
   */
  static ModuleMethod nullValueThunk;
  static ModuleMethod formSetupProc;
  static ModuleMethod webViewerReplSetupProc;
  static ModuleMethod webViewerSetupProc;
  /**
   * Cleared at the start of run(ctx) and set to this instance in $define only after run() returns,
   * so code running during the body sees null.
   */
  public static mainApps mainApps;
  public Boolean $Stdebug$Mnform$St;
  /**
   * Assigned in $define through SlotSet with the symbol appViewer as the field name, so this field
   * must keep that exact name.
   */
  public WebViewer appViewer;
  /**
   * Assigned by field name from the symbol DeepLink1 in the same way as appViewer.
   */
  public DeepLink DeepLink1;
  /**
   * Binds the form, its components and its event handler procedures to symbols. dispatchEvent and
   * dispatchGenericEvent find a handler only if it is bound here under the name they build.
   */
  public Environment form$Mnenvironment;
  /**
   * Named from the form name plus -global-vars, which gives mainApps-global-vars. $define fills it
   * from the queued globals.
   */
  public Environment global$Mnvar$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Holds (component . event) pairs, newest first. $define registers each pair for delegation, and
   * order does not matter there.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Holds (container type name thunk) lists, newest first. $define reverses the list to recover
   * the order of the add calls.
   */
  public LList components$Mnto$Mncreate;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Holds promises or thunks that $define forces, oldest first, once components and globals exist.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Each of these wraps an instance method through mainApps$frame, using the selector given in the
   * constructor.
   */
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod mainApps$Initialize;
  public final ModuleMethod mainApps$BackPressed;
  static final SimpleSymbol formName;
  static final SimpleSymbol getMessageName;
  static final SimpleSymbol nullValueName;
  static final SimpleSymbol aboutScreenProperty;
  static final SimpleSymbol textType;
  static final SimpleSymbol aboutScreenBackgroundColorProperty;
  static final IntNum aboutScreenBackgroundColor;
  static final SimpleSymbol numberType;
  static final SimpleSymbol aboutScreenTitleProperty;
  static final SimpleSymbol alignHorizontalProperty;
  static final IntNum alignHorizontalCenter;
  static final SimpleSymbol alignVerticalProperty;
  static final IntNum alignVerticalCenter;
  static final SimpleSymbol appIdProperty;
  static final SimpleSymbol appNameProperty;
  static final SimpleSymbol backgroundColorProperty;
  static final IntNum backgroundColor;
  static final SimpleSymbol navigationBarColorProperty;
  static final IntNum navigationBarColor;
  static final SimpleSymbol receiveSharedTextProperty;
  static final SimpleSymbol screenOrientationProperty;
  static final SimpleSymbol showOptionsMenuProperty;
  static final SimpleSymbol booleanType;
  static final SimpleSymbol showStatusBarProperty;
  static final SimpleSymbol titleProperty;
  static final SimpleSymbol titleVisibleProperty;
  static final SimpleSymbol deepLink1Name;
  static final SimpleSymbol enableDeepLinkMethod;
  static final SimpleSymbol appViewerName;
  /**
   * A one-element type list for the single argument of a component method call, held as a
   * PairWithPosition that also records a source file and position.
   */
  static final PairWithPosition enableDeepLinkArgTypes;
  static final SimpleSymbol goToUrlMethod;
  static final PairWithPosition goToUrlArgTypes;
  static final SimpleSymbol initializeHandlerName;
  static final SimpleSymbol initializeEvent;
  static final SimpleSymbol canGoBackOrForwardMethod;
  static final IntNum minusTwo;
  static final PairWithPosition canGoTwoBackArgTypes;
  static final SimpleSymbol goBackMethod;
  static final IntNum minusOne;
  static final PairWithPosition canGoOneBackArgTypes;
  static final SimpleSymbol backPressedHandlerName;
  static final SimpleSymbol backPressedEvent;
  static final FString webViewerReplClassName;
  static final SimpleSymbol heightProperty;
  static final SimpleSymbol homeUrlProperty;
  static final SimpleSymbol scrollbarProperty;
  static final SimpleSymbol widthProperty;
  static final SimpleSymbol zoomDisplayProperty;
  static final SimpleSymbol zoomEnabledProperty;
  static final FString webViewerClassName;
  static final FString deepLinkReplClassName;
  static final FString deepLinkClassName;
  static final SimpleSymbol getSimpleNameProcName;
  static final SimpleSymbol androidLogFormProcName;
  static final SimpleSymbol addToFormEnvironmentProcName;
  static final SimpleSymbol lookupInFormEnvironmentProcName;
  static final SimpleSymbol isBoundInFormEnvironmentProcName;
  static final SimpleSymbol addToGlobalVarEnvironmentProcName;
  static final SimpleSymbol addToEventsProcName;
  static final SimpleSymbol addToComponentsProcName;
  static final SimpleSymbol addToGlobalVarsProcName;
  static final SimpleSymbol addToFormDoAfterCreationProcName;
  static final SimpleSymbol sendErrorProcName;
  static final SimpleSymbol dispatchEventProcName;
  static final SimpleSymbol dispatchGenericEventProcName;
  static final SimpleSymbol lookupHandlerProcName;
  
  @Override
  public void run() {
    // Swaps the current consumer for VoidConsumer while the body runs, so values the body writes
    // are dropped.
    CallContext ctx = CallContext.getInstance();
    Consumer consumer = ctx.consumer;
    ctx.consumer = VoidConsumer.instance;
    Throwable exception = null;
    try {
      run(ctx);
    }
    catch (Throwable ex) { exception = ex; }
    // The caught throwable is not rethrown here; runCleanup receives it with the saved consumer
    // and settles how the run ends.
    ModuleBody.runCleanup(ctx, exception, consumer);
  }
  
  /**
   * Ignores its argument, so the log messages passed to it have no effect.
   */
  public void androidLogForm(Object message) {
  }
  
  /**
   * Sets each design property of the screen, coercing the value to the named type. It matches the
   * REPL block in run(ctx), so the two lists must be edited together. Its result is that of the
   * last call, TitleVisible.
   */
  static Object formSetup() throws Throwable {
    runtime.setAndCoerceProperty$Ex(formName, aboutScreenProperty, "mainApps", textType);
    runtime.setAndCoerceProperty$Ex(formName, aboutScreenBackgroundColorProperty, aboutScreenBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(formName, aboutScreenTitleProperty, "mainApps", textType);
    runtime.setAndCoerceProperty$Ex(formName, alignHorizontalProperty, alignHorizontalCenter, numberType);
    runtime.setAndCoerceProperty$Ex(formName, alignVerticalProperty, alignVerticalCenter, numberType);
    runtime.setAndCoerceProperty$Ex(formName, appIdProperty, "YOUR_APP_ID", textType);
    runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "DABOGAMING", textType);
    runtime.setAndCoerceProperty$Ex(formName, backgroundColorProperty, backgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(formName, navigationBarColorProperty, navigationBarColor, numberType);
    runtime.setAndCoerceProperty$Ex(formName, receiveSharedTextProperty, "none", textType);
    runtime.setAndCoerceProperty$Ex(formName, screenOrientationProperty, "user", textType);
    runtime.setAndCoerceProperty$Ex(formName, showOptionsMenuProperty, Boolean.FALSE, booleanType);
    runtime.setAndCoerceProperty$Ex(formName, showStatusBarProperty, Boolean.FALSE, booleanType);
    runtime.setAndCoerceProperty$Ex(formName, titleProperty, "mainApps", textType);
    return runtime.setAndCoerceProperty$Ex(formName, titleVisibleProperty, Boolean.FALSE, booleanType);
  }
  
  /**
   * The selectors given here must agree with the switch cases in mainApps$frame, or a call reaches
   * the wrong method or the ModuleBody default.
   */
  public mainApps() {
    ModuleInfo.register(this);
    mainApps$frame frame = new mainApps$frame();
    // Must come before any procedure is used, because the frame's instance cases go through app.
    frame.app = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameProcName, 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, androidLogFormProcName, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, addToFormEnvironmentProcName, 8194);
    // Selector 4 serves both the one-argument and the two-argument forms of
    // lookup-in-form-environment with one procedure object.
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, lookupInFormEnvironmentProcName, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, isBoundInFormEnvironmentProcName, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, addToGlobalVarEnvironmentProcName, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, addToEventsProcName, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, addToComponentsProcName, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, addToGlobalVarsProcName, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, addToFormDoAfterCreationProcName, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 12, sendErrorProcName, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 14, dispatchEventProcName, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 15, dispatchGenericEventProcName, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 16, lookupHandlerProcName, 8194);
    // These are stored in static fields, so the frame of the most recently constructed instance
    // owns them.
    nullValueThunk = new ModuleMethod(frame, 17, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime8434690150177890857.scm:620");
    this.$define = new ModuleMethod(frame, 18, "$define", 0);
    formSetupProc = new ModuleMethod(frame, 19, null, 0);
    this.mainApps$Initialize = new ModuleMethod(frame, 20, initializeHandlerName, 0);
    this.mainApps$BackPressed = new ModuleMethod(frame, 21, backPressedHandlerName, 0);
    webViewerReplSetupProc = new ModuleMethod(frame, 22, null, 0);
    webViewerSetupProc = new ModuleMethod(frame, 23, null, 0);
  }
  
  /**
   * Resets the per-form state, then for each part either acts at once or queues it for $define.
   * Each branch compares runtime.$Stthis$Mnis$Mnthe$Mnrepl$St with Boolean.FALSE, so any other
   * value, null included, takes the REPL path.
   */
  public final void run(CallContext ctx) throws Throwable {
    Consumer consumer = ctx.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // The environment is named after the form symbol, which gives mainApps.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formName));
    FString globalEnvName = strings.stringAppend(misc.symbol$To$String(formName), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make((globalEnvName == null) ? null : globalEnvName.toString());
    mainApps = null;
    this.form$Mnname$Mnsymbol = formName;
    // The four queues start empty on every run, so running the body again does not duplicate
    // earlier entries.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL the form properties are set at once, otherwise after the form has been created.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formName, aboutScreenProperty, "mainApps", textType);
      runtime.setAndCoerceProperty$Ex(formName, aboutScreenBackgroundColorProperty, aboutScreenBackgroundColor, numberType);
      runtime.setAndCoerceProperty$Ex(formName, aboutScreenTitleProperty, "mainApps", textType);
      runtime.setAndCoerceProperty$Ex(formName, alignHorizontalProperty, alignHorizontalCenter, numberType);
      runtime.setAndCoerceProperty$Ex(formName, alignVerticalProperty, alignVerticalCenter, numberType);
      runtime.setAndCoerceProperty$Ex(formName, appIdProperty, "YOUR_APP_ID", textType);
      runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "DABOGAMING", textType);
      runtime.setAndCoerceProperty$Ex(formName, backgroundColorProperty, backgroundColor, numberType);
      runtime.setAndCoerceProperty$Ex(formName, navigationBarColorProperty, navigationBarColor, numberType);
      runtime.setAndCoerceProperty$Ex(formName, receiveSharedTextProperty, "none", textType);
      runtime.setAndCoerceProperty$Ex(formName, screenOrientationProperty, "user", textType);
      runtime.setAndCoerceProperty$Ex(formName, showOptionsMenuProperty, Boolean.FALSE, booleanType);
      runtime.setAndCoerceProperty$Ex(formName, showStatusBarProperty, Boolean.FALSE, booleanType);
      runtime.setAndCoerceProperty$Ex(formName, titleProperty, "mainApps", textType);
      // Only the last property result is written to the consumer. When entered through run() that
      // consumer is VoidConsumer, so the value is dropped.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, titleVisibleProperty, Boolean.FALSE, booleanType), consumer);
    }
    else
      addToFormDoAfterCreation(new Promise(formSetupProc));
    // The handler is bound under mainApps$Initialize. lookupHandler finds it only if
    // EventDispatcher.makeFullEventName gives that same name for mainApps and Initialize.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      runtime.addToCurrentFormEnvironment(initializeHandlerName, this.mainApps$Initialize);
    else
      addToFormEnvironment(initializeHandlerName, this.mainApps$Initialize);
    // Registering the event only records the two names; dispatching still depends on the handler
    // binding above.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "mainApps", "Initialize");
    }
    else
      addToEvents(formName, initializeEvent);
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      runtime.addToCurrentFormEnvironment(backPressedHandlerName, this.mainApps$BackPressed);
    else
      addToFormEnvironment(backPressedHandlerName, this.mainApps$BackPressed);
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "mainApps", "BackPressed");
    }
    else
      addToEvents(formName, backPressedEvent);
    // Reset so the field stays null until $define assigns the new WebViewer by name.
    this.appViewer = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL the component is created at once with the REPL class name and setup thunk;
      // otherwise a (form type name thunk) entry is queued.
      Values.writeValues(runtime.addComponentWithinRepl(formName, webViewerReplClassName, appViewerName, webViewerReplSetupProc), consumer);
    }
    else
      addToComponents(formName, webViewerClassName, appViewerName, webViewerSetupProc);
    this.DeepLink1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Boolean.FALSE in the thunk slot means DeepLink1 has no setup thunk, and $define skips it.
      Values.writeValues(runtime.addComponentWithinRepl(formName, deepLinkReplClassName, deepLink1Name, Boolean.FALSE), consumer);
    }
    else
      addToComponents(formName, deepLinkClassName, deepLink1Name, Boolean.FALSE);
    runtime.initRuntime();
  }
  
  // Enables deep links into the web viewer and opens the start page.
  public Object mainApps$Initialize() throws Throwable {
    runtime.setThisForm();
    // The appViewer component object is looked up by name and passed as the single argument,
    // matching the one component type in enableDeepLinkArgTypes.
    runtime.callComponentMethod(deepLink1Name, enableDeepLinkMethod, LList.list1(runtime.lookupInCurrentFormEnvironment(appViewerName)), enableDeepLinkArgTypes);
    // The handler returns whatever GoToUrl returns.
    return runtime.callComponentMethod(appViewerName, goToUrlMethod, LList.list1("https://apps.example"), goToUrlArgTypes);
  }
  
  // Goes back when two history steps are available, closes the app when only one is.
  public Object mainApps$BackPressed() throws Throwable {
    runtime.setThisForm();
    // minusTwo (-2) is also the web viewer's Height and Width. Changing that constant changes both
    // the history step checked here and the viewer's size.
    if (runtime.callComponentMethod(appViewerName, canGoBackOrForwardMethod, LList.list1(minusTwo), canGoTwoBackArgTypes) != Boolean.FALSE) {
      // GoBack takes no arguments, so both the argument list and the type list are empty.
      return runtime.callComponentMethod(appViewerName, goBackMethod, LList.Empty, LList.Empty);
    }
    // With only one earlier page, -2 fails and -1 succeeds, so the app closes. With no earlier
    // page both checks fail and the handler returns Values.empty without acting.
    return (runtime.callComponentMethod(appViewerName, canGoBackOrForwardMethod, LList.list1(minusOne), canGoOneBackArgTypes) != Boolean.FALSE) ? runtime.callYailPrimitive(runtime.close$Mnapplication, LList.Empty, LList.Empty, "close application") : Values.empty;
  }
  
  /**
   * The body of nullValueThunk: $define calls it and binds *the-null-value* to the resulting null.
   */
  static Object nullValue() {
    return null;
  }
  
  /**
   * REPL twin of webViewerSetup. Keep the two identical. Height and Width both use minusTwo.
   */
  static Object webViewerReplSetup() throws Throwable {
    runtime.setAndCoerceProperty$Ex(appViewerName, heightProperty, minusTwo, numberType);
    runtime.setAndCoerceProperty$Ex(appViewerName, homeUrlProperty, "https://apps.example", textType);
    runtime.setAndCoerceProperty$Ex(appViewerName, scrollbarProperty, Boolean.FALSE, booleanType);
    runtime.setAndCoerceProperty$Ex(appViewerName, widthProperty, minusTwo, numberType);
    runtime.setAndCoerceProperty$Ex(appViewerName, zoomDisplayProperty, Boolean.FALSE, booleanType);
    return runtime.setAndCoerceProperty$Ex(appViewerName, zoomEnabledProperty, Boolean.FALSE, booleanType);
  }
  
  /**
   * Queued with appViewer in run(ctx) and called in $define's setup pass, after every component,
   * global and after-creation promise exists. $define ignores its result.
   */
  static Object webViewerSetup() throws Throwable {
    runtime.setAndCoerceProperty$Ex(appViewerName, heightProperty, minusTwo, numberType);
    runtime.setAndCoerceProperty$Ex(appViewerName, homeUrlProperty, "https://apps.example", textType);
    runtime.setAndCoerceProperty$Ex(appViewerName, scrollbarProperty, Boolean.FALSE, booleanType);
    runtime.setAndCoerceProperty$Ex(appViewerName, widthProperty, minusTwo, numberType);
    runtime.setAndCoerceProperty$Ex(appViewerName, zoomDisplayProperty, Boolean.FALSE, booleanType);
    return runtime.setAndCoerceProperty$Ex(appViewerName, zoomEnabledProperty, Boolean.FALSE, booleanType);
  }
  
  /**
   * dispatchGenericEvent uses this to build the any$ handler name; a WebViewer component gives
   * WebViewer. A null argument throws NullPointerException.
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }
  
  /**
   * Environment.put rebinds a name, so adding the same symbol again replaces the earlier value.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value));
    this.form$Mnenvironment.put(name, value);
  }
  
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    // Yields 1 when the environment exists and 0 when it is null, because + binds before &. Null
    // gives 1 & (1 + 1) = 0; non-null gives 1 & (0 + 1) = 1.
    int hasEnvironment = 1 & ((this.form$Mnenvironment == null) ? 1 : 0) + 1;
    // With no environment the test is false and defaultValue comes back; otherwise the bound value
    // is returned only if the name is bound.
    if ((hasEnvironment != 0) ? this.form$Mnenvironment.isBound(name) : (hasEnvironment != 0))
      return this.form$Mnenvironment.get(name);
    else
      return defaultValue;
  }
  
  public Object lookupInFormEnvironment(Symbol name) {
    // With Boolean.FALSE as the default, callers cannot tell an unbound name from a name bound to
    // false.
    return this.lookupInFormEnvironment(name, Boolean.FALSE);
  }
  
  public boolean isBoundInFormEnvironment(Symbol name) {
    // Needs form$Mnenvironment to exist; before run(ctx) has built it, this throws
    // NullPointerException.
    return this.form$Mnenvironment.isBound(name);
  }
  
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }
  
  public void addToEvents(Object componentName, Object eventName) {
    // Prepends, so the list is newest first, and adding the same pair twice keeps both entries.
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }
  
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    // The element order must match $define, which reads the container with car, the type with
    // cadr, the name with caddr and the setup thunk with cadddr.
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }
  
  public void addToGlobalVars(Object name, Object thunk) {
    // Prepends a (name thunk) list; $define reverses the list, so globals are created in the order
    // they were added.
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(name, thunk), this.global$Mnvars$Mnto$Mncreate);
  }
  
  public void addToFormDoAfterCreation(Object thunk) {
    // Newest first; $define reverses the list before forcing.
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }
  
  public void sendError(Object error) {
    // Passes null for a null error, and otherwise the error's string form.
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  public void processException(Object exception) {
    try {
      // Gets the exception's getMessage through Kawa's named-part lookup and calls it with no
      // arguments.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, getMessageName));
      // The title is the YailRuntimeError's own error type, or the fixed text Runtime Error for
      // any other throwable, and End Application is passed as the last text.
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), (exception instanceof YailRuntimeError) ? ((YailRuntimeError)exception).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable throwable) {
      // Any failure, including one raised while building the alert, is rethrown unchanged.
      throw rethrow(throwable);
    }
  }
  
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // The component name becomes a symbol so that it can be checked against the form environment.
    SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
    boolean result = false;
    // If the name is unbound, the event is unregistered from delegation and false is returned. If
    // the name is bound to a different object, compared by identity, false is returned and the
    // registration stays.
    if (this.isBoundInFormEnvironment(componentSymbol)) {
      if (this.lookupInFormEnvironment(componentSymbol) == component) {
        Object handler = this.lookupHandler(componentName, eventName);
        try {
          // The argument array becomes a Scheme list from index 0, and apply spreads it as the
          // handler's arguments.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          // result turns true only when the handler returns normally. StopBlocksExecution ends the
          // handler silently, and every other caught exception leaves result false.
          result = true;
        } catch (StopBlocksExecution stopBlocksExecution) {
        } catch (PermissionException e) {
          e.printStackTrace();
          // A PermissionException from the form's own PermissionNeeded event goes to
          // processException. One from any other component or event becomes a PermissionDenied
          // call naming the needed permission.
          if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
            this.processException(e);
          } else {
            this.PermissionDenied(component, eventName, e.getPermissionNeeded());
          }
        } catch (Throwable e) {
          this.androidLogForm(e.getMessage());
          e.printStackTrace();
          processException(e);
        }
      }
    }
    else {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    }
    return result;
  }
  
  public Object lookupHandler(Object componentName, Object eventName) {
    // Builds the full event name from the string forms of both names, then returns the bound
    // handler or Boolean.FALSE.
    return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName((componentName == null) ? null : componentName.toString(), (eventName == null) ? null : eventName.toString())));
  }
  
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // The handler name joins any$, the component's simple class name, $ and the event name. A
    // WebViewer with event E gives any$WebViewer$E.
    Object handler = this.lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend(new Object[] { "any$", this.getSimpleName(component), "$", eventName })));
    // When no generic handler is bound, nothing happens and no error is raised.
    if (handler != Boolean.FALSE) {
      // A generic handler receives the component, then notAlreadyHandled as a Scheme boolean, then
      // the event's own arguments.
      Object arglist = lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0)));
      try {
        Scheme.apply.apply2(handler, arglist);
      } catch (StopBlocksExecution stopBlocksExecution) {
      } catch (PermissionException e) {
        e.printStackTrace();
        if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
          this.processException(e);
        } else {
          this.PermissionDenied(component, eventName, e.getPermissionNeeded());
        }
      } catch (Throwable e) {
        this.androidLogForm(e.getMessage());
        e.printStackTrace();
        processException(e);
      }
    } 
  }
  
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // A failure in the body is shown through processException, and $define still goes on with
        // the remaining steps.
        run();
      } catch (Exception e) {
        this.androidLogForm(e.getMessage());
        processException(e);
      } 
      // Binding the form under its own name lets components whose container is mainApps find it in
      // the creation loop.
      mainApps = this;
      addToFormEnvironment(formName, this);
      Object entries = this.events$Mnto$Mnregister;
      while (entries != LList.Empty) {
        Pair eventPair;
        try {
          eventPair = (Pair)entries;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, entries);
        } 
        Object eventInfo = eventPair.getCar();
        Object componentObject = lists.car.apply1(eventInfo);
        // A null car or cdr gives a null name; otherwise the string form is used.
        String componentName = (componentObject == null) ? null : componentObject.toString();
        String eventName = null;
        Object eventObject = lists.cdr.apply1(eventInfo);
        if (eventObject != null)
          eventName = eventObject.toString(); 
        EventDispatcher.registerEventForDelegation(this, componentName, eventName);
        entries = eventPair.getCdr();
      } 
      try {
        // The three later component loops reuse this reversed list, so all of them follow the
        // order of the add calls.
        Object components = lists.reverse(this.components$Mnto$Mncreate);
        // Prepended after any globals queued by the body, so it comes last after the reverse below
        // and is created last.
        addToGlobalVars(nullValueName, nullValueThunk);
        // Create each component inside its container and bind it to its field and name.
        entries = components;
        while (entries != LList.Empty) {
          Pair componentPair;
          try {
            componentPair = (Pair)entries;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, entries);
          } 
          Object info = componentPair.getCar();
          // Entry layout is (container type name thunk), so caddr is the name, cadr the type and
          // car the container.
          Object componentName = lists.caddr.apply1(info);
          Object componentType = lists.cadr.apply1(info);
          Object containerName = lists.car.apply1(info);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol)containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          } 
          // An unbound container yields Boolean.FALSE, which is then passed to make as the
          // container.
          Object container = lookupInFormEnvironment(containerSymbol);
          // Invoke.make creates an instance of the class named by the type string and passes the
          // container to its constructor.
          Object component = Invoke.make.apply2(componentType, container);
          // Sets the public field whose name equals the component symbol, for example appViewer.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol)componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          } 
          // The binding comes after creation, so only components later in the list can use this
          // one as their container.
          addToFormEnvironment(componentSymbol, component);
          entries = componentPair.getCdr();
        } 
        entries = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        while (entries != LList.Empty) {
          Pair globalPair;
          try {
            globalPair = (Pair)entries;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, entries);
          } 
          Object globalVar = globalPair.getCar();
          Object globalVarName = lists.car.apply1(globalVar);
          Object globalVarThunk = lists.cadr.apply1(globalVar);
          Symbol globalVarSymbol;
          try {
            globalVarSymbol = (Symbol)globalVarName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, globalVarName);
          } 
          // The thunk runs now and its value is stored, so *the-null-value* is bound to the null
          // that nullValue returns.
          addToGlobalVarEnvironment(globalVarSymbol, Scheme.applyToArgs.apply1(globalVarThunk));
          entries = globalPair.getCdr();
        } 
        entries = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
        while (entries != LList.Empty) {
          Pair promisePair;
          try {
            promisePair = (Pair)entries;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, entries);
          } 
          // Forcing the formSetupProc promise applies the screen properties here, after the form
          // and every component are bound.
          misc.force(promisePair.getCar());
          entries = promisePair.getCdr();
        } 
        // Run the setup thunks of the components.
        entries = components;
        while (entries != LList.Empty) {
          Pair componentPair;
          try {
            componentPair = (Pair)entries;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, entries);
          } 
          Object info = componentPair.getCar();
          Object initThunk = lists.cadddr.apply1(info);
          // Components queued with Boolean.FALSE, such as DeepLink1, have no setup thunk to run.
          if (initThunk != Boolean.FALSE)
            Scheme.applyToArgs.apply1(initThunk); 
          entries = componentPair.getCdr();
        } 
        entries = components;
        while (entries != LList.Empty) {
          Pair componentPair;
          try {
            componentPair = (Pair)entries;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, entries);
          } 
          Object info = componentPair.getCar();
          Object componentName = lists.caddr.apply1(info);
          // callInitialize runs for each component only after every setup thunk has finished; the
          // component is read back from its field by name.
          callInitialize(SlotGet.field.apply2(this, componentName));
          entries = componentPair.getCdr();
        } 
        // Normal completion returns here. A YailRuntimeError from any creation step is shown, and
        // the steps after it are skipped.
        return;
      } catch (YailRuntimeError e) {
        processException(e);
      }
    } catch (Throwable throwable) {
      // Any other throwable leaves $define unchanged.
      throw rethrow(throwable);
    }
  }
  
  /**
   * Joins the names of all the symbol arguments into one symbol, so a, b and c give abc. An
   * argument that is not a Symbol throws WrongType naming symbol->string.
   */
  public static SimpleSymbol lambda1symbolAppend$V(Object[] args) throws Throwable {
    Object argList = LList.makeList(args, 0);
    LList names = LList.Empty;
    while (argList != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair)argList;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, argList);
      }
      argList = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol)car;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      // Prepending builds the name list backwards.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    // reverseInPlace puts the names back in argument order before string-append joins them.
    Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence)joined;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, joined);
    }
    return misc.string$To$Symbol(sequence);
  }
  
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
  
  static {
    // readResolve returns the interned symbol, so equal names share one instance. numberType and
    // textType must be assigned before the position pairs built from them.
    try {
      lookupHandlerProcName = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
      dispatchGenericEventProcName = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
      dispatchEventProcName = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
      sendErrorProcName = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
      addToFormDoAfterCreationProcName = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
      addToGlobalVarsProcName = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
      addToComponentsProcName = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
      addToEventsProcName = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
      addToGlobalVarEnvironmentProcName = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
      isBoundInFormEnvironmentProcName = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
      lookupInFormEnvironmentProcName = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
      addToFormEnvironmentProcName = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
      androidLogFormProcName = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
      getSimpleNameProcName = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
      // REPL and non-REPL creation use separate but equal class-name strings (deepLinkReplClassName
      // and deepLinkClassName, webViewerReplClassName and webViewerClassName). Changing a component
      // type means editing both.
      deepLinkClassName = new FString("com.appybuilder.kennicholsandroid.DeepLink.DeepLink");
      deepLinkReplClassName = new FString("com.appybuilder.kennicholsandroid.DeepLink.DeepLink");
      webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      zoomEnabledProperty = (SimpleSymbol)(new SimpleSymbol("ZoomEnabled")).readResolve();
      zoomDisplayProperty = (SimpleSymbol)(new SimpleSymbol("ZoomDisplay")).readResolve();
      widthProperty = (SimpleSymbol)(new SimpleSymbol("Width")).readResolve();
      scrollbarProperty = (SimpleSymbol)(new SimpleSymbol("Scrollbar")).readResolve();
      homeUrlProperty = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
      heightProperty = (SimpleSymbol)(new SimpleSymbol("Height")).readResolve();
      webViewerReplClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      backPressedEvent = (SimpleSymbol)(new SimpleSymbol("BackPressed")).readResolve();
      backPressedHandlerName = (SimpleSymbol)(new SimpleSymbol("mainApps$BackPressed")).readResolve();
      numberType = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
      // minusOne and minusTwo are the history steps that BackPressed passes to CanGoBackOrForward.
      canGoOneBackArgTypes = PairWithPosition.make(numberType, LList.Empty, "/tmp/1710291780367_0.741432998742391-0/youngandroidproject/../src/io/zaldatec/sampleuser/DABOGAMING/mainApps.yail", 123146);
      minusOne = IntNum.make(-1);
      goBackMethod = (SimpleSymbol)(new SimpleSymbol("GoBack")).readResolve();
      canGoTwoBackArgTypes = PairWithPosition.make(numberType, LList.Empty, "/tmp/1710291780367_0.741432998742391-0/youngandroidproject/../src/io/zaldatec/sampleuser/DABOGAMING/mainApps.yail", 122968);
      minusTwo = IntNum.make(-2);
      canGoBackOrForwardMethod = (SimpleSymbol)(new SimpleSymbol("CanGoBackOrForward")).readResolve();
      initializeEvent = (SimpleSymbol)(new SimpleSymbol("Initialize")).readResolve();
      initializeHandlerName = (SimpleSymbol)(new SimpleSymbol("mainApps$Initialize")).readResolve();
      textType = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
      goToUrlArgTypes = PairWithPosition.make(textType, LList.Empty, "/tmp/1710291780367_0.741432998742391-0/youngandroidproject/../src/io/zaldatec/sampleuser/DABOGAMING/mainApps.yail", 114890);
      goToUrlMethod = (SimpleSymbol)(new SimpleSymbol("GoToUrl")).readResolve();
      enableDeepLinkArgTypes = PairWithPosition.make((SimpleSymbol)(new SimpleSymbol("component")).readResolve(), LList.Empty, "/tmp/1710291780367_0.741432998742391-0/youngandroidproject/../src/io/zaldatec/sampleuser/DABOGAMING/mainApps.yail", 114791);
      appViewerName = (SimpleSymbol)(new SimpleSymbol("appViewer")).readResolve();
      enableDeepLinkMethod = (SimpleSymbol)(new SimpleSymbol("EnableDeepLink")).readResolve();
      deepLink1Name = (SimpleSymbol)(new SimpleSymbol("DeepLink1")).readResolve();
      titleVisibleProperty = (SimpleSymbol)(new SimpleSymbol("TitleVisible")).readResolve();
      titleProperty = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
      showStatusBarProperty = (SimpleSymbol)(new SimpleSymbol("ShowStatusBar")).readResolve();
      booleanType = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
      showOptionsMenuProperty = (SimpleSymbol)(new SimpleSymbol("ShowOptionsMenu")).readResolve();
      screenOrientationProperty = (SimpleSymbol)(new SimpleSymbol("ScreenOrientation")).readResolve();
      receiveSharedTextProperty = (SimpleSymbol)(new SimpleSymbol("ReceiveSharedText")).readResolve();
      // Colors are the unsigned value 0xFF292929.
      navigationBarColor = IntNum.make(new int[] { -14079703, 0 });
      navigationBarColorProperty = (SimpleSymbol)(new SimpleSymbol("NavigationBarColor")).readResolve();
      // aboutScreenBackgroundColor, backgroundColor and navigationBarColor are equal but separate,
      // so changing one colour leaves the others as they are.
      backgroundColor = IntNum.make(new int[] { -14079703, 0 });
      backgroundColorProperty = (SimpleSymbol)(new SimpleSymbol("BackgroundColor")).readResolve();
      appNameProperty = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
      appIdProperty = (SimpleSymbol)(new SimpleSymbol("AppId")).readResolve();
      alignVerticalCenter = IntNum.make(2);
      alignVerticalProperty = (SimpleSymbol)(new SimpleSymbol("AlignVertical")).readResolve();
      alignHorizontalCenter = IntNum.make(3);
      alignHorizontalProperty = (SimpleSymbol)(new SimpleSymbol("AlignHorizontal")).readResolve();
      aboutScreenTitleProperty = (SimpleSymbol)(new SimpleSymbol("AboutScreenTitle")).readResolve();
      aboutScreenBackgroundColor = IntNum.make(new int[] { -14079703, 0 });
      aboutScreenBackgroundColorProperty = (SimpleSymbol)(new SimpleSymbol("AboutScreenBackgroundColor")).readResolve();
      aboutScreenProperty = (SimpleSymbol)(new SimpleSymbol("AboutScreen")).readResolve();
      nullValueName = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
      getMessageName = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
      // The form symbol is assigned last, but it is first read in the constructor and in run(ctx),
      // both after this block has finished.
      formName = (SimpleSymbol)(new SimpleSymbol("mainApps")).readResolve();
    } catch (Throwable throwable) {
      // A failure during these assignments is rethrown unchanged, so class initialisation fails.
      throw rethrow(throwable);
    }
  }
}
