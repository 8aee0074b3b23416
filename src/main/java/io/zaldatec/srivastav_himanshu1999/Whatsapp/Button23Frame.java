/*
 * Routes calls on the ModuleMethods created by Button23 back to that form. Each matchN checks
 * argument types for a selector, stores the arguments in the CallContext and sets pc to the
 * argument count; the matching applyN casts them and calls the Button23 method or static thunk the
 * selector stands for. Type failures in match come back as negative codes, while failed casts in
 * apply throw WrongType naming the Scheme procedure and argument position. Selectors not handled
 * here fall through to ModuleBody, and mainForm must be set before any instance selector is
 * applied.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Button23Frame extends ModuleBody {
    /**
     * Back reference set by the Button23 constructor; instance-method selectors call through it,
     * while selectors 17 and 19 to 23 use static methods.
     */
    Button23 mainForm;

    @Override
    public int match1(ModuleMethod proc, Object value1, CallContext context) {
        // Selectors 1, 2, 11 and 12 accept any value; 4 and 6 require a Symbol and 13 a Throwable.
        // A return of zero means matched.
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
                if (!(value1 instanceof Symbol)) {
                    // Code for a wrong type at argument 1; match4 shows the same base rising by
                    // one per position, up to -786428 for argument 4.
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
                // process-exception only matches a Throwable here, although processException in
                // Button23 takes any Object.
                if (!(value1 instanceof Throwable)) {
                    return -786431;
                }
                context.value1 = value1;
                context.proc = proc;
                context.pc = 1;
                return 0;
            default:
                // Unknown selectors get ModuleBody's default handling.
                return super.match1(proc, value1, context);
        }
    }

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object arg) {
        try {
            // Selectors mirror match1; procedures without a useful result return Values.empty,
            // Scheme's no-value result.
            switch (moduleMethod.selector) {
                case 1:
                    return this.mainForm.getSimpleName(arg);
                case 2:
                    this.mainForm.androidLogForm(arg);
                    return Values.empty;
                case 4: {
                    Symbol symbol;
                    try {
                        // match1 already checked the type, so this cast fails only when apply1 is
                        // called without matching first; the WrongType then names
                        // lookup-in-form-environment and argument 1.
                        symbol = (Symbol) arg;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
                    }
                    return this.mainForm.lookupInFormEnvironment(symbol);
                }
                case 6: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
                    }
                    // The Java boolean is turned into Boolean constants for Scheme.
                    if (this.mainForm.isBoundInFormEnvironment(symbol)) {
                        return Boolean.TRUE;
                    } else {
                        return Boolean.FALSE;
                    }
                }
                case 11:
                    this.mainForm.addToFormDoAfterCreation(arg);
                    return Values.empty;
                case 12:
                    this.mainForm.sendError(arg);
                    return Values.empty;
                case 13:
                    this.mainForm.processException(arg);
                    return Values.empty;
                default:
                    return super.apply1(moduleMethod, arg);
            }
        } catch (Throwable t) {
            // Everything, WrongType included, leaves through rethrow unchanged.
            throw rethrow(t);
        }
    }

    @Override
    public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
        // Selector 4 also appears here for the two-argument lookup with an explicit default; 3, 4
        // and 7 need a Symbol first, while 8, 10 and 16 take any values.
        switch (proc.selector) {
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

    @Override
    public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) {
        try {
            switch (moduleMethod.selector) {
                case 3: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 1, arg1);
                    }
                    this.mainForm.addToFormEnvironment(symbol, arg2);
                    return Values.empty;
                }
                case 4: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                    }
                    // The caller's default is returned when the symbol is unbound.
                    return this.mainForm.lookupInFormEnvironment(symbol, arg2);
                }
                case 7: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                    }
                    this.mainForm.addToGlobalVarEnvironment(symbol, arg2);
                    return Values.empty;
                }
                case 8:
                    this.mainForm.addToEvents(arg1, arg2);
                    return Values.empty;
                case 10:
                    this.mainForm.addToGlobalVars(arg1, arg2);
                    return Values.empty;
                case 16:
                    // Returns the handler bound under the full event name, or Boolean.FALSE when
                    // none is.
                    return this.mainForm.lookupHandler(arg1, arg2);
                default:
                    return super.apply2(moduleMethod, arg1, arg2);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
        // Selector 9 (add-to-components) takes any four values; 14 (dispatchEvent) checks its
        // arguments in order and stops at the first mismatch with that position's code, so a
        // non-String event name gives -786429.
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
                // Each argument is stored only after its own check passes, so on failure the
                // context holds only the earlier ones.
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
                // Selector 15 applies the same checks as 14 except at position 3.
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
                if (!(value4 instanceof Object[])) {
                    return -786428;
                }
                context.value4 = value4;
                context.proc = proc;
                context.pc = 4;
                return 0;
            default:
                return super.match4(proc, value1, value2, value3, value4, context);
        }
    }

    @Override
    public Object apply4(ModuleMethod moduleMethod, Object dataValue1, Object dataValue2, Object dataValue3, Object dataValue4) {
        try {
            switch (moduleMethod.selector) {
                case 9:
                    this.mainForm.addToComponents(dataValue1, dataValue2, dataValue3, dataValue4);
                    return Values.empty;
                case 14: {
                    Component component;
                    try {
                        component = (Component) dataValue1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 1, dataValue1);
                    }
                    String componentName;
                    try {
                        componentName = (String) dataValue2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 2, dataValue2);
                    }
                    String eventName;
                    try {
                        eventName = (String) dataValue3;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 3, dataValue3);
                    }
                    Object[] args;
                    try {
                        args = (Object[]) dataValue4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 4, dataValue4);
                    }
                    // The boolean result becomes a Boolean constant for Scheme.
                    return this.mainForm.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 15: {
                    Component component;
                    try {
                        component = (Component) dataValue1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 1, dataValue1);
                    }
                    String eventName;
                    try {
                        eventName = (String) dataValue2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 2, dataValue2);
                    }
                    // Only the exact Boolean.FALSE object means false; any other value, null
                    // included, counts as true.
                    boolean notAlreadyHandled = dataValue3 != Boolean.FALSE;
                    Object[] args;
                    try {
                        args = (Object[]) dataValue4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 4, dataValue4);
                    }
                    this.mainForm.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                    return Values.empty;
                }
                default:
                    return super.apply4(moduleMethod, dataValue1, dataValue2, dataValue3, dataValue4);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        // Selectors 17 to 23 are the zero-argument procedures; 18 runs $define on the form and the
        // rest call static Button23 methods and return their results. This method declares
        // Throwable, so failures pass through without rethrow.
        switch (moduleMethod.selector) {
            case 17:
                return Button23.nullValue();
            case 18:
                this.mainForm.$define();
                return Values.empty;
            case 19:
                return Button23.setFormProperties();
            case 20:
                return Button23.setHorizontalArrangementSizeRepl();
            case 21:
                return Button23.setHorizontalArrangementSize();
            case 22:
                return Button23.setWebViewerPropertiesRepl();
            case 23:
                return Button23.setWebViewerProperties();
            default:
                return super.apply0(moduleMethod);
        }
    }

    @Override
    public int match0(ModuleMethod proc, CallContext context) {
        // Zero-argument selectors only need the procedure and pc 0 stored.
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

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast performs no check, so the throwable escapes as it is, checked or not.
        throw (T) thrown;
    }
}
