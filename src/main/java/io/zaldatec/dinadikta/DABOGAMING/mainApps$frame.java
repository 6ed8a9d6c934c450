/*
 * Bridges Kawa's generic procedure calls to methods of mainApps. Each ModuleMethod that the
 * mainApps constructor builds carries a selector number. The matchN methods accept a selector at
 * one arity, store the arguments in the CallContext and set pc to the argument count. The applyN
 * methods then switch on the same selector and call the matching method. Selectors a method does
 * not list go to the ModuleBody default. The app field is the shared state: every instance case
 * goes through it, so the constructor sets it before any procedure can run.
 */
package io.zaldatec.dinadikta.DABOGAMING;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatches the form's procedures, by selector, to the mainApps instance.
 */
public class mainApps$frame extends ModuleBody {
  /**
   * Set once by the mainApps constructor right after the frame is built. Until then it is null,
   * and any selector that calls an instance method would throw NullPointerException.
   */
  mainApps app;
  
  @Override
  public int match0(ModuleMethod proc, CallContext ctx) {
    // Accepts the seven zero-argument selectors 17 to 23. pc 0 records that no argument values
    // were stored, and a 0 result marks the call as accepted.
    switch (proc.selector) {
      case 17:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 18:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 19:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 20:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 21:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 22:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 23:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
    } 
    // Adding a zero-argument procedure takes a case here and a matching case in apply0. A selector
    // missing here never reaches apply0.
    return super.match0(proc, ctx);
  }
  
  /**
   * Selectors 4 and 6 need a Symbol. On failure, -786431 is returned. That is the bad-type base
   * -786432 plus the 1-based position of the failing argument.
   */
  @Override
  public int match1(ModuleMethod proc, Object arg, CallContext ctx) {
    // Selectors 1, 2, 11, 12 and 13 call methods that take a plain Object, so they store the
    // argument without a check. pc 1 tells apply1 that only value1 is filled.
    switch (proc.selector) {
      case 2:
        ctx.value1 = arg;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 12:
        ctx.value1 = arg;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 1:
        ctx.value1 = arg;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 11:
        ctx.value1 = arg;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 4:
        // Checking here reports a wrong type before any method runs. apply1 still casts again and
        // wraps a failure in WrongType.
        if (!(arg instanceof Symbol))
          return -786431; 
        ctx.value1 = arg;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 13:
        ctx.value1 = arg;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 6:
        if (!(arg instanceof Symbol))
          return -786431; 
        ctx.value1 = arg;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
    } 
    return super.match1(proc, arg, ctx);
  }
  
