/*
 * Dispatches Kawa procedure calls on the Button17 screen form by selector number. Each call first
 * reaches the matchN method for its argument count, which checks argument types, stores the
 * arguments in the CallContext and returns 0 to accept. The applyN method of the same arity then
 * casts those arguments and calls the form. It turns void results into Values.empty and Java
 * booleans into Boolean.TRUE or FALSE. Selectors a switch does not know go to ModuleBody, and
 * every apply method except apply0 passes failures on unchanged through rethrow.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Routes ModuleMethod calls to the form by selector number. The numbers must match those assigned
 * in the Button17 constructor.
 */
public class Button17Frame extends ModuleBody {
  /**
   * Set by the Button17 constructor before any ModuleMethod of this frame can be called.
   */
  Button17 form;
  
  /**
   * One-argument calls. Selectors 1, 2, 11, 12 and 13 pass arg1 on without a cast, while 4 and 6
   * cast it to Symbol first. Selector 4 also appears in apply2, where the caller supplies the
   * lookup default.
   */
  @Override
  public Object apply1(ModuleMethod method, Object arg1) {
    Symbol symbol;
    // Please keep the cases in this switch in ascending (numerical) order.
    try {
      switch (method.selector) {
        case 1:
          return this.form.getSimpleName(arg1);
        case 2:
          // Void form methods yield Values.empty rather than null.
          this.form.androidLogForm(arg1); return Values.empty;
        case 4:
          try {
            // A wrong argument type becomes a WrongType error that names the procedure and the
            // 1-based argument index.
            symbol = (Symbol)arg1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg1);
          } 
          return this.form.lookupInFormEnvironment(symbol);
        case 6:
          try {
            symbol = (Symbol)arg1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "is-bound-in-form-environment", 1, arg1);
          } 
          // Converts the Java boolean to the Scheme TRUE or FALSE object.
          return !this.form.isBoundInFormEnvironment(symbol) ? Boolean.FALSE : Boolean.TRUE;
        case 11:
          this.form.addToFormDoAfterCreation(arg1); return Values.empty;
        case 12:
          this.form.sendError(arg1); return Values.empty;
        case 13:
          // Only match1 requires a Throwable for selector 13, and this path hands arg1 to
          // processException uncast.
          this.form.processException(arg1); return Values.empty;
      } 
      // Selectors not handled here fall through to ModuleBody.
      return super.apply1(method, arg1);
    } catch (Throwable throwable) {
      // The catch also sees the WrongType errors thrown by the casts above, so they reach the
      // caller as they are, not wrapped.
      throw rethrow(throwable);
    } 
  }
  
  /**
   * To accept a call, this method stores value1 and the procedure, sets pc to the argument count 1
   * and returns 0. The Symbol checks for 4 and 6 mirror the casts in apply1, so a call accepted
   * here does not fail those casts later.
   */
  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context) {
    // Please keep the cases in this switch in ascending (numerical) order.
    switch (proc.selector) {
      case 1:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 2:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 4:
        // A rejection returns before anything is written to context. -786431 is the code used
        // throughout this class for a rejected first argument, and match4 uses -786430 for a
        // rejected second one.
        if (!(value1 instanceof Symbol))
          return -786431; 
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 6:
        if (!(value1 instanceof Symbol))
          return -786431; 
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 11:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 12:
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 13:
        // null fails instanceof, so a null argument is rejected here, unlike selectors 1, 2, 11
        // and 12, which accept anything.
        if (!(value1 instanceof Throwable))
          return -786431; 
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
    } 
    // Selectors with another arity are not matched here and go to ModuleBody.
    return super.match1(proc, value1, context);
  }
  
  /**
   * Two-argument calls. Selectors 3, 4 and 7 cast arg1 to Symbol and pass arg2 through untouched,
   * while 8, 10 and 16 pass both arguments without casts. Only 4 and 16 return the form method's
   * result.
   */
  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
    Symbol symbol;
    try {
      switch (method.selector) {
        case 3:
          try {
            symbol = (Symbol)arg1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "add-to-form-environment", 1, arg1);
          } 
          this.form.addToFormEnvironment(symbol, arg2);
          return Values.empty;
        case 4:
          try {
            symbol = (Symbol)arg1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "lookup-in-form-environment", 1, arg1);
          } 
          // The two-argument form uses arg2 as the default in place of FALSE.
          return this.form.lookupInFormEnvironment(symbol, arg2);
        case 7:
          try {
            symbol = (Symbol)arg1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "add-to-global-var-environment", 1, arg1);
          } 
          this.form.addToGlobalVarEnvironment(symbol, arg2);
          return Values.empty;
        case 8:
          this.form.addToEvents(arg1, arg2);
          return Values.empty;
        case 10:
          this.form.addToGlobalVars(arg1, arg2);
          return Values.empty;
        case 16:
          return this.form.lookupHandler(arg1, arg2);
      } 
      return super.apply2(method, arg1, arg2);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }
  
  /**
   * Only value1 is checked, and only for selectors 3, 4 and 7; value2 is stored whatever it is,
   * null included. Setting pc to 2 sends the stored pair on to apply2.
   */
  @Override
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
    // Please keep the cases in this switch in ascending (numerical) order.
    switch (proc.selector) {
      case 3:
        if (!(value1 instanceof Symbol))
          return -786431; 
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 4:
        if (!(value1 instanceof Symbol))
          return -786431; 
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 7:
        if (!(value1 instanceof Symbol))
          return -786431; 
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 8:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 10:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 16:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
    } 
    return super.match2(proc, value1, value2, context);
  }
  
  /**
   * Four-argument calls. Selector 9 forwards all four arguments uncast. Selectors 14 and 15 cast
   * each argument in turn, so when two arguments are bad, WrongType names the first. For example,
   * a non-String arg2 and arg3 on selector 14 reports index 2.
   */
  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
    try {
      Component component;
      String str1, str2;
      Object[] arrayOfObject;
      boolean bool;
      switch (method.selector) {
        case 9:
          this.form.addToComponents(arg1, arg2, arg3, arg4); return Values.empty;
        case 14:
          try {
            component = (Component)arg1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchEvent", 1, arg1);
          } 
          try {
            str1 = (String)arg2;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchEvent", 2, arg2);
          } 
          try {
            str2 = (String)arg3;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchEvent", 3, arg3);
          } 
          try {
            arrayOfObject = (Object[])arg4;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchEvent", 4, arg4);
          } 
          return !this.form.dispatchEvent(component, str1, str2, arrayOfObject) ? Boolean.FALSE : Boolean.TRUE;
        case 15:
          try {
            component = (Component)arg1;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchGenericEvent", 1, arg1);
          } 
          try {
            str1 = (String)arg2;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchGenericEvent", 2, arg2);
          } 
          try {
            // Every value except Boolean.FALSE counts as true.
            bool = arg3 != Boolean.FALSE;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchGenericEvent", 3, arg3);
          } 
          try {
            arrayOfObject = (Object[])arg4;
          } catch (ClassCastException classCastException) {
            throw new WrongType(classCastException, "dispatchGenericEvent", 4, arg4);
          } 
          this.form.dispatchGenericEvent(component, str1, bool, arrayOfObject);
          return Values.empty;
      } 
      return super.apply4(method, arg1, arg2, arg3, arg4);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }
  
  /**
   * Checks arguments left to right and stores each one as soon as it passes. A rejected call can
   * therefore leave earlier values in context, while this call sets neither proc nor pc. For
   * selector 14 with a Component and then an Integer, value1 is stored and -786430 is returned.
   */
  @Override
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
    // Please keep the cases in this switch in ascending (numerical) order.
    switch (proc.selector) {
      case 9:
        context.value1 = value1;
        context.value2 = value2;
        context.value3 = value3;
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        return 0;
      case 14:
        if (!(value1 instanceof Component))
          return -786431; 
        context.value1 = value1;
        if (!(value2 instanceof String))
          return -786430; 
        context.value2 = value2;
        if (!(value3 instanceof String))
          return -786429; 
        context.value3 = value3;
        // Java arrays are covariant, so a String[] or any other reference-type array passes this
        // test and the matching cast in apply4.
        if (!(value4 instanceof Object[]))
          return -786428; 
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        return 0;
      case 15:
        if (!(value1 instanceof Component))
          return -786431; 
        context.value1 = value1;
        if (!(value2 instanceof String))
          return -786430; 
        context.value2 = value2;
        // The handled flag is accepted whatever its type.
        context.value3 = value3;
        if (!(value4 instanceof Object[]))
          return -786428; 
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        return 0;
    } 
    return super.match4(proc, value1, value2, value3, value4, context);
  }
  
  /**
   * Zero-argument thunks. Selectors 17 and 19 to 23 call static Button17 methods and so need no
   * form; only 18 uses form, to run $define. There is no try block here, and the throws clause
   * lets any failure pass as it is.
   */
  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    // Please keep the cases in this switch in ascending (numerical) order.
    switch (method.selector) {
      case 17:
        return Button17.nullValue();
      case 18:
        this.form.$define(); return Values.empty;
      case 19:
        return Button17.setupFormProperties();
      case 20:
        return Button17.setupHorizontalScrollArrangementRepl();
      case 21:
        return Button17.setupHorizontalScrollArrangement();
      case 22:
        return Button17.setupWebViewerRepl();
      case 23:
        return Button17.setupWebViewer();
    } 
    return super.apply0(method);
  }
  
  /**
   * Selectors 17 to 23 are accepted with only the procedure stored. pc 0 routes the call to
   * apply0.
   */
  @Override
  public int match0(ModuleMethod proc, CallContext context) {
    // Please keep the cases in this switch in ascending (numerical) order.
    switch (proc.selector) {
      case 17:
        context.proc = proc;
        context.pc = 0;
        return 0;
      case 18:
        context.proc = proc;
        context.pc = 0;
        return 0;
      case 19:
        context.proc = proc;
        context.pc = 0;
        return 0;
      case 20:
        context.proc = proc;
        context.pc = 0;
        return 0;
      case 21:
        context.proc = proc;
        context.pc = 0;
        return 0;
      case 22:
        context.proc = proc;
        context.pc = 0;
        return 0;
      case 23:
        context.proc = proc;
        context.pc = 0;
        return 0;
    } 
    return super.match0(proc, context);
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so checked exceptions escape without a
    // throws clause. The method never returns; its return type only lets callers write throw
    // rethrow(t), so the compiler sees that branch end.
    throw (T) thrown;
  }
}
