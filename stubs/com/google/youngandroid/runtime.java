// Stand-in for the language runtime (com.google.youngandroid.runtime), written from the screens'
// calls: the current form, property setting with coercion, primitive calls, opening another
// screen, and the live-development (REPL) forms of what a screen's $define does.
package com.google.youngandroid;

import android.content.Intent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kawa.lib.misc;
import kawa.standard.Scheme;

public class runtime extends ModuleBody implements Runnable {
  public static final runtime $instance = new runtime();
  /** Boolean.FALSE in the app; anything else when live development drives the screens. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  /** The form that runtime calls act on. */
  public static Form $Stthis$Mnform$St;
  public static final ModuleMethod open$Mnanother$Mnscreen = new ModuleMethod($instance, 1, "open-another-screen", 4097);

  /** The runtime's one-time setup: its static fields are all it holds, set when it is loaded. */
  @Override
  public void run() {}

  public static void initRuntime() {
    setThisForm();
  }

  /** Makes the active form the one that runtime calls act on. */
  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  /** Calls that method of the current form, which every screen has. */
  private static Object callForm(String method, Object... args) {
    try {
      return ((Procedure)GetNamedPart.getNamedPart.apply2($Stthis$Mnform$St, misc.string$To$Symbol(method))).applyN(args);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /** The value as that type ("text", "number" or "boolean"), or null when it is not one. */
  private static Object coerce(Object value, Object type) {
    switch (type.toString()) {
      case "text":
        return value == null ? null : value.toString();
      case "number":
        if (value instanceof Number)
          return value;
        try {
          return value instanceof CharSequence ? Double.valueOf(value.toString().trim()) : null;
        } catch (NumberFormatException e) {
          return null;
        }
      case "boolean":
        return value instanceof Boolean ? value : null;
      default:
        return value;
    }
  }

  /**
   * Sets a property of a component, named by its symbol in the current form's environment, to the
   * value coerced to the type.
   */
  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) {
    Object target = component instanceof Symbol ? callForm("lookupInFormEnvironment", component) : component;
    if (target == Boolean.FALSE) {
      throw new YailRuntimeError("There is no component named " + component + " on this screen", "Unknown Component");
    }
    Object coerced = coerce(value, type);
    if (coerced == null) {
      throw new YailRuntimeError("The value " + value + " for " + component + "." + property + " is not a " + type, "Property Value Error");
    }
    for (Method setter : target.getClass().getMethods()) {
      if (setter.getName().equals(property.toString()) && setter.getParameterCount() == 1) {
        Class<?> parameter = setter.getParameterTypes()[0];
        Object arg = parameter == int.class ? ((Number)coerced).intValue() : parameter == float.class ? ((Number)coerced).floatValue() : coerced;
        try {
          setter.invoke(target, arg);
        } catch (InvocationTargetException e) {
          throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
          throw rethrow(e);
        }
        return Values.empty;
      }
    }
    throw new YailRuntimeError(component + " has no property " + property, "Property Value Error");
  }

  /** Calls the procedure with each argument coerced to its type. */
  public static Object callYailPrimitive(Object procedure, Object args, Object argTypes, Object description) throws Throwable {
    LList coerced = LList.Empty;
    Object types = argTypes;
    for (Object rest = args; rest != LList.Empty; rest = ((Pair)rest).getCdr(), types = ((Pair)types).getCdr()) {
      Object arg = ((Pair)rest).getCar();
      Object value = coerce(arg, ((Pair)types).getCar());
      if (value == null) {
        throw new YailRuntimeError("The operation " + description + " cannot accept the argument " + arg, "Bad Arguments");
      }
      coerced = new Pair(value, coerced);
    }
    return Scheme.apply.apply2(procedure, LList.reverseInPlace(coerced));
  }

  /** Starts the screen of that name in the current form's app. */
  static Object openAnotherScreen(Object screenName) {
    Form form = $Stthis$Mnform$St;
    Class<?> screen;
    try {
      screen = Class.forName(form.getPackageName() + "." + screenName, true, form.getClassLoader());
    } catch (ClassNotFoundException e) {
      screen = null;
    }
    // A missing screen throws here; App Inventor's runtime reports it through the screen's
    // ErrorOccurred event instead.
    if (screen == null || !Form.class.isAssignableFrom(screen)) {
      throw new YailRuntimeError("There is no screen named " + screenName, "Screen Error");
    }
    form.startActivity(new Intent(form, screen));
    return Values.empty;
  }

  /**
   * Live development: makes the component of that type in the container named in the current
   * form's environment, binds it there under its name, and runs its init thunk.
   */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName, Object initThunk) {
    try {
      Object component = Invoke.make.apply2(type, callForm("lookupInFormEnvironment", containerName));
      callForm("addToFormEnvironment", componentName, component);
      if (initThunk != Boolean.FALSE) {
        Scheme.applyToArgs.apply1(initThunk);
      }
      return component;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /** Live development: binds the name in the current form's environment. */
  public static void addToCurrentFormEnvironment(Object name, Object value) {
    callForm("addToFormEnvironment", name, value);
  }

  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext ctx) {
    if (proc.selector != 1) {
      return super.match1(proc, value1, ctx);
    }
    ctx.value1 = value1;
    ctx.proc = proc;
    ctx.pc = 1;
    return 0;
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    return method.selector == 1 ? openAnotherScreen(arg1) : super.apply1(method, arg1);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
