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
   * Set by the mainApps constructor right after the frame is built. Every instance procedure goes
   * through it.
   */
  mainApps app;
  
  /**
   * The zero-argument procedures 17 to 23 always match. pc records the argument count, and that
   * count later selects which applyN is called.
   */
  @Override
public int match0(ModuleMethod paramModuleMethod, CallContext paramCallContext) {
    switch (paramModuleMethod.selector) {
      case 17:
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 0;
        return 0;
      case 18:
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 0;
        return 0;
      case 19:
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 0;
        return 0;
      case 20:
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 0;
        return 0;
      case 21:
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 0;
        return 0;
      case 22:
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 0;
        return 0;
      case 23:
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 0;
        return 0;
    } 
    // Selectors not listed here fall through to ModuleBody, which reports no match.
    return super.match0(paramModuleMethod, paramCallContext);
  }
  
  /**
   * Selectors 4 and 6 need a Symbol. On failure, -786431 is
   * returned. That is the bad-type base -786432 plus the 1-based position of the failing argument.
   */
  @Override
public int match1(ModuleMethod paramModuleMethod, Object paramObject, CallContext paramCallContext) {
    switch (paramModuleMethod.selector) {
      case 2:
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      case 12:
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      case 1:
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      case 11:
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      // This is the one-argument form of lookup-in-form-environment. match2 handles the form with
      // a default.
      case 4:
        if (!(paramObject instanceof Symbol))
          return -786431; 
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      case 13:
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      case 6:
        if (!(paramObject instanceof Symbol))
          return -786431; 
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
    } 
    return super.match1(paramModuleMethod, paramObject, paramCallContext);
  }
  
  /**
   * Selectors 3, 4 and 7 need a Symbol as the first argument. Selectors 8, 10 and 16 take any
   * values.
   */
  @Override
public int match2(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, CallContext paramCallContext) {
    switch (paramModuleMethod.selector) {
      case 10:
        paramCallContext.value1 = paramObject1;
        paramCallContext.value2 = paramObject2;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 2;
        return 0;
      case 8:
        paramCallContext.value1 = paramObject1;
        paramCallContext.value2 = paramObject2;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 2;
        return 0;
      case 16:
        paramCallContext.value1 = paramObject1;
        paramCallContext.value2 = paramObject2;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 2;
        return 0;
      case 7:
        if (!(paramObject1 instanceof Symbol))
          return -786431; 
        paramCallContext.value1 = paramObject1;
        paramCallContext.value2 = paramObject2;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 2;
        return 0;
      case 3:
        if (!(paramObject1 instanceof Symbol))
          return -786431; 
        paramCallContext.value1 = paramObject1;
        paramCallContext.value2 = paramObject2;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 2;
        return 0;
      case 4:
        if (!(paramObject1 instanceof Symbol))
          return -786431; 
        paramCallContext.value1 = paramObject1;
        paramCallContext.value2 = paramObject2;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 2;
        return 0;
    } 
    return super.match2(paramModuleMethod, paramObject1, paramObject2, paramCallContext);
  }
  
  /**
   * -786431 to -786428 mark argument 1 to 4 as the wrong type. Checking stops at the first
   * failure.
   */
  @Override
public int match4(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, CallContext paramCallContext) {
    switch (paramModuleMethod.selector) {
      case 15:
        if (!(paramObject1 instanceof Component))
          return -786431; 
        paramCallContext.value1 = paramObject1;
        if (!(paramObject2 instanceof String))
          return -786430; 
        paramCallContext.value2 = paramObject2;
        paramCallContext.value3 = paramObject3;
        paramCallContext.value4 = paramObject4;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 4;
        return 0;
      case 14:
        if (!(paramObject1 instanceof Component))
          return -786431; 
        paramCallContext.value1 = paramObject1;
        if (!(paramObject2 instanceof String))
          return -786430; 
        paramCallContext.value2 = paramObject2;
        if (!(paramObject3 instanceof String))
          return -786429; 
        paramCallContext.value3 = paramObject3;
        if (!(paramObject4 instanceof Object[]))
          return -786428; 
        paramCallContext.value4 = paramObject4;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 4;
        return 0;
      // add-to-components takes four untyped values, stored as one list entry.
      case 9:
        paramCallContext.value1 = paramObject1;
        paramCallContext.value2 = paramObject2;
        paramCallContext.value3 = paramObject3;
        paramCallContext.value4 = paramObject4;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 4;
        return 0;
    } 
    return super.match4(paramModuleMethod, paramObject1, paramObject2, paramObject3, paramObject4, paramCallContext);
  }
  
  /**
   * Procedures that produce no useful result return Values.empty.
   */
  @Override
