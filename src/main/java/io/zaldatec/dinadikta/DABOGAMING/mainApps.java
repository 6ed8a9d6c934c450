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

/**
 * The form for the mainApps screen. Outside the REPL, setup runs in two phases. run(CallContext)
 * only records events, components, global variables and deferred setup in lists. $define() then
 * builds everything from those lists. In the REPL, run(CallContext) sets properties and adds
 * components at once.
 */
public class mainApps extends Form implements Runnable {
  static ModuleMethod nullValueThunk;
  static ModuleMethod formSetupProc;
  static ModuleMethod webViewerReplSetupProc;
  static ModuleMethod webViewerSetupProc;
  public static mainApps mainApps;
  public Boolean $Stdebug$Mnform$St;
  public WebViewer appViewer;
  public DeepLink DeepLink1;
  public Environment form$Mnenvironment;
  public Environment global$Mnvar$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public LList events$Mnto$Mnregister;
  public LList components$Mnto$Mncreate;
  public LList global$Mnvars$Mnto$Mncreate;
  public LList form$Mndo$Mnafter$Mncreation;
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
  static final SimpleSymbol Lit0;
  static final SimpleSymbol Lit1;
  static final SimpleSymbol Lit2;
  static final SimpleSymbol Lit3;
  static final SimpleSymbol Lit4;
  static final SimpleSymbol Lit5;
  static final IntNum Lit6;
  static final SimpleSymbol Lit7;
  static final SimpleSymbol Lit8;
  static final SimpleSymbol Lit9;
  static final IntNum Lit10;
  static final SimpleSymbol Lit11;
  static final IntNum Lit12;
  static final SimpleSymbol Lit13;
  static final SimpleSymbol Lit14;
  static final SimpleSymbol Lit15;
  static final IntNum Lit16;
  static final SimpleSymbol Lit17;
  static final IntNum Lit18;
  static final SimpleSymbol Lit19;
  static final SimpleSymbol Lit20;
  static final SimpleSymbol Lit21;
  static final SimpleSymbol Lit22;
  static final SimpleSymbol Lit23;
  static final SimpleSymbol Lit24;
  static final SimpleSymbol Lit25;
  static final SimpleSymbol Lit26;
  static final SimpleSymbol Lit27;
  static final SimpleSymbol Lit28;
  static final PairWithPosition Lit29;
  static final SimpleSymbol Lit30;
  static final PairWithPosition Lit31;
  static final SimpleSymbol Lit32;
  static final SimpleSymbol Lit33;
  static final SimpleSymbol Lit34;
  static final IntNum Lit35;
  static final PairWithPosition Lit36;
  static final SimpleSymbol Lit37;
  static final IntNum Lit38;
  static final PairWithPosition Lit39;
  static final SimpleSymbol Lit40;
  static final SimpleSymbol Lit41;
  static final FString Lit42;
  static final SimpleSymbol Lit43;
  static final SimpleSymbol Lit44;
  static final SimpleSymbol Lit45;
  static final SimpleSymbol Lit46;
  static final SimpleSymbol Lit47;
  static final SimpleSymbol Lit48;
  static final FString Lit49;
  static final FString Lit50;
  static final FString Lit51;
  static final SimpleSymbol Lit52;
  static final SimpleSymbol Lit53;
  static final SimpleSymbol Lit54;
  static final SimpleSymbol Lit55;
  static final SimpleSymbol Lit56;
  static final SimpleSymbol Lit57;
  static final SimpleSymbol Lit58;
  static final SimpleSymbol Lit59;
  static final SimpleSymbol Lit60;
  static final SimpleSymbol Lit61;
  static final SimpleSymbol Lit62;
  static final SimpleSymbol Lit63;
  static final SimpleSymbol Lit64;
  static final SimpleSymbol Lit65;
  
