/*
 * Routes calls on the ModuleMethod handles built in the Button24 constructor back to that form's
 * Java methods. For an N-argument call, matchN checks the argument types for the handle's selector
 * and stores them in the CallContext. applyN then casts the arguments and invokes the form method
 * chosen by the same selector. Cast failures become WrongType errors naming the Scheme procedure
 * and argument position, selectors not handled here fall through to ModuleBody, and the form field
 * must be set before any handle is used.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Button24Frame extends ModuleBody {
   /**
    * Set by the Button24 constructor right after the frame is created; every apply case
    * dereferences it.
    */
   Button24 form;

   /**
    * Handles 17 to 23 are the thunks and $define; they have no arguments to check, so each only
    * records the procedure with pc 0.
    */
   @Override
   public int match0(ModuleMethod proc, CallContext context) {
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
         default:
            return super.match0(proc, context);
      }
   }

   /**
    * Selector 18 runs the whole form setup through $define and returns no values; the other
    * selectors return whatever their property-setting thunk returned.
    */
   @Override
   public Object apply0(ModuleMethod method) throws Throwable {
      Object result;
      switch (method.selector) {
         case 17:
            result = Button24.returnNull();
            break;
         case 18:
            this.form.$define();
            result = Values.empty;
            break;
         case 19:
            result = Button24.setFormProperties();
            break;
         case 20:
            result = Button24.setArrangementSizeRepl();
            break;
         case 21:
            result = Button24.setArrangementSize();
            break;
         case 22:
            result = Button24.setWebViewerPropertiesRepl();
            break;
         case 23:
            result = Button24.setWebViewerProperties();
            break;
         default:
            // Unknown selectors go to ModuleBody, and anything it throws is rethrown unchanged.
            try {
               result = super.apply0(method);
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
      }

      return result;
   }

   /**
    * One-argument matches: selectors 4 and 6 require a Symbol and 13 requires a Throwable. When a
    * check fails, a negative code is returned instead of 0 and the context is left untouched.
    */
   @Override
   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      switch(proc.selector) {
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
         // Selector 4 appears here and in match2 because lookup-in-form-environment accepts one or
         // two arguments.
         case 4:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 6:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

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
            if (!(value1 instanceof Throwable)) {
               return -786431;
            }

            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         default:
            return super.match1(proc, value1, context);
      }
   }

   /**
    * Void form methods return Values.empty; the boolean from isBoundInFormEnvironment is boxed to
    * TRUE or FALSE.
    */
   @Override
   public Object apply1(ModuleMethod method, Object arg) {
      Object result;
      switch(method.selector) {
         case 1:
            result = this.form.getSimpleName(arg);
            break;
         case 2:
            this.form.androidLogForm(arg);
            result = Values.empty;
            break;
         // A non-Symbol argument fails the cast and is reported as a WrongType for argument 1.
         case 4:
            try {
               result = this.form.lookupInFormEnvironment((Symbol)arg);
               return result;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "lookup-in-form-environment", 1, arg);
            }
         case 6:
            boolean bound;
            try {
               bound = this.form.isBoundInFormEnvironment((Symbol)arg);
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "is-bound-in-form-environment", 1, arg);
            }

            result = bound ? Boolean.TRUE : Boolean.FALSE;
            break;
         case 11:
            this.form.addToFormDoAfterCreation(arg);
            result = Values.empty;
            break;
         case 12:
            this.form.sendError(arg);
            result = Values.empty;
            break;
         case 13:
            this.form.processException(arg);
            result = Values.empty;
            break;
         default:
            try {
               result = super.apply1(method, arg);
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
      }

      return result;
   }

   /**
    * Two-argument matches: selectors 3, 4 and 7 require a Symbol as the first argument; 8, 10 and
    * 16 accept any values.
    */
   @Override
   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      switch(proc.selector) {
         case 3:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         case 4:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         case 7:
            if (!(value1 instanceof Symbol)) {
               return -786431;
            }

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
         default:
            return super.match2(proc, value1, value2, context);
      }
   }

   /**
    * With two arguments, selector 4 uses arg2 as the default returned when the symbol is unbound.
    */
   @Override
   public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
      Object result;
      switch(method.selector) {
         case 3:
            try {
               this.form.addToFormEnvironment((Symbol)arg1, arg2);
               result = Values.empty;
               return result;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "add-to-form-environment", 1, arg1);
            }
         case 4:
            try {
               result = this.form.lookupInFormEnvironment((Symbol)arg1, arg2);
               return result;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "lookup-in-form-environment", 1, arg1);
            }
         case 7:
            try {
               this.form.addToGlobalVarEnvironment((Symbol)arg1, arg2);
               result = Values.empty;
               return result;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "add-to-global-var-environment", 1, arg1);
            }
         case 8:
            this.form.addToEvents(arg1, arg2);
            result = Values.empty;
            break;
         case 10:
            this.form.addToGlobalVars(arg1, arg2);
            result = Values.empty;
            break;
         case 16:
            result = this.form.lookupHandler(arg1, arg2);
            break;
         default:
            try {
               result = super.apply2(method, arg1, arg2);
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
      }

      return result;
   }

   /**
    * Selector 9 takes any four values. Selectors 14 and 15 check each argument in turn, storing
    * the ones already checked, and return a code that differs with the position of the first bad
    * argument.
    */
   @Override
   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      switch(proc.selector) {
         case 9:
            context.value1 = value1;
            context.value2 = value2;
            context.value3 = value3;
            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            return 0;
         case 14:
            if (!(value1 instanceof Component)) {
               return -786431;
            }

            context.value1 = value1;
            if (!(value2 instanceof String)) {
               return -786430;
            }

            context.value2 = value2;
            if (!(value3 instanceof String)) {
               return -786429;
            }

            context.value3 = value3;
            if (!(value4 instanceof Object[])) {
               return -786428;
            }

            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            return 0;
         case 15:
            if (!(value1 instanceof Component)) {
               return -786431;
            }

            context.value1 = value1;
            if (!(value2 instanceof String)) {
               return -786430;
            }

            context.value2 = value2;
            // The handled flag is accepted whatever its type.
            if (1 == 0) {
               return -786429;
            }

            context.value3 = value3;
            if (value4 instanceof Object[]) {
               context.value4 = value4;
               context.proc = proc;
               context.pc = 4;
               return 0;
            }

            return -786428;
         default:
            return super.match4(proc, value1, value2, value3, value4, context);
      }
   }

   /**
    * Selectors 14 and 15 cast each argument separately so a WrongType names its exact position;
    * dispatchEvent's boolean result is boxed.
    */
   @Override
   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
      Object result;
      switch(method.selector) {
         case 9:
            this.form.addToComponents(arg1, arg2, arg3, arg4);
            result = Values.empty;
            break;
         case 14:
            Component component;
            String componentName;
            String eventName;
            try {
               component = (Component)arg1;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "dispatchEvent", 1, arg1);
            }

            try {
               componentName = (String)arg2;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "dispatchEvent", 2, arg2);
            }

            try {
               eventName = (String)arg3;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "dispatchEvent", 3, arg3);
            }

            try {
               result = this.form.dispatchEvent(component, componentName, eventName, (Object[])arg4) ? Boolean.TRUE : Boolean.FALSE;
               break;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "dispatchEvent", 4, arg4);
            }
         case 15:
            Component genericComponent;
            String genericEventName;
            boolean notAlreadyHandled;
            try {
               genericComponent = (Component)arg1;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "dispatchGenericEvent", 1, arg1);
            }

            try {
               genericEventName = (String)arg2;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "dispatchGenericEvent", 2, arg2);
            }

            boolean handledFlag;
            try {
               // Any value other than Boolean.FALSE counts as true, so null or a non-Boolean
               // argument is treated as not already handled.
               handledFlag = arg3 != Boolean.FALSE;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "dispatchGenericEvent", 3, arg3);
            }

            notAlreadyHandled = handledFlag;

            try {
               this.form.dispatchGenericEvent(genericComponent, genericEventName, notAlreadyHandled, (Object[])arg4);
               result = Values.empty;
               break;
            } catch (ClassCastException exception) {
               throw new WrongType(exception, "dispatchGenericEvent", 4, arg4);
            }
         default:
            try {
               // Unknown selectors go to ModuleBody, and anything it throws is rethrown unchanged.
               result = super.apply4(method, arg1, arg2, arg3, arg4);
               break;
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
      }

      return result;
   }

   /**
    * Same unchecked rethrow as in Button24, letting checked Throwables from ModuleBody pass
    * through apply methods that declare none.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
