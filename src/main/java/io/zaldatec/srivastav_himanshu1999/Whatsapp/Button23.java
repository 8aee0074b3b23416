/*
 * Builds a screen at run time from queued descriptor lists. run(CallContext) creates the two name
 * environments, then either applies properties and components at once when the runtime reports a
 * REPL session, or queues the form properties, a horizontal scroll arrangement and a web viewer
 * placed inside it. $define then binds the form itself, registers queued events, creates each
 * queued component in its container, binds globals, forces deferred blocks, runs property
 * initializers and calls callInitialize on each component. Button23Frame routes Kawa ModuleMethod
 * calls by selector number back to this instance and to the static setters.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalScrollArrangement;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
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
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class Button23 extends Form implements Runnable {
    /**
     * Static handle to the live form; run sets it to null and $define sets it to this only after
     * run returns, so code running inside run sees null.
     */
    public static Button23 Button23;
    /**
     * Each holds a ModuleMethod whose selector makes apply0 in Button23Frame call one static
     * method below; they stay null until the constructor runs, so an instance must exist before
     * run queues them.
     */
    static ModuleMethod nullValueThunk = null;
    static ModuleMethod formPropertiesThunk = null;
    static ModuleMethod horizontalArrangementReplThunk = null;
    static ModuleMethod horizontalArrangementInitThunk = null;
    static ModuleMethod webViewerReplThunk = null;
    static ModuleMethod webViewerInitThunk = null;
    /**
     * Created once in the static block; the property setters receive them as the names of
     * components, properties and coercion types such as "text", "number" and "boolean".
     */
    static final SimpleSymbol lookupHandlerSymbol;
    static final SimpleSymbol dispatchGenericEventSymbol;
    static final SimpleSymbol dispatchEventSymbol;
    static final SimpleSymbol sendErrorSymbol;
    static final SimpleSymbol addToFormDoAfterCreationSymbol;
    static final SimpleSymbol addToGlobalVarsSymbol;
    static final SimpleSymbol addToComponentsSymbol;
    static final SimpleSymbol addToEventsSymbol;
    static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
    static final SimpleSymbol isBoundInFormEnvironmentSymbol;
    static final SimpleSymbol lookupInFormEnvironmentSymbol;
    static final SimpleSymbol addToFormEnvironmentSymbol;
    static final SimpleSymbol androidLogFormSymbol;
    static final SimpleSymbol getSimpleNameSymbol;
    /**
     * Class names as Kawa strings; each REPL and non-REPL pair carries the same name, and in
     * $define Invoke.make instantiates the class a queued descriptor names.
     */
    static final FString webViewerClassName;
    static final SimpleSymbol homeUrlSymbol;
    static final SimpleSymbol webViewer1Symbol;
    static final FString webViewerReplClassName;
    static final FString horizontalArrangementClassName;
    static final SimpleSymbol widthSymbol;
    /**
     * Passed as both Width and Height of the arrangement and as the web viewer's Width, coerced as
     * a number by the runtime.
     */
    static final IntNum fillParent;
    static final SimpleSymbol heightSymbol;
    static final SimpleSymbol horizontalScrollArrangement1Symbol;
    static final FString horizontalArrangementReplClassName;
    static final SimpleSymbol numberSymbol;
    static final IntNum titleBarFontTypefaceValue;
    static final SimpleSymbol titleBarFontTypefaceSymbol;
    static final SimpleSymbol titleSymbol;
    static final SimpleSymbol booleanSymbol;
    static final SimpleSymbol showOptionsMenuSymbol;
    static final SimpleSymbol receiveSharedTextSymbol;
    static final SimpleSymbol appNameSymbol;
    static final SimpleSymbol textSymbol;
    static final SimpleSymbol appIdSymbol;
    static final SimpleSymbol theNullValueSymbol;
    static final SimpleSymbol getMessageSymbol;
    static final SimpleSymbol buttonFormSymbol;
    public Boolean debugForm;
    /**
     * Filled in $define through SlotSet by field name, so these fields must keep the exact names
     * of the component symbols; run resets them to null first.
     */
    public HorizontalScrollArrangement Horizontal_Scroll_Arrangement1;
    public WebViewer Web_Viewer1;
    /**
     * Four queues built by consing onto the front, so each holds entries newest first; $define
     * reverses componentsToCreate, globalVarsToCreate and formDoAfterCreation before walking them,
     * restoring registration order, but walks eventsToRegister as it is.
     */
    public LList componentsToCreate;
    public LList eventsToRegister;
    public LList formDoAfterCreation;
    /**
     * Maps the form symbol and component symbols to their objects; created in run and named after
     * the form symbol.
     */
    public Environment formEnvironment;
    public Symbol formNameSymbol;
    /**
     * Holds global variable values; its name is the form name plus "-global-vars", giving
     * "Button23-global-vars".
     */
    public Environment globalVarEnvironment;
    public LList globalVarsToCreate;
    /**
     * Scheme-callable wrappers built in the constructor; each names its Scheme procedure and
     * carries the selector that Button23Frame switches on.
     */
    public final ModuleMethod getSimpleNameMethod;
    public final ModuleMethod androidLogFormMethod;
    public final ModuleMethod addToFormEnvironmentMethod;
    public final ModuleMethod lookupInFormEnvironmentMethod;
    public final ModuleMethod isBoundInFormEnvironmentMethod;
    public final ModuleMethod addToGlobalVarEnvironmentMethod;
    public final ModuleMethod addToEventsMethod;
    public final ModuleMethod addToComponentsMethod;
    public final ModuleMethod addToGlobalVarsMethod;
    public final ModuleMethod addToFormDoAfterCreationMethod;
    public final ModuleMethod sendErrorMethod;
    public final ModuleMethod processExceptionMethod;
    public final ModuleMethod dispatchEventMethod;
    public final ModuleMethod dispatchGenericEventMethod;
    public final ModuleMethod lookupHandlerMethod;
    public final ModuleMethod defineMethod;

    static {
        try {
            lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            homeUrlSymbol = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
            webViewer1Symbol = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            webViewerReplClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
            horizontalArrangementClassName = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
            widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            fillParent = IntNum.make(-2);
            heightSymbol = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            horizontalScrollArrangement1Symbol = (SimpleSymbol) new SimpleSymbol("Horizontal_Scroll_Arrangement1").readResolve();
            horizontalArrangementReplClassName = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
            numberSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            titleBarFontTypefaceValue = IntNum.make(2);
            titleBarFontTypefaceSymbol = (SimpleSymbol) new SimpleSymbol("TitleBarFontTypeface").readResolve();
            titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            booleanSymbol = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            showOptionsMenuSymbol = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
            receiveSharedTextSymbol = (SimpleSymbol) new SimpleSymbol("ReceiveSharedText").readResolve();
            appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            textSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            appIdSymbol = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
            theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            buttonFormSymbol = (SimpleSymbol) new SimpleSymbol("Button23").readResolve();
        } catch (Throwable t) {
            // Any failure while creating the symbols leaves the static initializer unchanged.
            throw rethrow(t);
        }
    }

    // Sets up the form's environments and queues the form properties and component descriptors.
    public final void run(CallContext context) {
        // When reached through run(), this consumer is VoidConsumer, so the values the REPL
        // branches write into it are discarded.
        Consumer result = context.consumer;
        runtime.$instance.run();
        this.debugForm = Boolean.FALSE;
        this.formEnvironment = Environment.make(misc.symbol$To$String(buttonFormSymbol));
        FString globalVarsName = strings.stringAppend(new Object[]{misc.symbol$To$String(buttonFormSymbol), "-global-vars"});
        this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        Button23 = null;
        this.formNameSymbol = buttonFormSymbol;
        this.eventsToRegister = LList.Empty;
        this.componentsToCreate = LList.Empty;
        this.globalVarsToCreate = LList.Empty;
        this.formDoAfterCreation = LList.Empty;
        runtime.$instance.run();
        // In a REPL session the properties are set right away; otherwise the same settings are
        // wrapped in a Promise over formPropertiesThunk, so setFormProperties runs only when
        // $define forces the after-creation queue, after all components exist.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(buttonFormSymbol, appIdSymbol, "YOUR_APP_ID", textSymbol);
            runtime.setAndCoerceProperty$Ex(buttonFormSymbol, appNameSymbol, "Whatsapp", textSymbol);
            runtime.setAndCoerceProperty$Ex(buttonFormSymbol, receiveSharedTextSymbol, "none", textSymbol);
            runtime.setAndCoerceProperty$Ex(buttonFormSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanSymbol);
            runtime.setAndCoerceProperty$Ex(buttonFormSymbol, titleSymbol, "Complite 10 Second Click Get Ans Go Back", textSymbol);
            // Only the last setter's result is written to the consumer.
            Values.writeValues(runtime.setAndCoerceProperty$Ex(buttonFormSymbol, titleBarFontTypefaceSymbol, titleBarFontTypefaceValue, numberSymbol), result);
        } else {
            addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        // Reset before queueing; $define fills the field when the component is actually created.
        this.Horizontal_Scroll_Arrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The REPL path adds the component at once under the form; the other path queues the
            // list (container, class name, name, init thunk) for $define.
            Values.writeValues(runtime.addComponentWithinRepl(buttonFormSymbol, horizontalArrangementReplClassName, horizontalScrollArrangement1Symbol, horizontalArrangementReplThunk), result);
        } else {
            addToComponents(buttonFormSymbol, horizontalArrangementClassName, horizontalScrollArrangement1Symbol, horizontalArrangementInitThunk);
        }
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The web viewer's container is the arrangement's symbol, not the form, so in $define
            // the arrangement must be created and bound in the form environment before this entry
            // is reached; reversing the queue gives that order.
            Values.writeValues(runtime.addComponentWithinRepl(horizontalScrollArrangement1Symbol, webViewerReplClassName, webViewer1Symbol, webViewerReplThunk), result);
        } else {
            addToComponents(horizontalScrollArrangement1Symbol, webViewerClassName, webViewer1Symbol, webViewerInitThunk);
        }
        // Called last, after every descriptor has been queued or added.
        runtime.initRuntime();
    }

    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                // A failure in run is logged and shown through processException but does not stop
                // $define; the form is still bound and whatever was queued before the failure is
                // still built.
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            // The form is bound under its own symbol before the component loop, because the
            // arrangement's descriptor names the form as its container and is resolved by lookup.
            Button23 = this;
            addToFormEnvironment(buttonFormSymbol, this);
            // Each entry is a (component . event) pair; both parts are turned into strings, with
            // null kept as null, for delegation registration.
            for (Object events = eventsToRegister; events != LList.Empty; events = ((Pair) events).getCdr()) {
                Object eventInfo = ((Pair) events).getCar();
                Object componentName = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
            }
            try {
                // Worked order: run queues the arrangement then the web viewer, so
                // componentsToCreate is (web viewer, arrangement); the reverse gives (arrangement,
                // web viewer), and this same reversed list is reused by all three component loops
                // below.
                LList components = lists.reverse(componentsToCreate);
                // Queued after everything run registered, so after the reverse it is bound last;
                // its thunk returns null.
                addToGlobalVars(theNullValueSymbol, nullValueThunk);
                // Create each component inside its container and bind it to its field.
                for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object componentInfo = ((Pair) rest).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    // The container symbol in the car is resolved through the form environment,
                    // which is why a container's descriptor must come earlier in the list.
                    Object container = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
                    // Instantiates the named class, passing the container object as the
                    // constructor argument.
                    Object componentObject = Invoke.make.apply2(componentType, container);
                    // The new object goes both into the field of the same name and into the form
                    // environment, so it is reachable from Java fields and from symbol lookups in
                    // dispatchEvent.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    addToFormEnvironment((Symbol) componentName, componentObject);
                }
                for (Object rest = lists.reverse(globalVarsToCreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object varAndValue = ((Pair) rest).getCar();
                    Object var = lists.car.apply1(varAndValue);
                    // Each global's cadr is a zero-argument thunk; it is called and its result
                    // bound under the car symbol.
                    addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(lists.cadr.apply1(varAndValue)));
                }
                // Deferred blocks are Promises; forcing them runs them in queue order. In non-REPL
                // mode this is where setFormProperties runs.
                for (Object rest = lists.reverse(formDoAfterCreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    misc.force(((Pair) rest).getCar());
                }
                // Run each component's property initializer.
                for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object componentInfo = ((Pair) rest).getCar();
                    lists.caddr.apply1(componentInfo);
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    // Boolean.FALSE marks a descriptor without an initializer; both entries queued
                    // here carry thunks, selectors 21 and 23.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                // callInitialize runs last, after every component exists and has its properties,
                // reading each object back from its field by name.
                for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object componentInfo = ((Pair) rest).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
            } catch (YailRuntimeError e) {
                processException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Non-REPL form setup, run by forcing the Promise queued in run; it applies the same six
     * properties as the REPL branch in the same order and returns the last setter's result.
     */
    static Object setFormProperties() {
        runtime.setAndCoerceProperty$Ex(buttonFormSymbol, appIdSymbol, "YOUR_APP_ID", textSymbol);
        runtime.setAndCoerceProperty$Ex(buttonFormSymbol, appNameSymbol, "Whatsapp", textSymbol);
        runtime.setAndCoerceProperty$Ex(buttonFormSymbol, receiveSharedTextSymbol, "none", textSymbol);
        runtime.setAndCoerceProperty$Ex(buttonFormSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanSymbol);
        runtime.setAndCoerceProperty$Ex(buttonFormSymbol, titleSymbol, "Complite 10 Second Click Get Ans Go Back", textSymbol);
        return runtime.setAndCoerceProperty$Ex(buttonFormSymbol, titleBarFontTypefaceSymbol, titleBarFontTypefaceValue, numberSymbol);
    }

    /**
     * Init thunk for the arrangement, selector 21: Height and then Width both get fillParent as
     * numbers. The Repl variant below, selector 20, has the same body and is what
     * addComponentWithinRepl receives.
     */
    static Object setHorizontalArrangementSize() {
        runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, heightSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, widthSymbol, fillParent, numberSymbol);
    }

    static Object setHorizontalArrangementSizeRepl() {
        runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, heightSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, widthSymbol, fillParent, numberSymbol);
    }

    /**
     * Web viewer init thunk, selector 23: Width as a number, then HomeUrl as text. Its Repl twin,
     * selector 22, repeats it for the REPL path.
     */
    static Object setWebViewerProperties() {
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://perdaycash.net/U2dvD", textSymbol);
    }

    static Object setWebViewerPropertiesRepl() {
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://perdaycash.net/U2dvD", textSymbol);
    }

    /**
     * Used by dispatchGenericEvent to build handler names; for a WebViewer instance it yields
     * "WebViewer".
     */
    public String getSimpleName(Object component) {
        return component.getClass().getSimpleName();
    }

    /**
     * The body is empty, so messages that callers format before calling are dropped.
     */
    public void androidLogForm(Object message) {
    }

    public void addToFormEnvironment(Symbol name, Object component) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.formEnvironment, component}));
        // Putting a name that is already bound replaces its value, so rebinding a component symbol
        // overwrites the earlier object.
        this.formEnvironment.put(name, component);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defval) {
        // Returns defval both when the environment is not yet created and when the name is
        // unbound; the one-argument overload passes Boolean.FALSE, which callers test to mean not
        // found.
        return (this.formEnvironment != null && this.formEnvironment.isBound(name)) ? this.formEnvironment.get(name) : defval;
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        // Unlike the lookup, this reads formEnvironment with no null check, so it needs run to
        // have created the environment first.
        return this.formEnvironment.isBound(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.globalVarEnvironment, value}));
        this.globalVarEnvironment.put(name, value);
    }

    public void addToEvents(Object component, Object event) {
        // Adds a (component . event) pair at the front; since $define walks this list without
        // reversing, events register newest first.
        this.eventsToRegister = lists.cons(lists.cons(component, event), this.eventsToRegister);
    }

    public void addToComponents(Object container, Object type, Object componentName, Object init) {
        // The descriptor layout (container, type, name, init) is what $define reads back with car,
        // cadr, caddr and cadddr.
        this.componentsToCreate = lists.cons(LList.list4(container, type, componentName, init), this.componentsToCreate);
    }

    public void addToGlobalVars(Object var, Object value) {
        this.globalVarsToCreate = lists.cons(LList.list2(var, value), this.globalVarsToCreate);
    }

    public void addToFormDoAfterCreation(Object codeblock) {
        this.formDoAfterCreation = lists.cons(codeblock, this.formDoAfterCreation);
    }

    public void sendError(Object error) {
        // A null error is passed on as null rather than as the string "null".
        RetValManager.sendError(error == null ? null : error.toString());
    }

    public void processException(Object exception) {
        try {
            // getMessage is found as a named part of the exception object and then called with no
            // arguments.
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, getMessageSymbol));
            // The alert's title is the YailRuntimeError's error type, or "Runtime Error" for
            // anything else; its button text is "End Application".
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
        // An unbound name means the form holds no such component, so delegation for that component
        // and event pair is removed and the event reported unhandled.
        if (isBoundInFormEnvironment(componentSymbol)) {
            // A bound name holding a different object means the event came from an object this
            // form does not hold under that name, so it is ignored.
            if (lookupInFormEnvironment(componentSymbol) != component) {
                return false;
            }
            Object handler = lookupHandler(componentName, eventName);
            try {
                // The args array becomes a Scheme list from index 0 and is spread as the handler's
                // arguments; returning true means a handler ran.
                Scheme.apply.apply2(handler, LList.makeList(args, 0));
                return true;
            } catch (PermissionException e) {
                e.printStackTrace();
                // When the form itself raised PermissionNeeded, the exception is shown as an
                // error; any other permission failure goes to PermissionDenied with the permission
                // name the exception carries.
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                }
                return false;
            } catch (Throwable th) {
                // Any other failure is logged, printed and shown, and the event counts as
                // unhandled.
                androidLogForm(th.getMessage());
                th.printStackTrace();
                processException(th);
                return false;
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            return false;
        }
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        // Example: for a WebViewer component and event name E the symbol looked up is
        // any$WebViewer$E.
        SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[]{"any$", getSimpleName(component), "$", eventName}));
        Object handler = lookupInFormEnvironment(handlerSymbol);
        // An unbound name yields Boolean.FALSE from the lookup, so with no handler nothing runs
        // and nothing is reported.
        if (handler != Boolean.FALSE) {
            try {
                // The handler receives the component, the flag as a Scheme boolean, and then the
                // event arguments.
                Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (PermissionException e) {
                e.printStackTrace();
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                }
            } catch (Throwable th) {
                androidLogForm(th.getMessage());
                th.printStackTrace();
                processException(th);
            }
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // EventDispatcher builds the full event name from both parts; null parts are passed as
        // null.
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), (eventName == null ? null : eventName.toString()))));
    }

    public Button23() {
        // Registers this module, then creates one Button23Frame pointing back at this form; every
        // ModuleMethod below shares that frame and differs only by selector.
        ModuleInfo.register(this);
        Button23Frame button23Frame = new Button23Frame();
        button23Frame.mainForm = this;
        // The last argument packs arity as max times 4096 plus min: 4097 is one argument, 8194
        // two, 16388 four, and 8193 one or two, which is why selector 4 appears in both match1 and
        // match2.
        this.getSimpleNameMethod = new ModuleMethod(button23Frame, 1, getSimpleNameSymbol, 4097);
        this.androidLogFormMethod = new ModuleMethod(button23Frame, 2, androidLogFormSymbol, 4097);
        this.addToFormEnvironmentMethod = new ModuleMethod(button23Frame, 3, addToFormEnvironmentSymbol, 8194);
        this.lookupInFormEnvironmentMethod = new ModuleMethod(button23Frame, 4, lookupInFormEnvironmentSymbol, 8193);
        this.isBoundInFormEnvironmentMethod = new ModuleMethod(button23Frame, 6, isBoundInFormEnvironmentSymbol, 4097);
        this.addToGlobalVarEnvironmentMethod = new ModuleMethod(button23Frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
        this.addToEventsMethod = new ModuleMethod(button23Frame, 8, addToEventsSymbol, 8194);
        this.addToComponentsMethod = new ModuleMethod(button23Frame, 9, addToComponentsSymbol, 16388);
        this.addToGlobalVarsMethod = new ModuleMethod(button23Frame, 10, addToGlobalVarsSymbol, 8194);
        this.addToFormDoAfterCreationMethod = new ModuleMethod(button23Frame, 11, addToFormDoAfterCreationSymbol, 4097);
        this.sendErrorMethod = new ModuleMethod(button23Frame, 12, sendErrorSymbol, 4097);
        this.processExceptionMethod = new ModuleMethod(button23Frame, 13, "process-exception", 4097);
        this.dispatchEventMethod = new ModuleMethod(button23Frame, 14, dispatchEventSymbol, 16388);
        this.dispatchGenericEventMethod = new ModuleMethod(button23Frame, 15, dispatchGenericEventSymbol, 16388);
        this.lookupHandlerMethod = new ModuleMethod(button23Frame, 16, lookupHandlerSymbol, 8194);
        // Selectors 17 and 19 to 23 are zero-argument thunks kept in static fields, so each new
        // instance replaces the ones stored by the previous one.
        ModuleMethod nullValueMethod = new ModuleMethod(button23Frame, 17, null, 0);
        nullValueMethod.setProperty("source-location", "/tmp/runtime8105366228941983196.scm:615");
        nullValueThunk = nullValueMethod;
        // Exposes $define to Scheme as selector 18.
        this.defineMethod = new ModuleMethod(button23Frame, 18, "$define", 0);
        formPropertiesThunk = new ModuleMethod(button23Frame, 19, null, 0);
        horizontalArrangementReplThunk = new ModuleMethod(button23Frame, 20, null, 0);
        horizontalArrangementInitThunk = new ModuleMethod(button23Frame, 21, null, 0);
        webViewerReplThunk = new ModuleMethod(button23Frame, 22, null, 0);
        webViewerInitThunk = new ModuleMethod(button23Frame, 23, null, 0);
    }

    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    /**
     * Each symbol's name is prepended to a list, building it backwards, and reverseInPlace
     * restores the order before string-append; for example, symbols a and bc give the symbol abc.
     * A non-Symbol element fails the cast and that exception is rethrown.
     */
    public static SimpleSymbol symbolAppend(Object[] symbolArgs) {
        try {
            LList symbols = LList.makeList(symbolArgs, 0);
            LList names = LList.Empty;
            Object rest = symbols;
            while (rest != LList.Empty) {
                Pair current = (Pair) rest;
                rest = current.getCdr();
                names = Pair.make(misc.symbol$To$String((Symbol) current.getCar()), names);
            }
            return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Initializer thunk for *the-null-value*, so that global is bound to Java null.
     */
    static Object nullValue() {
        return null;
    }

    @Override
    public void run() {
        // The consumer is swapped to VoidConsumer so the values run(context) writes are discarded;
        // runCleanup then receives the saved consumer and any failure.
        CallContext context = CallContext.getInstance();
        Consumer savedConsumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(context);
            failure = null;
        } catch (Throwable th) {
            failure = th;
        }
        ModuleBody.runCleanup(context, failure, savedConsumer);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check happens and checked exceptions
        // escape undeclared; the return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