  @Override
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    // Selectors 7, 3 and 4 need a Symbol as the first argument, and only that one is checked.
    // Selectors 10, 8 and 16 store both values as they are.
    switch (proc.selector) {
      case 10:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 8:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 16:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 7:
        if (!(arg1 instanceof Symbol))
          return -786431; 
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 3:
        if (!(arg1 instanceof Symbol))
          return -786431; 
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      // Selector 4 also appears in match1, so lookup-in-form-environment can be called with a name
      // alone or with a name and an explicit default.
      case 4:
        if (!(arg1 instanceof Symbol))
          return -786431; 
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
    } 
    return super.match2(proc, arg1, arg2, ctx);
  }
  
  @Override
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    // For selector 14 the four arguments are checked in order, and the first bad one decides the
    // code. With a Component, a String and then a non-String third argument, the result is -786432
    // + 3 = -786429. Selector 15 checks only the first two; its third is read as a truth value and
    // its fourth is cast in apply4.
    switch (proc.selector) {
      case 15:
        if (!(arg1 instanceof Component))
          return -786431; 
        ctx.value1 = arg1;
        if (!(arg2 instanceof String))
          return -786430; 
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      case 14:
        if (!(arg1 instanceof Component))
          return -786431; 
        ctx.value1 = arg1;
        if (!(arg2 instanceof String))
          return -786430; 
        ctx.value2 = arg2;
        if (!(arg3 instanceof String))
          return -786429; 
        ctx.value3 = arg3;
        if (!(arg4 instanceof Object[]))
          return -786428; 
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      // addToComponents takes four plain Objects and only queues them, so selector 9 needs no
      // checks.
      case 9:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
    } 
    return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
  }
  
  @Override
  public Object apply1(ModuleMethod proc, Object arg) throws Throwable {
    Symbol symbol;
    // Each Symbol case casts again and turns a ClassCastException into WrongType, naming the
    // Scheme procedure and argument 1. A direct call with a non-Symbol argument still gets a
    // Scheme-style type error.
    switch (proc.selector) {
      case 2:
        // Procedures with no useful result return Values.empty, Kawa's no-values object, rather
        // than null.
        this.app.androidLogForm(arg);
        return Values.empty;
      case 1:
        return this.app.getSimpleName(arg);
      case 11:
        this.app.addToFormDoAfterCreation(arg);
        return Values.empty;
      case 4:
        try {
          symbol = (Symbol)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg);
        } 
        return this.app.lookupInFormEnvironment(symbol);
      case 13:
        this.app.processException(arg);
        return Values.empty;
      case 6:
        try {
          symbol = (Symbol)arg;
        } catch (ClassCastException e) {
          throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
        } 
        // Boxes to the shared Boolean.TRUE and Boolean.FALSE, because the Scheme side tests
        // falsehood by identity with Boolean.FALSE.
        return this.app.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      case 12:
        this.app.sendError(arg);
        return Values.empty;
    } 
    return super.apply1(proc, arg);
  }
  
  @Override
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    Symbol symbol;
    switch (proc.selector) {
      case 10:
        this.app.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 16:
        return this.app.lookupHandler(arg1, arg2);
      case 7:
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
        } 
        this.app.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      case 8:
        this.app.addToEvents(arg1, arg2);
        return Values.empty;
      // This is the two-argument form: arg2 comes back when the name is unbound or the environment
      // is missing.
      case 4:
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        } 
        return this.app.lookupInFormEnvironment(symbol, arg2);
      case 3:
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        } 
        this.app.addToFormEnvironment(symbol, arg2);
        return Values.empty;
    } 
    return super.apply2(proc, arg1, arg2);
  }
  
  @Override
  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    Component component;
    String componentName;
    String eventName;
    Object[] args;
    switch (proc.selector) {
      case 9:
        this.app.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 15:
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
        } 
        try {
          eventName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
        } 
        // Only the Boolean.FALSE instance counts as false, so null, a number or a separately made
        // false Boolean all give true.
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
        } 
        this.app.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
        return Values.empty;
      case 14:
        try {
          component = (Component)arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 1, arg1);
        } 
        try {
          componentName = (String)arg2;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 2, arg2);
        } 
        try {
          eventName = (String)arg3;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 3, arg3);
        } 
        try {
          args = (Object[])arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        } 
        // true means a handler was found and returned normally; the value is boxed for the same
        // identity test.
        return this.app.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    } 
    return super.apply4(proc, arg1, arg2, arg3, arg4);
  }
  
  @Override
  public Object apply0(ModuleMethod proc) throws Throwable {
    // Selectors 17, 19, 22 and 23 call static methods and do not touch app; 18, 20 and 21 need the
    // instance.
    switch (proc.selector) {
      case 17:
        return mainApps.nullValue();
      case 18:
        // $define returns void, so this case supplies Values.empty itself.
        this.app.$define();
        return Values.empty;
      case 19:
        return mainApps.formSetup();
      case 20:
        return this.app.mainApps$Initialize();
      case 21:
        return this.app.mainApps$BackPressed();
      case 22:
        return mainApps.webViewerReplSetup();
      case 23:
        return mainApps.webViewerSetup();
    } 
    return super.apply0(proc);
  }
}