public Object apply1(ModuleMethod paramModuleMethod, Object paramObject) throws Throwable {
    mainApps mainApps1;
    Symbol symbol;
    switch (paramModuleMethod.selector) {
      case 2:
        this.app.androidLogForm(paramObject);
        return Values.empty;
      case 1:
        return this.app.getSimpleName(paramObject);
      case 11:
        this.app.addToFormDoAfterCreation(paramObject);
        return Values.empty;
      // A failed cast becomes a WrongType naming the Scheme procedure and the argument position,
      // so errors read in Scheme terms.
      case 4:
        mainApps1 = this.app;
        try {
          symbol = (Symbol)paramObject;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "lookup-in-form-environment", 1, paramObject);
        } 
        return mainApps1.lookupInFormEnvironment(symbol);
      case 13:
        this.app.processException(paramObject);
        return Values.empty;
      case 6:
        mainApps1 = this.app;
        try {
          symbol = (Symbol)paramObject;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "is-bound-in-form-environment", 1, paramObject);
        } 
        // A Java boolean is turned into Boolean.TRUE or Boolean.FALSE, because Scheme tests truth
        // by comparison with Boolean.FALSE.
        return mainApps1.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      case 12:
        this.app.sendError(paramObject);
        return Values.empty;
    } 
    return super.apply1(paramModuleMethod, paramObject);
  }
  
  @Override
public Object apply2(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2) throws Throwable {
    Symbol symbol1;
    mainApps mainApps1;
    switch (paramModuleMethod.selector) {
      case 10:
        this.app.addToGlobalVars(paramObject1, paramObject2);
        return Values.empty;
      case 16:
        return this.app.lookupHandler(paramObject1, paramObject2);
      case 7:
        mainApps1 = this.app;
        try {
          symbol1 = (Symbol)paramObject1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "add-to-global-var-environment", 1, paramObject1);
        } 
        mainApps1.addToGlobalVarEnvironment(symbol1, paramObject2);
        return Values.empty;
      case 8:
        this.app.addToEvents(paramObject1, paramObject2);
        return Values.empty;
      case 4:
        mainApps1 = this.app;
        try {
          symbol1 = (Symbol)paramObject1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "lookup-in-form-environment", 1, paramObject1);
        } 
        return mainApps1.lookupInFormEnvironment(symbol1, paramObject2);
      case 3:
        mainApps1 = this.app;
        try {
          symbol1 = (Symbol)paramObject1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "add-to-form-environment", 1, paramObject1);
        } 
        mainApps1.addToFormEnvironment(symbol1, paramObject2);
        return Values.empty;
    } 
    return super.apply2(paramModuleMethod, paramObject1, paramObject2);
  }
  
  @Override
public Object apply4(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4) throws Throwable {
    mainApps mainApps1;
    Component component;
    String str1;
    Object[] arrayOfObject;
    switch (paramModuleMethod.selector) {
      case 9:
        this.app.addToComponents(paramObject1, paramObject2, paramObject3, paramObject4);
        return Values.empty;
      case 15:
        mainApps1 = this.app;
        try {
          component = (Component)paramObject1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchGenericEvent", 1, paramObject1);
        } 
        try {
          str1 = (String)paramObject2;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchGenericEvent", 2, paramObject2);
        } 
        // Scheme truth rules apply: anything other than Boolean.FALSE, null included, counts as
        // true.
        boolean notAlreadyHandled = paramObject3 != Boolean.FALSE;
        try {
          arrayOfObject = (Object[])paramObject4;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchGenericEvent", 4, paramObject4);
        } 
        mainApps1.dispatchGenericEvent(component, str1, notAlreadyHandled, arrayOfObject);
        return Values.empty;
      case 14:
        mainApps1 = this.app;
        try {
          component = (Component)paramObject1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 1, paramObject1);
        } 
        try {
          str1 = (String)paramObject2;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 2, paramObject2);
        } 
        String str2;
        try {
          str2 = (String)paramObject3;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 3, paramObject3);
        } 
        try {
          arrayOfObject = (Object[])paramObject4;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 4, paramObject4);
        } 
        return mainApps1.dispatchEvent(component, str1, str2, arrayOfObject) ? Boolean.TRUE : Boolean.FALSE;
    } 
    return super.apply4(paramModuleMethod, paramObject1, paramObject2, paramObject3, paramObject4);
  }
  
  /**
   * Selector 17 returns null for *the-null-value*. Selector 18 builds the whole form through
   * $define.
   */
  @Override
public Object apply0(ModuleMethod paramModuleMethod) throws Throwable {
    switch (paramModuleMethod.selector) {
      case 17:
        return mainApps.nullValue();
      case 18:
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
    return super.apply0(paramModuleMethod);
  }
}