  /**
   * Runs the module body with its output sent to VoidConsumer, so any values written by
   * run(CallContext) are dropped. The caller's consumer and any exception caught here go to
   * runCleanup afterwards.
   */
  @Override
public void run() {
    CallContext $ctx = CallContext.getInstance();
    Consumer $result = $ctx.consumer;
    $ctx.consumer = VoidConsumer.instance;
    Throwable exception = null;
    try {
       run($ctx);
    }
    catch (Throwable ex) { exception = ex; }
    ModuleBody.runCleanup($ctx, exception, $result);
  }
  
  /**
   * This logging hook is empty. The add-to-environment methods still format their messages, but
   * the result is never used.
   */
  public void androidLogForm(Object message) {
  }
  
  /**
   * Sets the screen properties. Outside the REPL, this runs as a deferred promise forced in
   * $define. Keep it in step with the REPL branch of run(CallContext), which sets the same
   * properties directly.
   */
  static Object formSetup() throws Throwable {
    SimpleSymbol form = Lit0;
    SimpleSymbol type = Lit4;
    SimpleSymbol type2 = Lit7;
    runtime.setAndCoerceProperty$Ex(form, Lit3, "mainApps", type);
    runtime.setAndCoerceProperty$Ex(form, Lit5, Lit6, type2);
    runtime.setAndCoerceProperty$Ex(form, Lit8, "mainApps", type);
    runtime.setAndCoerceProperty$Ex(form, Lit9, Lit10, type2);
    runtime.setAndCoerceProperty$Ex(form, Lit11, Lit12, type2);
    runtime.setAndCoerceProperty$Ex(form, Lit13, "YOUR_APP_ID", type);
    runtime.setAndCoerceProperty$Ex(form, Lit14, "DABOGAMING", type);
    runtime.setAndCoerceProperty$Ex(form, Lit15, Lit16, type2);
    runtime.setAndCoerceProperty$Ex(form, Lit17, Lit18, type2);
    runtime.setAndCoerceProperty$Ex(form, Lit19, "none", type);
    runtime.setAndCoerceProperty$Ex(form, Lit20, "user", type);
    runtime.setAndCoerceProperty$Ex(form, Lit21, Boolean.FALSE, Lit22);
    runtime.setAndCoerceProperty$Ex(form, Lit23, Boolean.FALSE, Lit22);
    runtime.setAndCoerceProperty$Ex(form, Lit24, "mainApps", type);
    return runtime.setAndCoerceProperty$Ex(form, Lit25, Boolean.FALSE, Lit22);
  }
  
