/*
 * Dispatches Kawa procedure calls on the Button26 screen form. Besides the shared environment,
 * event and error procedures, the form has initialisation thunks for its arrangements, labels and
 * Button27, and the Button27 click handler. Each call passes first through a matchN method, which
 * checks types and stores the arguments and their count in the CallContext. The applyN method of
 * the same arity then casts the arguments and calls the form, turning void results into
 * Values.empty and Java booleans into Boolean.TRUE or FALSE. Unknown selectors fall to ModuleBody
 * everywhere, and apply1, apply2 and apply4 rethrow failures unchanged.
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
 * Cases 1 to 16 route to the same form methods as the cases of the same numbers in Button17Frame.
 */
public class Button26Frame extends ModuleBody
{
  /**
   * Routes calls on the form's ModuleMethods by selector number. Every selector here must match
   * the number assigned in the Button26 constructor, which also sets form before any method can be
   * called.
   */
  Button26 form;
  /**
   * One-argument calls. Methods without a result return Values.empty. Selector 4 here uses the
   * lookup that defaults to Boolean.FALSE.
   */
  @Override
  public Object apply1(final ModuleMethod moduleMethod, final Object arg1) {
    try {
      switch (moduleMethod.selector) {
        case 1: {
          return this.form.getSimpleName(arg1);
        }
        case 2: {
          this.form.androidLogForm(arg1);
          return Values.empty;
        }
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol)arg1;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "lookup-in-form-environment", 1, arg1);
          }
          return this.form.lookupInFormEnvironment(symbol);
        }
        case 6: {
          Symbol symbol;
          try {
            symbol = (Symbol)arg1;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "is-bound-in-form-environment", 1, arg1);
          }
          // The Java boolean becomes Boolean.TRUE or Boolean.FALSE, the objects Kawa uses for true
          // and false.
          return this.form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 11: {
          this.form.addToFormDoAfterCreation(arg1);
          return Values.empty;
        }
        case 12: {
          this.form.sendError(arg1);
          return Values.empty;
        }
        case 13: {
          // Unlike match1, this path does not check that arg1 is a Throwable before handing it on.
          this.form.processException(arg1);
          return Values.empty;
        }
        default: {
          return super.apply1(moduleMethod, arg1);
        }
      }
    }
    catch (Throwable t) {
      // The catch also sees the WrongType errors thrown by the casts above, so they reach the
      // caller unchanged.
      throw rethrow(t);
    }
  }
  
  /**
   * To accept a call, a match method stores the arguments and their count in the context and
   * returns 0. Any non-zero result rejects the call. Selectors 4 and 6 reject non-symbols here,
   * before apply1 would cast them.
   */
  @Override
  public int match1(final ModuleMethod moduleMethod, final Object value1, final CallContext callContext) {
    switch (moduleMethod.selector) {
      // Selectors 1, 2, 11 and 12 accept any value, null included.
      case 1: {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 2: {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 4: {
        // A null value1 fails this test as well, so it is rejected.
        if (value1 instanceof Symbol) {
          callContext.value1 = value1;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        }
        // Returned before callContext is written, so nothing from this call is left in it.
        return -786431;
      }
      case 6: {
        if (value1 instanceof Symbol) {
          callContext.value1 = value1;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        }
        return -786431;
      }
      case 11: {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 12: {
        callContext.value1 = value1;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 13: {
        // null fails instanceof, so selector 13 rejects a null argument.
        if (value1 instanceof Throwable) {
          callContext.value1 = value1;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        }
        return -786431;
      }
      default: {
        // Any other selector, including two-argument ones such as 3, is left to ModuleBody.
        return super.match1(moduleMethod, value1, callContext);
      }
    }
  }
  
  /**
   * Two-argument calls. Selector 4 here takes an explicit default value instead of Boolean.FALSE.
   */
  @Override
  public Object apply2(final ModuleMethod moduleMethod, final Object arg1, final Object arg2) {
    try {
      switch (moduleMethod.selector) {
        case 3: {
          Symbol symbol;
          try {
            symbol = (Symbol)arg1;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "add-to-form-environment", 1, arg1);
          }
          this.form.addToFormEnvironment(symbol, arg2);
          return Values.empty;
        }
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol)arg1;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "lookup-in-form-environment", 1, arg1);
          }
          // arg2 is passed on as the default and is not checked.
          return this.form.lookupInFormEnvironment(symbol, arg2);
        }
        case 7: {
          Symbol symbol;
          try {
            symbol = (Symbol)arg1;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "add-to-global-var-environment", 1, arg1);
          }
          this.form.addToGlobalVarEnvironment(symbol, arg2);
          return Values.empty;
        }
        case 8: {
          // Neither argument is cast, so any values reach addToEvents.
          this.form.addToEvents(arg1, arg2);
          return Values.empty;
        }
        case 10: {
          this.form.addToGlobalVars(arg1, arg2);
          return Values.empty;
        }
        case 16: {
          // Besides selector 4, this is the only two-argument case that returns the form's result.
          return this.form.lookupHandler(arg1, arg2);
        }
        default: {
          return super.apply2(moduleMethod, arg1, arg2);
        }
      }
    }
    catch (Throwable t) {
      // As in apply1, a WrongType from the casts passes through unchanged.
      throw rethrow(t);
    }
  }
  
  /**
   * Selectors 3, 4 and 7 require a symbol as the first argument. Selectors 8, 10 and 16 accept any
   * values.
   */
  @Override
  public int match2(final ModuleMethod moduleMethod, final Object value1, final Object value2, final CallContext callContext) {
    switch (moduleMethod.selector) {
      case 3: {
        // Only value1 is checked; value2 is stored whatever it is, null included.
        if (value1 instanceof Symbol) {
          callContext.value1 = value1;
          callContext.value2 = value2;
          callContext.proc = moduleMethod;
          // pc 2 sends the stored pair on to apply2.
          callContext.pc = 2;
          return 0;
        }
        return -786431;
      }
      case 4: {
        if (value1 instanceof Symbol) {
          callContext.value1 = value1;
          callContext.value2 = value2;
          callContext.proc = moduleMethod;
          callContext.pc = 2;
          return 0;
        }
        return -786431;
      }
      case 7: {
        if (value1 instanceof Symbol) {
          callContext.value1 = value1;
          callContext.value2 = value2;
          callContext.proc = moduleMethod;
          callContext.pc = 2;
          return 0;
        }
        return -786431;
      }
      case 8: {
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
      case 10: {
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
      case 16: {
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
      default: {
        return super.match2(moduleMethod, value1, value2, callContext);
      }
    }
  }
  
  /**
   * Four-argument calls: add-to-components and the two event dispatchers. Each argument is cast to
   * the type that the form method declares, and a failed cast throws WrongType naming that
   * argument.
   */
  @Override
  public Object apply4(final ModuleMethod moduleMethod, final Object arg1, final Object arg2, final Object arg3, final Object arg4) {
    try {
      switch (moduleMethod.selector) {
        case 9: {
          // addToComponents receives all four arguments without casts.
          this.form.addToComponents(arg1, arg2, arg3, arg4);
          return Values.empty;
        }
        case 14: {
          // The casts run in argument order, so the first bad argument is the one WrongType names.
          // A non-String in both arg2 and arg3 reports index 2.
          Component component;
          try {
            // Casting null never fails, so a null arg1 gets past this point. Only match4 rejects
            // it.
            component = (Component)arg1;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "dispatchEvent", 1, arg1);
          }
          String componentName;
          try {
            componentName = (String)arg2;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "dispatchEvent", 2, arg2);
          }
          String eventName;
          try {
            eventName = (String)arg3;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "dispatchEvent", 3, arg3);
          }
          Object[] args;
          try {
            // Java arrays are covariant, so a String[] or any other reference-type array passes
            // this cast.
            args = (Object[])arg4;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "dispatchEvent", 4, arg4);
          }
          return this.form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 15: {
          Component component;
          try {
            component = (Component)arg1;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "dispatchGenericEvent", 1, arg1);
          }
          String eventName;
          try {
            eventName = (String)arg2;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "dispatchGenericEvent", 2, arg2);
          }
          boolean notAlreadyHandled;
          try {
            // Any value other than Boolean.FALSE counts as true, including null.
            notAlreadyHandled = (arg3 != Boolean.FALSE);
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "dispatchGenericEvent", 3, arg3);
          }
          Object[] args;
          try {
            args = (Object[])arg4;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "dispatchGenericEvent", 4, arg4);
          }
          // Unlike selector 14, this case returns only Values.empty, whatever the form does.
          this.form.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          return Values.empty;
        }
        default: {
          return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
        }
      }
    }
    catch (Throwable t) {
      // A WrongType from any of the casts passes through unchanged.
      throw rethrow(t);
    }
  }
  
  /**
   * Selector 9 accepts any four arguments.
   */
  @Override
  public int match4(final ModuleMethod moduleMethod, final Object value1, final Object value2, final Object value3, final Object value4, final CallContext callContext) {
    switch (moduleMethod.selector) {
      case 9: {
        // Nothing is checked for selector 9, so null or any object is accepted in every position.
        callContext.value1 = value1;
        callContext.value2 = value2;
        callContext.value3 = value3;
        callContext.value4 = value4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      }
      // Each argument position that fails its check returns its own code, one higher per position,
      // so the caller can tell which argument was rejected.
      case 14: {
        // Each argument is stored as soon as it passes, before the next one is tested. A rejected
        // call can therefore leave earlier values in callContext, while this call sets neither
        // proc nor pc. For a Component, a String and then an Integer, value1 and value2 are stored
        // and -786429 is returned.
        if (value1 instanceof Component) {
          callContext.value1 = value1;
          if (value2 instanceof String) {
            callContext.value2 = value2;
            if (value3 instanceof String) {
              callContext.value3 = value3;
              if (value4 instanceof Object[]) {
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
              }
              return -786428;
            }
            else {
              return -786429;
            }
          }
          else {
            return -786430;
          }
        }
        else {
          return -786431;
        }
      }
      case 15: {
        if (value1 instanceof Component) {
          callContext.value1 = value1;
          if (value2 instanceof String) {
            callContext.value2 = value2;
            // The handled flag is accepted whatever its type.
            callContext.value3 = value3;
            if (value4 instanceof Object[]) {
              callContext.value4 = value4;
              callContext.proc = moduleMethod;
              callContext.pc = 4;
              return 0;
            }
            else {
              // Since value3 is never checked, selector 15 never returns -786429.
              return -786428;
            }
          }
          else {
            return -786430;
          }
        }
        else {
          return -786431;
        }
      }
      default: {
        return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
      }
    }
  }
  
  /**
   * Zero-argument thunks: 17 is the null-value thunk, 18 is $define, 19 to 29 and 31 to 32 are
   * property and init thunks, and 30 is the Button27 click handler.
   */
  @Override
  public Object apply0(final ModuleMethod moduleMethod) throws Throwable {
    // There is no try block here, and the throws Throwable clause lets any failure pass as it is.
    switch (moduleMethod.selector) {
      // The static thunks need no form instance; only selectors 18 and 30 use form.
      case 17: {
        return Button26.nullValue();
      }
      case 18: {
        this.form.$define();
        return Values.empty;
      }
      case 19: {
        return Button26.formProperties();
      }
      case 20: {
        return Button26.horizontalScrollArrangementReplInit();
      }
      case 21: {
        return Button26.horizontalScrollArrangementInit();
      }
      case 22: {
        return Button26.webViewerReplInit();
      }
      case 23: {
        return Button26.webViewerInit();
      }
      case 24: {
        return Button26.horizontalArrangementReplInit();
      }
      case 25: {
        return Button26.horizontalArrangementInit();
      }
      case 26: {
        return Button26.label1ReplInit();
      }
      case 27: {
        return Button26.label1Init();
      }
      case 28: {
        return Button26.button27ReplInit();
      }
      case 29: {
        return Button26.button27Init();
      }
      case 30: {
        // The click handler's own result is returned, unlike $define, which yields Values.empty.
        return this.form.Button27$Click();
      }
      case 31: {
        return Button26.label2ReplInit();
      }
      case 32: {
        return Button26.label2Init();
      }
      default: {
        return super.apply0(moduleMethod);
      }
    }
  }
  
  /**
   * Every zero-argument selector is accepted unconditionally.
   */
  @Override
  public int match0(final ModuleMethod moduleMethod, final CallContext callContext) {
    switch (moduleMethod.selector) {
      // Only the procedure is stored, and pc 0 routes the call to apply0.
      case 17: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 18: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 19: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 20: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 21: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 22: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 23: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 24: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 25: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 26: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 27: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 28: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 29: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 30: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 31: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      case 32: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
      default: {
        // Any other selector, such as the one-argument 1, is left to ModuleBody.
        return super.match0(moduleMethod, callContext);
      }
    }
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call, so checked exceptions escape without a
    // throws clause. The method never returns; its return type only lets callers write throw
    // rethrow(t).
    throw (T)thrown;
  }
}
