/*
 * Builds an App Inventor screen holding a horizontal scroll arrangement with a web viewer inside
 * it, and routes component events to Scheme handlers stored in a Kawa environment. Outside the
 * REPL, run(context) resets the per-form state and queues the form properties, the components and
 * their property thunks on cons lists. $define then drains those lists. It registers events,
 * creates each component inside its container, binds it in formEnvironment, evaluates global vars,
 * forces after-creation promises, runs init thunks and calls callInitialize. At event time,
 * dispatchEvent and dispatchGenericEvent look up handlers by symbol and apply them, turning
 * failures into alerts or PermissionDenied calls.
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

public class Button18 extends Form implements Runnable {
    /**
     * Symbols naming the Scheme-visible procedures below; the static block passes each one through
     * readResolve before storing it.
     */
    static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;

    static final SimpleSymbol DISPATCH_GENERIC_EVENT_SYMBOL;

    static final SimpleSymbol DISPATCH_EVENT_SYMBOL;

    static final SimpleSymbol SEND_ERROR_SYMBOL;

    static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;

    static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;

    static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;

    static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;

    static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL;

    static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL;

    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL;

    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL;

    static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;

    static final SimpleSymbol GET_SIMPLE_NAME_SYMBOL;

    /**
     * Fully qualified class names; $define hands the type and the container object to Invoke.make
     * to construct the component.
     */
    static final FString WEB_VIEWER_TYPE;

    static final SimpleSymbol HOME_URL;

    static final SimpleSymbol WEB_VIEWER_NAME;

    static final FString WEB_VIEWER_REPL_TYPE;

    static final FString HORIZONTAL_SCROLL_TYPE;

    static final SimpleSymbol WIDTH;

    /**
     * The value -2, set as Width and Height of the arrangement and as Width of the web viewer.
     */
    static final IntNum FILL_PARENT;

    static final SimpleSymbol HEIGHT;

    static final SimpleSymbol HORIZONTAL_SCROLL_NAME;

    static final FString HORIZONTAL_SCROLL_REPL_TYPE;

    static final SimpleSymbol NUMBER_TYPE;

    static final IntNum TITLE_BAR_TYPEFACE_VALUE;

    static final SimpleSymbol TITLE_BAR_FONT_TYPEFACE;

    static final SimpleSymbol TITLE;

    static final SimpleSymbol BOOLEAN_TYPE;

    static final SimpleSymbol SHOW_OPTIONS_MENU;

    static final SimpleSymbol RECEIVE_SHARED_TEXT;

    static final SimpleSymbol APP_NAME;

    static final SimpleSymbol TEXT_TYPE;

    static final SimpleSymbol APP_ID;

    static final SimpleSymbol THE_NULL_VALUE;

    static final SimpleSymbol GET_MESSAGE;

    static final SimpleSymbol FORM_NAME;

    /**
     * Cleared to null in run(context) and set to this in $define only after run() returns, so it
     * stays null while the queues are being built.
     */
    public static Button18 Button18;

    public Boolean debugForm;

    /**
     * Filled reflectively by SlotSet in $define, using the component name symbol as the field
     * name, so the field name and the symbol must stay identical.
     */
    public HorizontalScrollArrangement Horizontal_Scroll_Arrangement1;

    public WebViewer Web_Viewer1;

    /**
     * Each queue is built by consing onto the front, so it holds entries newest first; $define
     * reverses the component, global-var and after-creation queues before walking them.
     */
    public LList componentsToCreate;

    public LList eventsToRegister;

    public LList formDoAfterCreation;

    /**
     * Maps the form name and each component name to its object, and holds the handler bindings
     * that dispatch looks up.
     */
    public Environment formEnvironment;

    public Symbol formNameSymbol;

    public Environment globalVarEnvironment;

    public LList globalVarsToCreate;

    /**
     * Kawa procedure wrappers; each carries a selector that Button18Frame switches on. The last
     * constructor argument packs min plus max times 4096, e.g. 8193 = 1 + 2*4096 allows one or two
     * arguments and 16388 = 4 + 4*4096 exactly four.
     */
    public final ModuleMethod addToComponents;

    public final ModuleMethod addToEvents;

    public final ModuleMethod addToFormDoAfterCreation;

    public final ModuleMethod addToFormEnvironment;

    public final ModuleMethod addToGlobalVarEnvironment;

    public final ModuleMethod addToGlobalVars;

    public final ModuleMethod androidLogForm;

    public final ModuleMethod defineMethod;

    public final ModuleMethod dispatchEvent;

    public final ModuleMethod dispatchGenericEvent;

    public final ModuleMethod getSimpleName;

    public final ModuleMethod isBoundInFormEnvironment;

    public final ModuleMethod lookupHandler;

    public final ModuleMethod lookupInFormEnvironment;

    public final ModuleMethod processException;

    public final ModuleMethod sendError;

    /**
     * Zero-argument thunks. They are static yet assigned in the constructor, so they are null
     * until a Button18 has been constructed.
     */
    static ModuleMethod formPropertiesThunk = null;

    static ModuleMethod horizontalScrollThunk = null;

    static ModuleMethod replHorizontalScrollThunk = null;

    static ModuleMethod webViewerThunk = null;

    static ModuleMethod replWebViewerThunk = null;

    static ModuleMethod nullValueThunk = null;

    /**
     * Each selector number given here must match a case in Button18Frame, e.g. selector 14 reaches
     * apply4 case 14, which calls dispatchEvent.
     */
    public Button18() {
        ModuleInfo.register(this);
        Button18Frame frame = new Button18Frame();
        frame.mainForm = this;
        this.getSimpleName = new ModuleMethod(frame, 1, GET_SIMPLE_NAME_SYMBOL, 4097);
        this.androidLogForm = new ModuleMethod(frame, 2, ANDROID_LOG_FORM_SYMBOL, 4097);
        this.addToFormEnvironment = new ModuleMethod(frame, 3, ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
        this.lookupInFormEnvironment = new ModuleMethod(frame, 4, LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
        this.isBoundInFormEnvironment = new ModuleMethod(frame, 6, IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
        this.addToGlobalVarEnvironment = new ModuleMethod(frame, 7, ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
        this.addToEvents = new ModuleMethod(frame, 8, ADD_TO_EVENTS_SYMBOL, 8194);
        this.addToComponents = new ModuleMethod(frame, 9, ADD_TO_COMPONENTS_SYMBOL, 16388);
        this.addToGlobalVars = new ModuleMethod(frame, 10, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
        this.addToFormDoAfterCreation = new ModuleMethod(frame, 11, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
        this.sendError = new ModuleMethod(frame, 12, SEND_ERROR_SYMBOL, 4097);
        this.processException = new ModuleMethod(frame, 13, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frame, 14, DISPATCH_EVENT_SYMBOL, 16388);
        this.dispatchGenericEvent = new ModuleMethod(frame, 15, DISPATCH_GENERIC_EVENT_SYMBOL, 16388);
        this.lookupHandler = new ModuleMethod(frame, 16, LOOKUP_HANDLER_SYMBOL, 8194);
        ModuleMethod moduleMethod = new ModuleMethod(frame, 17, null, 0);
        moduleMethod.setProperty("source-location", "/tmp/runtime8105366228941983196.scm:615");
        // Selector 17 returns null; $define queues it as the value thunk of *the-null-value*.
        nullValueThunk = moduleMethod;
        this.defineMethod = new ModuleMethod(frame, 18, "$define", 0);
        formPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
        replHorizontalScrollThunk = new ModuleMethod(frame, 20, null, 0);
        horizontalScrollThunk = new ModuleMethod(frame, 21, null, 0);
        replWebViewerThunk = new ModuleMethod(frame, 22, null, 0);
        webViewerThunk = new ModuleMethod(frame, 23, null, 0);
    }

    /**
     * Selector 19, wrapped in a Promise by run(context) and forced in $define after the components
     * exist. Each call coerces the value to the named type, and the method returns the result of
     * the last call.
     */
    static Object formProperties() {
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_ID, "YOUR_APP_ID", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "Whatsapp", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, RECEIVE_SHARED_TEXT, "none", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Complite 10 Second Click Get Ans Go Back", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_BAR_FONT_TYPEFACE, TITLE_BAR_TYPEFACE_VALUE, NUMBER_TYPE);
    }

    /**
     * Selector 21, queued as the arrangement's init thunk; $define applies it only after every
     * component has been created.
     */
    static Object horizontalScrollProperties() {
        runtime.setAndCoerceProperty$Ex(HORIZONTAL_SCROLL_NAME, HEIGHT, FILL_PARENT, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(HORIZONTAL_SCROLL_NAME, WIDTH, FILL_PARENT, NUMBER_TYPE);
    }

    /**
     * Selector 20, passed to addComponentWithinRepl when the runtime reports REPL mode.
     */
    static Object replHorizontalScrollProperties() {
        runtime.setAndCoerceProperty$Ex(HORIZONTAL_SCROLL_NAME, HEIGHT, FILL_PARENT, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(HORIZONTAL_SCROLL_NAME, WIDTH, FILL_PARENT, NUMBER_TYPE);
    }

    /**
     * Selector 23, queued as the web viewer's init thunk for $define.
     */
    static Object webViewerProperties() {
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER_NAME, WIDTH, FILL_PARENT, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(WEB_VIEWER_NAME, HOME_URL, "https://link.example/page", TEXT_TYPE);
    }

    /**
     * Selector 22, the REPL counterpart passed to addComponentWithinRepl.
     */
    static Object replWebViewerProperties() {
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER_NAME, WIDTH, FILL_PARENT, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(WEB_VIEWER_NAME, HOME_URL, "https://link.example/page", TEXT_TYPE);
    }

    /**
     * dispatchGenericEvent uses this name to build the generic handler key; a null component
     * throws NullPointerException.
     */
    public String getSimpleName(Object component) {
        return component.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
    }

    /**
     * Throws NullPointerException at the put if run(context) has not yet created formEnvironment.
     */
    public void addToFormEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.formEnvironment, value }));
        this.formEnvironment.put(name, value);
    }

    /**
     * Callers detect a missing binding by comparing the result with the default; the one-argument
     * overload passes Boolean.FALSE.
     */
    public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
        // Only consult the environment when it exists.
        return (this.formEnvironment != null && this.formEnvironment.isBound(name)) ? this.formEnvironment.get(name) : default$Mnvalue;
    }

    /**
     * Requires formEnvironment to exist, since it is dereferenced directly.
     */
    public boolean isBoundInFormEnvironment(Symbol name) {
        return this.formEnvironment.isBound(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.globalVarEnvironment, value }));
        this.globalVarEnvironment.put(name, value);
    }

    public void addToEvents(Object componentName, Object eventName) {
        // Stores a (component . event) pair; $define reads the car and the cdr back as strings.
        this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
    }

    /**
     * Queues a four-element list (container type name init-thunk); $define reads it back with car,
     * cadr, caddr and cadddr.
     */
    public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
        this
                .componentsToCreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.componentsToCreate);
    }

    public void addToGlobalVars(Object var, Object val$Mnthunk) {
        // The thunk is applied in $define, and its result is bound under var in
        // globalVarEnvironment.
        this.globalVarsToCreate = lists.cons(LList.list2(var, val$Mnthunk), this.globalVarsToCreate);
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // $define passes each entry to misc.force, so a Promise queued here is evaluated then.
        this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
    }

    public void sendError(Object error) {
        // A null error is passed on as null rather than converted.
        RetValManager.sendError((error == null) ? null : error.toString());
    }

    /**
     * Calls getMessage on the exception through Kawa named-part lookup and shows an alert with it.
     * The title is the YailRuntimeError's error type or "Runtime Error", and the button reads "End
     * Application".
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
            RuntimeErrorAlert.alert(this, (
                    (message == null) ? null : message
                    .toString()), (ex instanceof YailRuntimeError) ? ((YailRuntimeError)ex)
                    .getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable throwable) {
            // Rethrows the original throwable, checked or not, without wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns true only when a handler was applied without throwing. An unbound component name
     * unregisters the delegation, so later events for that pair are no longer routed here.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
        if (isBoundInFormEnvironment(componentSymbol)) {
            // The identity check makes sure the event comes from the object bound under that name,
            // not from another object reporting the same name.
            if (lookupInFormEnvironment(componentSymbol) == component) {
                Object handler = lookupHandler(componentName, eventName);
                try {
                    // The event arguments are turned into a Scheme list, so the handler receives
                    // them as separate parameters.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    return true;
                } catch (PermissionException ex) {
                    ex.printStackTrace();
                    // A PermissionNeeded event raised by the form itself is alerted through
                    // processException; every other case goes to PermissionDenied with the
                    // component, the event and the permission the exception names.
                    if (this == component && IsEqual.apply(eventName, "PermissionNeeded"))
                        processException(ex);
                    else
                        PermissionDenied(component, eventName, ex.getPermissionNeeded());
                    return false;
                } catch (Throwable ex) {
                    androidLogForm(ex.getMessage());
                    ex.printStackTrace();
                    processException(ex);
                    return false;
                }
            }
            return false;
        }
        // Reached only when the name is unbound in formEnvironment; a bound name whose object
        // differs returns false above without unregistering.
        EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
        return false;
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        // Builds the key any$<class simple name>$<event>, e.g. a WebViewer raising PageLoaded is
        // looked up as the symbol any$WebViewer$PageLoaded.
        Object handler = lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend(new Object[] { "any$", getSimpleName(component), "$", eventName })));
        // FALSE is the lookup default, meaning no generic handler is bound.
        if (handler != Boolean.FALSE)
            try {
                // The handler receives the component, the not-already-handled flag as a Boolean,
                // and then the event arguments.
                Scheme.apply
                        .apply2(handler,
                        lists.cons(component,
                        lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (PermissionException ex) {
                ex.printStackTrace();
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded"))
                    processException(ex);
                else
                    PermissionDenied(component, eventName, ex.getPermissionNeeded());
            } catch (Throwable ex) {
                androidLogForm(ex.getMessage());
                ex.printStackTrace();
                processException(ex);
            }
    }

    /**
     * Builds the full event name from both names, passing null through as a null string, and
     * returns FALSE when no handler is bound.
     */
    public Object lookupHandler(Object component$Mnname, Object event$Mnname) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName((component$Mnname == null) ? null : component$Mnname
                .toString(), (event$Mnname == null) ? null : event$Mnname.toString())));
    }

    /**
     * Steps must run in this order: run() fills the queues, the form is bound under its name so
     * top-level components find their container, events are registered, components are created,
     * then global vars, after-creation promises, init thunks and callInitialize follow.
     */
    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                // A failure in run() is alerted, but $define still continues with whatever the
                // queues hold.
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            Button18 = this;
            addToFormEnvironment(FORM_NAME, this);
            Pair eventPair;
            // eventsToRegister is not reversed, so events are registered newest first.
            for (Object rest = this.eventsToRegister; rest != LList.Empty; rest = eventPair.getCdr()) {
                eventPair = (Pair) rest;
                Object eventInfo = eventPair.getCar();
                Object componentName = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this,
                        (componentName == null) ? null : componentName.toString(),
                        (eventName == null) ? null : eventName.toString());
            }
            try {
                // Reversal restores declaration order, e.g. Horizontal_Scroll_Arrangement1 with
                // container Button18 is created before Web_Viewer1, whose container is that
                // arrangement.
                LList components = lists.reverse(this.componentsToCreate);
                // Consed at the front after any earlier-queued globals, so once the queue is
                // reversed it is evaluated last.
                addToGlobalVars(THE_NULL_VALUE, nullValueThunk);
                Pair componentPair;
                for (Object rest = components; rest != LList.Empty; rest = componentPair.getCdr()) {
                    componentPair = (Pair) rest;
                    Object componentInfo = componentPair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    // The container must already be bound in formEnvironment, which declaration
                    // order provides for parents declared before their children.
                    Object container = lookupInFormEnvironment((Symbol) containerName);
                    Object component = Invoke.make.apply2(componentType, container);
                    // Stores the new object in the Java field with the component's name, which the
                    // final loop reads back.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
                    addToFormEnvironment((Symbol) componentName, component);
                }
                Pair varPair;
                for (Object rest = lists.reverse(this.globalVarsToCreate); rest != LList.Empty; rest = varPair.getCdr()) {
                    varPair = (Pair) rest;
                    Object pair = varPair.getCar();
                    Object var = lists.car.apply1(pair);
                    Object val$Mnthunk = lists.cadr.apply1(pair);
                    addToGlobalVarEnvironment((Symbol) var,
                            Scheme.applyToArgs.apply1(val$Mnthunk));
                }
                Pair thunkPair;
                // The queued form-properties promise is forced here, after every component exists.
                for (Object rest = lists.reverse(this.formDoAfterCreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
                    thunkPair = (Pair) rest;
                    misc.force(thunkPair.getCar());
                }
                Pair initPair;
                // Init thunks run only after every component has been created and bound; a FALSE
                // thunk is skipped.
                for (Object rest = components; rest != LList.Empty; rest = initPair.getCdr()) {
                    initPair = (Pair) rest;
                    Object componentInformation = initPair.getCar();
                    lists.caddr.apply1(componentInformation);
                    Object init$Mnthunk = lists.cadddr.apply1(componentInformation);
                    if (init$Mnthunk != Boolean.FALSE)
                        Scheme.applyToArgs.apply1(init$Mnthunk);
                }
                Pair initializePair;
                for (Object rest = components; rest != LList.Empty; rest = initializePair.getCdr()) {
                    initializePair = (Pair) rest;
                    Object componentInformation = initializePair.getCar();
                    Object componentName = lists.caddr.apply1(componentInformation);
                    lists.cadddr.apply1(componentInformation);
                    // Reads each component back from its field and hands it to callInitialize, in
                    // declaration order.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
            } catch (YailRuntimeError yailRuntimeError) {
                processException(yailRuntimeError);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Swaps the context consumer for VoidConsumer while the body runs, so values written inside
     * run(context) are dropped. runCleanup gets the original consumer and any caught throwable.
     */
    @Override
    public void run() {
        CallContext context = CallContext.getInstance();
        Consumer savedConsumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable throwable;
        try {
            run(context);
            throwable = null;
        } catch (Throwable caught) {
            throwable = caught;
        }
        ModuleBody.runCleanup(context, throwable, savedConsumer);
    }

    /**
     * Resets all per-form state, then either applies properties and adds components immediately
     * through the REPL runtime, or queues them for $define. Values written to result are discarded
     * when called from run().
     */
    public final void run(CallContext context) {
        Consumer result = context.consumer;
        runtime.$instance.run();
        this.debugForm = Boolean.FALSE;
        this.formEnvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
        FString globalVarsName = strings.stringAppend(new Object[] { misc.symbol$To$String(FORM_NAME), "-global-vars" });
        this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // Stays null until $define assigns it after this method returns.
        Button18 = null;
        this.formNameSymbol = FORM_NAME;
        this.eventsToRegister = LList.Empty;
        this.componentsToCreate = LList.Empty;
        this.globalVarsToCreate = LList.Empty;
        this.formDoAfterCreation = LList.Empty;
        runtime.$instance.run();
        // In REPL mode the properties are set at once and their result is written to the consumer;
        // otherwise they wait in a promise.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_ID, "YOUR_APP_ID", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "Whatsapp", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, RECEIVE_SHARED_TEXT, "none", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Complite 10 Second Click Get Ans Go Back", TEXT_TYPE);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_BAR_FONT_TYPEFACE, TITLE_BAR_TYPEFACE_VALUE, NUMBER_TYPE), result);
        } else {
            // The Promise delays formPropertiesThunk until $define forces it.
            addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        this.Horizontal_Scroll_Arrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, HORIZONTAL_SCROLL_REPL_TYPE, HORIZONTAL_SCROLL_NAME, replHorizontalScrollThunk), result);
        } else {
            // The container is the form itself, so this component must be queued before any child
            // that names it as container.
            addToComponents(FORM_NAME, HORIZONTAL_SCROLL_TYPE, HORIZONTAL_SCROLL_NAME, horizontalScrollThunk);
        }
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_SCROLL_NAME, WEB_VIEWER_REPL_TYPE, WEB_VIEWER_NAME, replWebViewerThunk), result);
        } else {
            // The container is the arrangement, so the web viewer is nested inside it and created
            // after it.
            addToComponents(HORIZONTAL_SCROLL_NAME, WEB_VIEWER_TYPE, WEB_VIEWER_NAME, webViewerThunk);
        }
        runtime.initRuntime();
    }

    /**
     * FALSE doubles as the "not bound" marker that dispatchGenericEvent tests.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Collects the symbols' strings in reverse, restores their order with reverseInPlace, then
     * appends and interns them, e.g. symbols foo and bar give the symbol foobar. A non-Symbol
     * element throws ClassCastException, which is rethrown.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) {
        try {
            LList symbols = LList.makeList(argsArray, 0);
            LList stringList = LList.Empty;
            Object rest = symbols;
            while (rest != LList.Empty) {
                Pair pair = (Pair)rest;
                rest = pair.getCdr();
                Symbol symbol = (Symbol)pair.getCar();
                stringList = Pair.make(misc.symbol$To$String(symbol), stringList);
            }
            Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(stringList));
            return misc.string$To$Symbol((CharSequence)appended);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static Object nullValue() {
        return null;
    }

    /**
     * Generic erasure turns the cast into a no-op, so the original throwable propagates unwrapped;
     * the declared return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Any failure while building these constants propagates through rethrow and fails class
        // initialization.
        try {
            LOOKUP_HANDLER_SYMBOL = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
            DISPATCH_GENERIC_EVENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
            DISPATCH_EVENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
            SEND_ERROR_SYMBOL = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
            ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
            ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
            ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
            ADD_TO_EVENTS_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
            ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
            IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
            LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
            ADD_TO_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
            ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
            GET_SIMPLE_NAME_SYMBOL = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
            WEB_VIEWER_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
            HOME_URL = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
            WEB_VIEWER_NAME = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1")).readResolve();
            WEB_VIEWER_REPL_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
            HORIZONTAL_SCROLL_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
            WIDTH = (SimpleSymbol)(new SimpleSymbol("Width")).readResolve();
            FILL_PARENT = IntNum.make(-2);
            HEIGHT = (SimpleSymbol)(new SimpleSymbol("Height")).readResolve();
            HORIZONTAL_SCROLL_NAME = (SimpleSymbol)(new SimpleSymbol("Horizontal_Scroll_Arrangement1")).readResolve();
            HORIZONTAL_SCROLL_REPL_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
            NUMBER_TYPE = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
            TITLE_BAR_TYPEFACE_VALUE = IntNum.make(2);
            TITLE_BAR_FONT_TYPEFACE = (SimpleSymbol)(new SimpleSymbol("TitleBarFontTypeface")).readResolve();
            TITLE = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
            BOOLEAN_TYPE = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
            SHOW_OPTIONS_MENU = (SimpleSymbol)(new SimpleSymbol("ShowOptionsMenu")).readResolve();
            RECEIVE_SHARED_TEXT = (SimpleSymbol)(new SimpleSymbol("ReceiveSharedText")).readResolve();
            APP_NAME = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
            TEXT_TYPE = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
            APP_ID = (SimpleSymbol)(new SimpleSymbol("AppId")).readResolve();
            THE_NULL_VALUE = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
            GET_MESSAGE = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
            FORM_NAME = (SimpleSymbol)(new SimpleSymbol("Button18")).readResolve();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
}