  /**
   * Each ModuleMethod's selector picks a case in the match and apply switches of mainApps$frame,
   * so a selector changed here must change there too. The last argument packs the arity as max<<12
   * | min. So 4097 is exactly one argument, 8194 exactly two, 8193 one or two, 16388 exactly four,
   * and 0 none.
   */
  public mainApps() {
    ModuleInfo.register(this);
    mainApps$frame frame = new mainApps$frame();
    frame.app = this;
    ModuleMethod moduleMethod = new ModuleMethod(frame, 1, Lit52, 4097);
    this.get$Mnsimple$Mnname = moduleMethod;
    ModuleMethod moduleMethod2 = new ModuleMethod(frame, 2, Lit53, 4097);
    this.android$Mnlog$Mnform = moduleMethod2;
    ModuleMethod moduleMethod3 = new ModuleMethod(frame, 3, Lit54, 8194);
    this.add$Mnto$Mnform$Mnenvironment = moduleMethod3;
    ModuleMethod moduleMethod4 = new ModuleMethod(frame, 4, Lit55, 8193);
    this.lookup$Mnin$Mnform$Mnenvironment = moduleMethod4;
    // Selector 5 is not used. lookup-in-form-environment keeps selector 4 for both its
    // one-argument and two-argument forms.
    ModuleMethod moduleMethod5 = new ModuleMethod(frame, 6, Lit56, 4097);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = moduleMethod5;
    ModuleMethod moduleMethod6 = new ModuleMethod(frame, 7, Lit57, 8194);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = moduleMethod6;
    ModuleMethod moduleMethod7 = new ModuleMethod(frame, 8, Lit58, 8194);
    this.add$Mnto$Mnevents = moduleMethod7;
    ModuleMethod moduleMethod8 = new ModuleMethod(frame, 9, Lit59, 16388);
    this.add$Mnto$Mncomponents = moduleMethod8;
    ModuleMethod moduleMethod9 = new ModuleMethod(frame, 10, Lit60, 8194);
    this.add$Mnto$Mnglobal$Mnvars = moduleMethod9;
    ModuleMethod moduleMethod10 = new ModuleMethod(frame, 11, Lit61, 4097);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = moduleMethod10;
    ModuleMethod moduleMethod11 = new ModuleMethod(frame, 12, Lit62, 4097);
    this.send$Mnerror = moduleMethod11;
    ModuleMethod moduleMethod12 = new ModuleMethod(frame, 13, "process-exception", 4097);
    this.process$Mnexception = moduleMethod12;
    ModuleMethod moduleMethod13 = new ModuleMethod(frame, 14, Lit63, 16388);
    this.dispatchEvent = moduleMethod13;
    ModuleMethod moduleMethod14 = new ModuleMethod(frame, 15, Lit64, 16388);
    this.dispatchGenericEvent = moduleMethod14;
    ModuleMethod moduleMethod15 = new ModuleMethod(frame, 16, Lit65, 8194);
    this.lookup$Mnhandler = moduleMethod15;
    ModuleMethod moduleMethod16 = new ModuleMethod(frame, 17, null, 0);
    moduleMethod16.setProperty("source-location", "/tmp/runtime8434690150177890857.scm:620");
    nullValueThunk = moduleMethod16;
    ModuleMethod moduleMethod17 = new ModuleMethod(frame, 18, "$define", 0);
    this.$define = moduleMethod17;
    // These procedures are static but rebuilt on every construction, so they call into the frame
    // of the instance built last.
    formSetupProc = new ModuleMethod(frame, 19, null, 0);
    ModuleMethod moduleMethod18 = new ModuleMethod(frame, 20, Lit32, 0);
    this.mainApps$Initialize = moduleMethod18;
    ModuleMethod moduleMethod19 = new ModuleMethod(frame, 21, Lit40, 0);
    this.mainApps$BackPressed = moduleMethod19;
    webViewerReplSetupProc = new ModuleMethod(frame, 22, null, 0);
    webViewerSetupProc = new ModuleMethod(frame, 23, null, 0);
  }
  
/**
 * Outside the REPL this only fills the creation lists and instantiates nothing. The static
 * mainApps field is cleared here and set again only in $define, after this returns.
 */
public final void run(CallContext $ctx) throws Throwable {
    Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    SimpleSymbol formNameSymbol = Lit0;
    // The two environments are named after the form symbol: "mainApps" for components and
    // handlers, and "mainApps-global-vars" for globals.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formNameSymbol));
    FString append$Mnstrs = strings.stringAppend(misc.symbol$To$String(formNameSymbol), "-global-vars");
    this.global$Mnvar$Mnenvironment = Environment.make((append$Mnstrs == null) ? null : append$Mnstrs.toString());
    mainApps = null;
    this.form$Mnname$Mnsymbol = formNameSymbol;
    // The add-to methods prepend, so each list ends up newest first. $define reverses the
    // component, global and deferred lists to get back the order of registration.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL the form properties are set at once, otherwise after the form has been created.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      SimpleSymbol type = Lit4;
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit3, "mainApps", type);
      IntNum ret = Lit6;
      SimpleSymbol type2 = Lit7;
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit5, ret, type2);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit8, "mainApps", type);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit9, Lit10, type2);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit11, Lit12, type2);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit13, "YOUR_APP_ID", type);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit14, "DABOGAMING", type);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit15, Lit16, type2);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit17, Lit18, type2);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit19, "none", type);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit20, "user", type);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit21, Boolean.FALSE, Lit22);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit23, Boolean.FALSE, Lit22);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit24, "mainApps", type);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formNameSymbol, Lit25, Boolean.FALSE, Lit22), $result);
    }
    else
      addToFormDoAfterCreation(new Promise(formSetupProc));
    // The handler is bound under the same symbol that lookupHandler builds from the component and
    // event names, so the two must stay equal.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      runtime.addToCurrentFormEnvironment(Lit32, this.mainApps$Initialize);
    else
      addToFormEnvironment(Lit32, this.mainApps$Initialize);
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "mainApps", "Initialize");
    }
    else
      addToEvents(formNameSymbol, Lit33);
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      runtime.addToCurrentFormEnvironment(Lit40, this.mainApps$BackPressed);
    else
      addToFormEnvironment(Lit40, this.mainApps$BackPressed);
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "mainApps", "BackPressed");
    }
    else
      addToEvents(formNameSymbol, Lit41);
    // The field stays null until $define creates the component and stores it here by name. Its
    // setup thunk runs only after all components exist.
    this.appViewer = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, Lit42, Lit28, webViewerReplSetupProc), $result);
    }
    else
      addToComponents(formNameSymbol, Lit49, Lit28, webViewerSetupProc);
    // Boolean.FALSE in the init-thunk slot means this component has no property setup, and $define
    // skips it.
    this.DeepLink1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, Lit50, Lit26, Boolean.FALSE), $result);
    }
    else
      addToComponents(formNameSymbol, Lit51, Lit26, Boolean.FALSE);
    runtime.initRuntime();
  }
  
  // Enables deep links into the web viewer and opens the start page.
  public Object mainApps$Initialize() throws Throwable {
    runtime.setThisForm();
    // appViewer must already be bound in the form environment, because the component object itself
    // is handed to EnableDeepLink.
    runtime.callComponentMethod(Lit26, Lit27, LList.list1(runtime.lookupInCurrentFormEnvironment(Lit28)), Lit29);
    // This URL is the same one the web viewer setup thunks store as HomeUrl.
    return runtime.callComponentMethod(Lit28, Lit30, LList.list1("https://apps.example"), Lit31);
  }
  
  // Goes back when two history steps are available, closes the app when only one is.
  public Object mainApps$BackPressed() throws Throwable {
    runtime.setThisForm();
    // Lit35 (-2) is also the web viewer's Height and Width. Changing that constant changes both
    // the history step checked here and the viewer's size.
    if (runtime.callComponentMethod(Lit28, Lit34, LList.list1(Lit35), Lit36) != Boolean.FALSE) {
      return runtime.callComponentMethod(Lit28, Lit37, LList.Empty, LList.Empty);
    }
    // When neither history check passes, this returns Values.empty and the back press does nothing
    // more.
    return (runtime.callComponentMethod(Lit28, Lit34, LList.list1(Lit38), Lit39) != Boolean.FALSE) ? runtime.callYailPrimitive(runtime.close$Mnapplication, LList.Empty, LList.Empty, "close application") : Values.empty;
  }
  
  /**
   * $define binds this thunk's result as the global *the-null-value*.
   */
  static Object nullValue() {
    return null;
  }
  
  /**
   * REPL twin of webViewerSetup. Keep the two identical. Height and Width both use Lit35.
   */
  static Object webViewerReplSetup() throws Throwable {
    SimpleSymbol component = Lit28;
    SimpleSymbol property$Mnname = Lit43;
    IntNum ret = Lit35;
    SimpleSymbol type = Lit7;
    runtime.setAndCoerceProperty$Ex(component, property$Mnname, ret, type);
    runtime.setAndCoerceProperty$Ex(component, Lit44, "https://apps.example", Lit4);
    SimpleSymbol prop = Lit45;
    runtime.setAndCoerceProperty$Ex(component, prop, Boolean.FALSE, Lit22);
    runtime.setAndCoerceProperty$Ex(component, Lit46, ret, type);
    runtime.setAndCoerceProperty$Ex(component, Lit47, Boolean.FALSE, Lit22);
    return runtime.setAndCoerceProperty$Ex(component, Lit48, Boolean.FALSE, Lit22);
  }
  
  static Object webViewerSetup() throws Throwable {
    SimpleSymbol component = Lit28;
    SimpleSymbol property$Mnname = Lit43;
    IntNum ret = Lit35;
    SimpleSymbol type = Lit7;
    runtime.setAndCoerceProperty$Ex(component, property$Mnname, ret, type);
    runtime.setAndCoerceProperty$Ex(component, Lit44, "https://apps.example", Lit4);
    SimpleSymbol prop = Lit45;
    runtime.setAndCoerceProperty$Ex(component, prop, Boolean.FALSE, Lit22);
    runtime.setAndCoerceProperty$Ex(component, Lit46, ret, type);
    runtime.setAndCoerceProperty$Ex(component, Lit47, Boolean.FALSE, Lit22);
    return runtime.setAndCoerceProperty$Ex(component, Lit48, Boolean.FALSE, Lit22);
  }
  
  /**
   * Throws NullPointerException on a null component. The result becomes part of generic handler
   * names.
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }
  
  public void addToFormEnvironment(Symbol name, Object value) {
    this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value));
    this.form$Mnenvironment.put(name, value);
  }
  
  /**
   * Returns the default when the environment is null or the name is unbound.
   */
  public Object lookupInFormEnvironment(Symbol name, Object default$To$Value) {
    // `+` binds tighter than `&`. With a null environment this gives 1 & (1 + 1) = 0, so isBound
    // is never called on null. Otherwise it gives 1 & (0 + 1) = 1.
    int complement$To$Value = 1 & ((this.form$Mnenvironment == null) ? 1 : 0) + 1;
    if ((complement$To$Value != 0) ? this.form$Mnenvironment.isBound(name) : (complement$To$Value != 0))
      return this.form$Mnenvironment.get(name);
    else
      return default$To$Value;
  }
  
  /**
   * Unbound names give Boolean.FALSE. dispatchGenericEvent tests for exactly that value to detect
   * a missing handler.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return this.lookupInFormEnvironment(name, Boolean.FALSE);
  }
  
  /**
   * Throws NullPointerException if called before run(CallContext) has made the environment.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return this.form$Mnenvironment.isBound(name);
  }
  
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    this.androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }
  
  /**
   * Each entry is a pair (component . event). Duplicates are not filtered.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }
  
  /**
   * Entry layout is (container type name init-thunk). $define reads it back with car, cadr, caddr
   * and cadddr, so the order is fixed.
   */
  public void addToComponents(Object container$Mnname, Object component$Mntype, Object componentName, Object init$Mnthunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, componentName, init$Mnthunk), this.components$Mnto$Mncreate);
  }
  
  public void addToGlobalVars(Object name, Object thunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(name, thunk), this.global$Mnvars$Mnto$Mncreate);
  }
  
  /**
   * Entries are Promises. Each is forced once, in $define.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }
  
  /**
   * A null error is passed on as null, not as the text "null".
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  /**
   * Gets the message by calling getMessage through a Kawa named-part lookup. The alert title is
   * the error type for a YailRuntimeError and "Runtime Error" otherwise. Any failure is rethrown
   * unchecked.
   */
  public void processException(Object exception) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, Lit1));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), (exception instanceof YailRuntimeError) ? ((YailRuntimeError)exception).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Dispatches only when the name is bound to this exact component instance, compared by identity.
   * Returns true only when the handler finishes without throwing. StopBlocksExecution ends the
   * handler quietly and leaves the result false.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
    boolean result = false;
    if (this.isBoundInFormEnvironment(componentSymbol)) {
      if (this.lookupInFormEnvironment(componentSymbol) == component) {
        Object handler = this.lookupHandler(componentName, eventName);
        try {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          result = true;
        } catch (StopBlocksExecution stopBlocksExecution) {
        } catch (PermissionException e) {
          e.printStackTrace();
          // A PermissionNeeded event raised by the form itself is shown as an error. Routing it
          // into PermissionDenied again is avoided.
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
      // An unbound component name stops delegation for that event, so later events of this kind no
      // longer arrive here.
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
    }
    return result;
  }
  
  public Object lookupHandler(Object componentName, Object eventName) {
    return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName((componentName == null) ? null : componentName.toString(), (eventName == null) ? null : eventName.toString())));
  }
  
  /**
   * The handler symbol is built from the class name. For example, a WebViewer and the event
   * "GotFocus" give any$WebViewer$GotFocus. The handler gets the component and the
   * notAlreadyHandled flag ahead of the event arguments.
   */
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    Object handler = this.lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend(new Object[] { "any$", this.getSimpleName(component), "$", eventName })));
    // A missing handler looks up as Boolean.FALSE, and the event is then ignored.
    if (handler != Boolean.FALSE) {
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
  
  /**
   * Builds the form. The order of the steps matters: events are registered, components created,
   * globals bound, deferred setup forced, component setup thunks run, and then callInitialize is
   * made for each component.
   */
  @Override
public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // Errors from run() are reported, but creation goes on with whatever the lists hold by
        // then.
        run();
      } catch (Exception e) {
        this.androidLogForm(e.getMessage());
        processException(e);
      } 
      // Set only after run(), which clears it.
      mainApps = this;
      // The form must be bound under its own name before any component is created. Each component
      // looks up its container by name, and an unbound name would pass Boolean.FALSE as the
      // container.
      addToFormEnvironment(Lit0, this);
      // The event list is not reversed, so registration walks it newest first.
      Object componentInfo = this.events$Mnto$Mnregister;
      while (componentInfo != LList.Empty) {
        Pair eventPair;
        try {
          eventPair = (Pair)componentInfo;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, componentInfo);
        } 
        Object eventInfo = eventPair.getCar();
        Object componentObject = lists.car.apply1(eventInfo);
        String componentName = (componentObject == null) ? null : componentObject.toString();
        String eventName = null;
        Object eventObject = lists.cdr.apply1(eventInfo);
        if (eventObject != null)
          eventName = eventObject.toString(); 
        EventDispatcher.registerEventForDelegation(this, componentName, eventName);
        componentInfo = eventPair.getCdr();
      } 
      try {
        Object components = lists.reverse(this.components$Mnto$Mncreate);
        // Prepended here and reversed below, so *the-null-value* is the last global created.
        addToGlobalVars(Lit2, nullValueThunk);
        // Create each component inside its container and bind it to its field and name.
        componentInfo = components;
        while (componentInfo != LList.Empty) {
          Pair component$Mninfo;
          try {
            component$Mninfo = (Pair)componentInfo;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, componentInfo);
          } 
          Object info = component$Mninfo.getCar();
          Object componentName = lists.caddr.apply1(info);
          lists.cadddr.apply1(info);
          Object componentType = lists.cadr.apply1(info);
          Object containerName = lists.car.apply1(info);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol)containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          } 
          Object container = lookupInFormEnvironment(containerSymbol);
          Object component = Invoke.make.apply2(componentType, container);
          // set-field! writes to the public field with the component's name, so component names
          // must match field names such as appViewer and DeepLink1.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol)componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          } 
          addToFormEnvironment(componentSymbol, component);
          componentInfo = component$Mninfo.getCdr();
        } 
        componentInfo = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        while (componentInfo != LList.Empty) {
          Pair global$Mnvar$Mncomponent;
          try {
            global$Mnvar$Mncomponent = (Pair)componentInfo;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, componentInfo);
          } 
          Object globalVar = global$Mnvar$Mncomponent.getCar();
          Object global$Mnvar$Mnname = lists.car.apply1(globalVar);
          Object global$Mnvar$Mnthunk = lists.cadr.apply1(globalVar);
          Symbol globalVarSymbol;
          try {
            globalVarSymbol = (Symbol)global$Mnvar$Mnname;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, global$Mnvar$Mnname);
          } 
          // Each global's thunk is called exactly once, and its result is stored.
          addToGlobalVarEnvironment(globalVarSymbol, Scheme.applyToArgs.apply1(global$Mnvar$Mnthunk));
          componentInfo = global$Mnvar$Mncomponent.getCdr();
        } 
        // Deferred form setup runs after components and globals exist, and before any component's
        // own properties are set.
        componentInfo = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
        while (componentInfo != LList.Empty) {
          Pair thunk;
          try {
            thunk = (Pair)componentInfo;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, componentInfo);
          } 
          misc.force(thunk.getCar());
          componentInfo = thunk.getCdr();
        } 
        // Run the setup thunks of the components.
        componentInfo = components;
        while (componentInfo != LList.Empty) {
          Pair component$Mninfo;
          try {
            component$Mninfo = (Pair)componentInfo;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, componentInfo);
          } 
          Object info = component$Mninfo.getCar();
          lists.caddr.apply1(info);
          Object initThunk = lists.cadddr.apply1(info);
          // Boolean.FALSE marks a component without a setup thunk.
          if (initThunk != Boolean.FALSE)
            Scheme.applyToArgs.apply1(initThunk); 
          componentInfo = component$Mninfo.getCdr();
        } 
        // callInitialize is reached for a component only after every component's setup thunk has
        // run.
        componentInfo = components;
        while (componentInfo != LList.Empty) {
          Pair component$Mninfo;
          try {
            component$Mninfo = (Pair)componentInfo;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, componentInfo);
          } 
          Object info = component$Mninfo.getCar();
          Object componentName = lists.caddr.apply1(info);
          lists.cadddr.apply1(info);
          callInitialize(SlotGet.field.apply2(this, componentName));
          componentInfo = component$Mninfo.getCdr();
        } 
        return;
      } catch (YailRuntimeError e) {
        processException(e);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Joins symbol names into one symbol, for example (foo, bar) gives foobar. A non-symbol argument
   * throws WrongType naming symbol->string.
   */
  public static SimpleSymbol lambda1symbolAppend$V(Object[] args) throws Throwable {
    Object arg$Mnlist = LList.makeList(args, 0);
    LList names = LList.Empty;
    while (arg$Mnlist != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair)arg$Mnlist;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, arg$Mnlist);
      }
      arg$Mnlist = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol)car;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      // Names are prepended and then reversed in place, which gets back the argument order.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence)joined;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, joined);
    }
    return misc.string$To$Symbol(sequence);
  }
  
  /**
   * The cast to T is erased at runtime, so checked exceptions pass through without wrapping.
   * Callers write `throw rethrow(e)` so the compiler sees the statement end abruptly.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
  
  static {
    // readResolve returns the interned symbol, so equal names share one instance. Lit7 and Lit4
    // must be assigned before the position pairs built from them.
    try {
      Lit65 = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
      Lit64 = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
      Lit63 = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
      Lit62 = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
      Lit61 = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
      Lit60 = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
      Lit59 = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
      Lit58 = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
      Lit57 = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
      Lit56 = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
      Lit55 = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
      Lit54 = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
      Lit53 = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
      Lit52 = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
      // REPL and non-REPL creation use separate but equal class-name strings (Lit50/Lit51,
      // Lit42/Lit49). Changing a component type means editing both.
      Lit51 = new FString("com.appybuilder.kennicholsandroid.DeepLink.DeepLink");
      Lit50 = new FString("com.appybuilder.kennicholsandroid.DeepLink.DeepLink");
      Lit49 = new FString("com.google.appinventor.components.runtime.WebViewer");
      Lit48 = (SimpleSymbol)(new SimpleSymbol("ZoomEnabled")).readResolve();
      Lit47 = (SimpleSymbol)(new SimpleSymbol("ZoomDisplay")).readResolve();
      Lit46 = (SimpleSymbol)(new SimpleSymbol("Width")).readResolve();
      Lit45 = (SimpleSymbol)(new SimpleSymbol("Scrollbar")).readResolve();
      Lit44 = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
      Lit43 = (SimpleSymbol)(new SimpleSymbol("Height")).readResolve();
      Lit42 = new FString("com.google.appinventor.components.runtime.WebViewer");
      Lit41 = (SimpleSymbol)(new SimpleSymbol("BackPressed")).readResolve();
      Lit40 = (SimpleSymbol)(new SimpleSymbol("mainApps$BackPressed")).readResolve();
      Lit7 = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
      // Lit38 and Lit35 are the history steps that BackPressed passes to CanGoBackOrForward.
      Lit39 = PairWithPosition.make(Lit7, LList.Empty, "/tmp/1710291780367_0.741432998742391-0/youngandroidproject/../src/io/zaldatec/sampleuser/DABOGAMING/mainApps.yail", 123146);
      Lit38 = IntNum.make(-1);
      Lit37 = (SimpleSymbol)(new SimpleSymbol("GoBack")).readResolve();
      Lit36 = PairWithPosition.make(Lit7, LList.Empty, "/tmp/1710291780367_0.741432998742391-0/youngandroidproject/../src/io/zaldatec/sampleuser/DABOGAMING/mainApps.yail", 122968);
      Lit35 = IntNum.make(-2);
      Lit34 = (SimpleSymbol)(new SimpleSymbol("CanGoBackOrForward")).readResolve();
      Lit33 = (SimpleSymbol)(new SimpleSymbol("Initialize")).readResolve();
      Lit32 = (SimpleSymbol)(new SimpleSymbol("mainApps$Initialize")).readResolve();
      Lit4 = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
      Lit31 = PairWithPosition.make(Lit4, LList.Empty, "/tmp/1710291780367_0.741432998742391-0/youngandroidproject/../src/io/zaldatec/sampleuser/DABOGAMING/mainApps.yail", 114890);
      Lit30 = (SimpleSymbol)(new SimpleSymbol("GoToUrl")).readResolve();
      Lit29 = PairWithPosition.make((SimpleSymbol)(new SimpleSymbol("component")).readResolve(), LList.Empty, "/tmp/1710291780367_0.741432998742391-0/youngandroidproject/../src/io/zaldatec/sampleuser/DABOGAMING/mainApps.yail", 114791);
      Lit28 = (SimpleSymbol)(new SimpleSymbol("appViewer")).readResolve();
      Lit27 = (SimpleSymbol)(new SimpleSymbol("EnableDeepLink")).readResolve();
      Lit26 = (SimpleSymbol)(new SimpleSymbol("DeepLink1")).readResolve();
      Lit25 = (SimpleSymbol)(new SimpleSymbol("TitleVisible")).readResolve();
      Lit24 = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
      Lit23 = (SimpleSymbol)(new SimpleSymbol("ShowStatusBar")).readResolve();
      Lit22 = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
      Lit21 = (SimpleSymbol)(new SimpleSymbol("ShowOptionsMenu")).readResolve();
      Lit20 = (SimpleSymbol)(new SimpleSymbol("ScreenOrientation")).readResolve();
      Lit19 = (SimpleSymbol)(new SimpleSymbol("ReceiveSharedText")).readResolve();
      // Colors are the unsigned value 0xFF292929.
      Lit18 = IntNum.make(new int[] { -14079703, 0 });
      Lit17 = (SimpleSymbol)(new SimpleSymbol("NavigationBarColor")).readResolve();
      // Lit6, Lit16 and Lit18 are equal but separate, so changing one colour leaves the others as
      // they are.
      Lit16 = IntNum.make(new int[] { -14079703, 0 });
      Lit15 = (SimpleSymbol)(new SimpleSymbol("BackgroundColor")).readResolve();
      Lit14 = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
      Lit13 = (SimpleSymbol)(new SimpleSymbol("AppId")).readResolve();
      Lit12 = IntNum.make(2);
      Lit11 = (SimpleSymbol)(new SimpleSymbol("AlignVertical")).readResolve();
      Lit10 = IntNum.make(3);
      Lit9 = (SimpleSymbol)(new SimpleSymbol("AlignHorizontal")).readResolve();
      Lit8 = (SimpleSymbol)(new SimpleSymbol("AboutScreenTitle")).readResolve();
      Lit6 = IntNum.make(new int[] { -14079703, 0 });
      Lit5 = (SimpleSymbol)(new SimpleSymbol("AboutScreenBackgroundColor")).readResolve();
      Lit3 = (SimpleSymbol)(new SimpleSymbol("AboutScreen")).readResolve();
      Lit2 = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
      Lit1 = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
      Lit0 = (SimpleSymbol)(new SimpleSymbol("mainApps")).readResolve();
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
}
