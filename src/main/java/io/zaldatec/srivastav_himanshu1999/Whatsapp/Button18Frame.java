/*
 * Routes Kawa procedure calls to Button18: every ModuleMethod built in Button18's constructor
 * points at one frame whose mainForm is that form, and the selector picks the Java method. Each
 * matchN checks the arguments and stores them in the CallContext, returning 0 on success or a
 * negative code for the first bad argument. Each applyN performs the call, returning Values.empty
 * for void methods and Boolean for boolean ones. Any selector without a case falls through to
 * ModuleBody.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class Button18Frame extends ModuleBody {
    /**
     * Set by the Button18 constructor right after the frame is created; every case dereferences
     * it.
     */
    Button18 mainForm;

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object object) {
        try {
            switch (moduleMethod.selector) {
            case 1:
                return mainForm.getSimpleName(object);
            case 2:
                mainForm.androidLogForm(object);
                return Values.empty;
            case 4:
                return mainForm.lookupInFormEnvironment((Symbol) object);
            case 6:
                // The boolean is boxed so Scheme code sees a Boolean.
                return mainForm.isBoundInFormEnvironment((Symbol) object) ? Boolean.TRUE : Boolean.FALSE;
            case 11:
                mainForm.addToFormDoAfterCreation(object);
                return Values.empty;
            case 12:
                mainForm.sendError(object);
                return Values.empty;
            case 13:
                mainForm.processException(object);
                return Values.empty;
            default:
                return super.apply1(moduleMethod, object);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int match1(ModuleMethod moduleMethod, Object object, CallContext callContext) {
        switch (moduleMethod.selector) {
        case 1:
        case 2:
        case 11:
        case 12:
            callContext.value1 = object;
            callContext.proc = moduleMethod;
            // pc records how many arguments were stored in the context.
            callContext.pc = 1;
            return 0;
        case 4:
        case 6:
            // apply1 casts selectors 4 and 6 to Symbol, so this check rejects other values before
            // the cast.
            if (!(object instanceof Symbol))
                return -786431;
            callContext.value1 = object;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        case 13:
            // Selector 13 only accepts a Throwable, although processException itself takes Object.
            if (!(object instanceof Throwable))
                return -786431;
            callContext.value1 = object;
            callContext.proc = moduleMethod;
            callContext.pc = 1;
            return 0;
        default:
            return super.match1(moduleMethod, object, callContext);
        }
    }

    @Override
    public Object apply2(ModuleMethod moduleMethod, Object object1, Object object2) {
        try {
            switch (moduleMethod.selector) {
            case 3:
                mainForm.addToFormEnvironment((Symbol) object1, object2);
                return Values.empty;
            case 4:
                return mainForm.lookupInFormEnvironment((Symbol) object1, object2);
            case 7:
                mainForm.addToGlobalVarEnvironment((Symbol) object1, object2);
                return Values.empty;
            case 8:
                mainForm.addToEvents(object1, object2);
                return Values.empty;
            case 10:
                mainForm.addToGlobalVars(object1, object2);
                return Values.empty;
            case 16:
                return mainForm.lookupHandler(object1, object2);
            default:
                return super.apply2(moduleMethod, object1, object2);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int match2(ModuleMethod moduleMethod, Object object1, Object object2, CallContext callContext) {
        switch (moduleMethod.selector) {
        case 3:
        case 4:
        case 7:
            // apply2 casts the first argument of selectors 3, 4 and 7 to Symbol; the second is
            // accepted as any object.
            if (!(object1 instanceof Symbol)) {
                return -786431;
            }
            callContext.value1 = object1;
            callContext.value2 = object2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        case 8:
        case 10:
        case 16:
            callContext.value1 = object1;
            callContext.value2 = object2;
            callContext.proc = moduleMethod;
            callContext.pc = 2;
            return 0;
        default:
            return super.match2(moduleMethod, object1, object2, callContext);
        }
    }

    @Override
    public Object apply4(ModuleMethod moduleMethod, Object object1, Object object2, Object object3, Object object4) {
        try {
            switch (moduleMethod.selector) {
            case 9:
                mainForm.addToComponents(object1, object2, object3, object4);
                return Values.empty;
            case 14:
                // The dispatch result is boxed as Boolean for the Scheme caller.
                return mainForm.dispatchEvent((Component) object1, (String) object2, (String) object3,
                        (Object[]) object4) ? Boolean.TRUE : Boolean.FALSE;
            case 15:
                mainForm.dispatchGenericEvent((Component) object1, (String) object2, object3 != Boolean.FALSE,
                        (Object[]) object4);
                return Values.empty;
            default:
                return super.apply4(moduleMethod, object1, object2, object3, object4);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int match4(ModuleMethod moduleMethod, Object object1, Object object2, Object object3, Object object4, CallContext callContext) {
        switch (moduleMethod.selector) {
        case 9:
            callContext.value1 = object1;
            callContext.value2 = object2;
            callContext.value3 = object3;
            callContext.value4 = object4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        case 14:
            // Arguments are checked in order, and earlier ones are stored before a later one
            // fails, e.g. a non-String second argument returns -786430 after value1 has been set.
            if (!(object1 instanceof Component))
                return -786431;
            callContext.value1 = object1;
            if (!(object2 instanceof String))
                return -786430;
            callContext.value2 = object2;
            if (!(object3 instanceof String))
                return -786429;
            callContext.value3 = object3;
            if (!(object4 instanceof Object[]))
                return -786428;
            callContext.value4 = object4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        case 15:
            if (!(object1 instanceof Component))
                return -786431;
            callContext.value1 = object1;
            if (!(object2 instanceof String))
                return -786430;
            callContext.value2 = object2;
            // The third argument of selector 15, the handled flag, is not type-checked here.
            callContext.value3 = object3;
            if (!(object4 instanceof Object[]))
                return -786428;
            callContext.value4 = object4;
            callContext.proc = moduleMethod;
            callContext.pc = 4;
            return 0;
        default:
            return super.match4(moduleMethod, object1, object2, object3, object4, callContext);
        }
    }

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
        case 17:
            return Button18.nullValue();
        case 18:
            mainForm.$define();
            return Values.empty;
        case 19:
            return Button18.formProperties();
        case 20:
            return Button18.replHorizontalScrollProperties();
        case 21:
            return Button18.horizontalScrollProperties();
        case 22:
            return Button18.replWebViewerProperties();
        case 23:
            return Button18.webViewerProperties();
        default:
            return super.apply0(moduleMethod);
        }
    }

    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
            callContext.proc = moduleMethod;
            callContext.pc = 0;
            return 0;
        default:
            return super.match0(moduleMethod, callContext);
        }
    }

    /**
     * Rethrows the original throwable unwrapped, as in Button18.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
