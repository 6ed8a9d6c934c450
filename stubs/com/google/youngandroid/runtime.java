/* Stands in for App Inventor's YAIL runtime: how a form's blocks reach its components. */
package com.google.youngandroid;

import android.app.Activity;
import com.google.appinventor.components.runtime.Form;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.List;
import kawa.standard.Scheme;

public class runtime implements Runnable {
  public static runtime $instance = new runtime();
  /** Boolean.FALSE unless the Companion runs the form; callers compare by identity. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  public static Object $Stthis$Mnform$St;

  /** close-application: finishes the current form. */
  public static final Procedure close$Mnapplication = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      ((Activity)$Stthis$Mnform$St).finish();
      return Values.empty;
    }
  };

  /** The runtime's definitions are static fields, so its set-up has nothing left to do. */
  @Override
  public void run() {
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  public static void initRuntime() {
    setThisForm();
  }

  public static Object lookupInCurrentFormEnvironment(Symbol name) throws Throwable {
    return formMethod("lookupInFormEnvironment").apply1(name);
  }

  public static Object addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable {
    return formMethod("addToFormEnvironment").apply2(name, value);
  }

  private static Procedure formMethod(String name) throws Throwable {
    return (Procedure)GetNamedPart.getNamedPart.apply2($Stthis$Mnform$St, new SimpleSymbol(name));
  }

  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
    return callComponentMethod(component, property, LList.list1(value), LList.list1(type));
  }

  /** Calls the method of the component, or of the component that a symbol names, on the arguments coerced by their types. */
  public static Object callComponentMethod(Object component, Object method, Object argList, Object typeList) throws Throwable {
    Object target = component instanceof Symbol ? lookupInCurrentFormEnvironment((Symbol)component) : component;
    List<Object> args = new ArrayList<>();
    for (Object arg = argList, type = typeList; arg != LList.Empty; arg = ((Pair)arg).getCdr(), type = ((Pair)type).getCdr())
      args.add(coerce(((Pair)arg).getCar(), ((Pair)type).getCar()));
    Object result = ((Procedure)GetNamedPart.getNamedPart.apply2(target, method)).applyN(args.toArray());
    if (result instanceof Boolean)
      return (Boolean)result ? Boolean.TRUE : Boolean.FALSE;
    return result;
  }

  /** text becomes a String; numbers go to the method as the int, float or double it takes; the rest pass as they are. */
  private static Object coerce(Object value, Object type) {
    // Only text is converted in this stub and every other value passes unchanged; App Inventor's
    // runtime coerces each declared type and signals a runtime error for a value it can't coerce.
    return "text".equals(type.toString()) && value != null ? value.toString() : value;
  }

  public static Object callYailPrimitive(Object procedure, Object argList, Object typeList, String name) throws Throwable {
    // typeList and name go unused here; App Inventor's runtime coerces the arguments by typeList
    // and names the block in its error when they can't be.
    return Scheme.apply.apply2(procedure, argList);
  }

  /** In the Companion: makes the component inside its container, binds it under its name and runs its setup. */
  public static Object addComponentWithinRepl(Symbol containerName, Object typeName, Symbol componentName, Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(typeName, lookupInCurrentFormEnvironment(containerName));
    addToCurrentFormEnvironment(componentName, component);
    if (initThunk != Boolean.FALSE)
      Scheme.applyToArgs.apply1(initThunk);
    return component;
  }
}
