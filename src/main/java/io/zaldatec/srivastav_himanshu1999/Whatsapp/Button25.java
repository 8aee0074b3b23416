/*
 * Builds one app screen as a Form that first records what it needs and then creates it.
 * run(CallContext) resets the per-form environments and lists. Outside the REPL it queues the form
 * properties, the component records and their init thunks; in REPL mode it applies them at once.
 * $define calls run and publishes the form. It then registers the queued events, creates each
 * component inside its container, evaluates the global thunks, forces the after-creation promises,
 * runs the init thunks and calls callInitialize. Button25Frame routes Kawa ModuleMethod calls back
 * into these methods by selector number.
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
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Implementing Runnable lets the runtime start the module through run(), which wraps
 * run(CallContext) with the consumer setup and cleanup.
 */
public class Button25 extends Form implements Runnable {
    /**
     * Symbols built once in the static block; they name the Scheme procedures, components,
     * properties and coercion types handed to the runtime.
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
     * Stays null from run until $define finishes run and stores this instance here.
     */
    public static Button25 Button25;
    /**
     * Class name given as the component type when Web_Viewer1 is queued outside the REPL; $define
     * passes it to Invoke.make to construct the component.
     */
    static final FString webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
    /**
     * Zero-argument method with selector 17 that returns null; $define registers it as the thunk
     * for the global *the-null-value*.
     */
    static ModuleMethod nullValueThunk = null;
    static final SimpleSymbol homeUrlSymbol;
    static final SimpleSymbol webViewer1Symbol;
    static final FString webViewerReplClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
    static final FString horizontalScrollArrangementClassName = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
    static final SimpleSymbol widthSymbol;
    /**
     * Used as the numeric Width and Height value for both components and coerced with the number
     * type.
     */
    static final IntNum fillParent = IntNum.make(-2);
    static final SimpleSymbol heightSymbol;
    static final SimpleSymbol horizontalScrollArrangement1Symbol;
    static final FString horizontalScrollArrangementReplClassName = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
    static final SimpleSymbol numberSymbol;
    /**
     * Passed as the TitleBarFontTypeface value, coerced as a number.
     */
    static final IntNum titleBarFontTypeface = IntNum.make(2);
    static final SimpleSymbol titleBarFontTypefaceSymbol;
    static final SimpleSymbol titleSymbol;
    static final SimpleSymbol booleanSymbol;
    static final SimpleSymbol showOptionsMenuSymbol;
    static final SimpleSymbol receiveSharedTextSymbol;
    static final SimpleSymbol appNameSymbol;
    static final SimpleSymbol textSymbol;
    static final SimpleSymbol appIdSymbol;
    static final SimpleSymbol nullValueSymbol;
    static final SimpleSymbol getMessageSymbol;
    /**
     * Zero-argument methods created in the constructor; Button25Frame.apply0 maps selectors 19 to
     * 23 onto the static init methods further down.
     */
    static ModuleMethod formPropertiesThunk = null;
    static ModuleMethod horizontalArrangementReplThunk = null;
    static ModuleMethod horizontalArrangementThunk = null;
    static ModuleMethod webViewerReplThunk = null;
    static ModuleMethod webViewerThunk = null;
    static final SimpleSymbol formNameSymbol;
    /**
     * Procedure objects for the Scheme-facing helpers; each carries the selector that
     * Button25Frame switches on to call the matching Java method.
     */
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod dispatchGenericEvent;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod send$Mnerror;
    /**
     * Set to FALSE on every run.
     */
    public Boolean $Stdebug$Mnform$St;
    /**
     * Maps component names, the form name and handler names to their objects; created by run, so
     * lookups that read it directly need run to have happened first.
     */
    public Environment form$Mnenvironment;
    public HorizontalScrollArrangement Horizontal_Scroll_Arrangement1;
    /**
     * Records of (container, type, name, init thunk), prepended so the newest comes first; $define
     * reverses the list to get the order in which they were added.
     */
    public LList components$Mnto$Mncreate;
    public WebViewer Web_Viewer1;
    /**
     * Pairs of (component name . event name); $define walks this list without reversing it, so
     * registration runs newest first.
     */
    public LList events$Mnto$Mnregister;
    /**
     * Thunks or promises prepended here; $define reverses the list and forces them oldest first.
     */
    public LList form$Mndo$Mnafter$Mncreation;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Separate environment for global variables, named after the form with "-global-vars"
     * appended.
     */
    public Environment global$Mnvar$Mnenvironment;
    /**
     * Two-element lists of (variable symbol, value thunk), evaluated in $define in the order they
     * were added.
     */
    public LList global$Mnvars$Mnto$Mncreate;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod $define;
    public final ModuleMethod get$Mnsimple$Mnname;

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
            homeUrlSymbol = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
            webViewer1Symbol = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            heightSymbol = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            horizontalScrollArrangement1Symbol = (SimpleSymbol) new SimpleSymbol("Horizontal_Scroll_Arrangement1").readResolve();
            numberSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            titleBarFontTypefaceSymbol = (SimpleSymbol) new SimpleSymbol("TitleBarFontTypeface").readResolve();
            titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            booleanSymbol = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            showOptionsMenuSymbol = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
            receiveSharedTextSymbol = (SimpleSymbol) new SimpleSymbol("ReceiveSharedText").readResolve();
            appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            textSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            appIdSymbol = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
            nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            // The form's own name, used for both environment names and as the target of every
            // form-level property.
            formNameSymbol = (SimpleSymbol) new SimpleSymbol("Button25").readResolve();
        } catch (Throwable th) {
            // A failure while building the symbols is rethrown unchecked from the class
            // initializer.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Concatenates the names of the given symbols and interns the result; for example, symbols ab
     * and c give abc. Names are pushed onto the front of a list, and the in-place reverse restores
     * argument order before string-append. A non-symbol argument raises WrongType.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) {
        try {
            LList symbolList = LList.makeList(argsArray, 0);
            LList symbolNames = LList.Empty;
            Object rest = symbolList;
            while (rest != LList.Empty) {
                Pair pair;
                try {
                    pair = (Pair) rest;
                } catch (ClassCastException e) {
                    // A tail that is not a Pair is reported as WrongType on the first argument.
                    throw new WrongType(e, "arg0", -2, rest);
                }
                rest = pair.getCdr();
                Object car = pair.getCar();
                Symbol symbol;
                try {
                    symbol = (Symbol) car;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "symbol->string", 1, car);
                }
                symbolNames = Pair.make(misc.symbol$To$String(symbol), symbolNames);
            }
            Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(symbolNames));
            CharSequence sequence;
            try {
                sequence = (CharSequence) appended;
            } catch (ClassCastException e) {
                throw new WrongType(e, "string->symbol", 1, appended);
            }
            return misc.string$To$Symbol(sequence);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Supplies the type part of the any$<Type>$<event> handler name built in dispatchGenericEvent.
     */
    public String getSimpleName(Object component) {
        return component.getClass().getSimpleName();
    }

    /**
     * Discards its argument, so the log strings that callers format are not written anywhere.
     */
    public void androidLogForm(Object message) {
    }

    /**
     * Replaces any earlier binding of the symbol; $define uses this to bind the form and then each
     * created component.
     */
    public void addToFormEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value));
        this.form$Mnenvironment.put(symbol, value);
    }

    // Returns the bound value, or the default when there is no environment or the name is unbound.
    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        // isBound is only called on an existing environment.
        return (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol)) ? this.form$Mnenvironment.get(symbol) : defaultValue;
    }

    /**
     * Reads form$Mnenvironment without a null check, unlike the two-argument lookup, so it needs
     * run to have created the environment.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return this.form$Mnenvironment.isBound(symbol);
    }

    /**
     * The log line is formatted before the put, with the same message shape as
     * addToFormEnvironment.
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value));
        this.global$Mnvar$Mnenvironment.put(symbol, value);
    }

    /**
     * Prepends, so the newest pair is first in events$Mnto$Mnregister.
     */
    public void addToEvents(Object componentName, Object eventName) {
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }

    /**
     * The four fields are read back in $define with car, cadr, caddr and cadddr, in this order.
     */
    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
    }

    /**
     * Prepends; $define reverses the list before it calls each thunk.
     */
    public void addToGlobalVars(Object var, Object valueThunk) {
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), this.global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Run at the start outside the REPL to queue the form-properties promise; $define forces the
     * entries oldest first.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Passes the error's string form, or null for a null error, to RetValManager.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Gets the message by invoking the exception's getMessage through Kawa named-part lookup. It
     * then shows an alert titled with the YAIL error type when the exception is a
     * YailRuntimeError, and "Runtime Error" otherwise.
     */
    public void processException(Object ex) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
                    ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
                    "End Application");
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Registers the module with Kawa and shares one frame among all the ModuleMethods; each
     * selector here must match a case in Button25Frame, or the call falls through to ModuleBody.
     */
    public Button25() {
        ModuleInfo.register(this);
        Button25Frame button25Frame = new Button25Frame();
        // Frame calls reach this instance through this field, so it is set before any ModuleMethod
        // can be applied.
        button25Frame.form = this;
                this.get$Mnsimple$Mnname = new ModuleMethod(button25Frame, 1, getSimpleNameSymbol, 4097);
                this.android$Mnlog$Mnform = new ModuleMethod(button25Frame, 2, androidLogFormSymbol, 4097);
                this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(button25Frame, 3, addToFormEnvironmentSymbol, 8194);
                this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(button25Frame, 4, lookupInFormEnvironmentSymbol, 8193);
                this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(button25Frame, 6, isBoundInFormEnvironmentSymbol, 4097);
                this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(button25Frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
                this.add$Mnto$Mnevents = new ModuleMethod(button25Frame, 8, addToEventsSymbol, 8194);
                this.add$Mnto$Mncomponents = new ModuleMethod(button25Frame, 9, addToComponentsSymbol, 16388);
                this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(button25Frame, 10, addToGlobalVarsSymbol, 8194);
                this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(button25Frame, 11, addToFormDoAfterCreationSymbol, 4097);
                this.send$Mnerror = new ModuleMethod(button25Frame, 12, sendErrorSymbol, 4097);
        this.process$Mnexception = new ModuleMethod(button25Frame, 13, "process-exception", 4097);
                this.dispatchEvent = new ModuleMethod(button25Frame, 14, dispatchEventSymbol, 16388);
                this.dispatchGenericEvent = new ModuleMethod(button25Frame, 15, dispatchGenericEventSymbol, 16388);
                this.lookup$Mnhandler = new ModuleMethod(button25Frame, 16, lookupHandlerSymbol, 8194);
        ModuleMethod moduleMethod = new ModuleMethod(button25Frame, 17, null, 0);
        // Records a source location as a property of the null-value thunk.
        moduleMethod.setProperty("source-location", "/tmp/runtime8105366228941983196.scm:615");
        nullValueThunk = moduleMethod;
        // Selector 18 lets Kawa run $define through the frame's apply0.
        this.$define = new ModuleMethod(button25Frame, 18, "$define", 0);
        formPropertiesThunk = new ModuleMethod(button25Frame, 19, null, 0);
        horizontalArrangementReplThunk = new ModuleMethod(button25Frame, 20, null, 0);
        horizontalArrangementThunk = new ModuleMethod(button25Frame, 21, null, 0);
        webViewerReplThunk = new ModuleMethod(button25Frame, 22, null, 0);
        webViewerThunk = new ModuleMethod(button25Frame, 23, null, 0);
    }

    /**
     * Resets the per-form state, then either queues the setup or applies it, depending on the
     * runtime REPL flag; REPL results are written to the context's consumer.
     */
    public void run(CallContext callContext) {
        Consumer consumer = callContext.consumer;
        // Runs the shared runtime module so its procedures and the REPL flag exist before they are
        // read below.
        runtime.$instance.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formNameSymbol));
        this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(new Object[] { misc.symbol$To$String(formNameSymbol), "-global-vars" }).toString());
        Button25 = null;
        this.form$Mnname$Mnsymbol = formNameSymbol;
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        // Outside the REPL, the form properties are wrapped in a Promise on the after-creation
        // list, so they apply only when $define forces it.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
            Promise promise = new Promise(formPropertiesThunk);
            this.form$Mndo$Mnafter$Mncreation = lists.cons(promise, this.form$Mndo$Mnafter$Mncreation);
        } else {
            // In REPL mode the same six properties are set at once, matching initFormProperties.
            runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdSymbol, "YOUR_APP_ID", textSymbol);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameSymbol, "Whatsapp", textSymbol);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextSymbol, "none", textSymbol);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanSymbol);
            runtime.setAndCoerceProperty$Ex(formNameSymbol, titleSymbol, "Complite 10 Second Click Get Ans Go Back", textSymbol);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(formNameSymbol, titleBarFontTypefaceSymbol, titleBarFontTypeface, numberSymbol), consumer);
        }
        // Cleared here; $define fills it through SlotSet using the component name symbol.
        this.Horizontal_Scroll_Arrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
            // The container is the form symbol, which $define binds to this form before it creates
            // any component.
            addToComponents(formNameSymbol, horizontalScrollArrangementClassName, horizontalScrollArrangement1Symbol, horizontalArrangementThunk);
        } else {
            Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, horizontalScrollArrangementReplClassName, horizontalScrollArrangement1Symbol, horizontalArrangementReplThunk), consumer);
        }
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
            // Queued after the arrangement and placed inside it. After $define reverses the list,
            // the arrangement is already bound when Web_Viewer1 looks up its container.
            addToComponents(horizontalScrollArrangement1Symbol, webViewerClassName, webViewer1Symbol, webViewerThunk);
        } else {
            Values.writeValues(runtime.addComponentWithinRepl(horizontalScrollArrangement1Symbol, webViewerReplClassName, webViewer1Symbol, webViewerReplThunk), consumer);
        }
        runtime.initRuntime();
    }

    /**
     * Each value is coerced to the named type (text, boolean or number) by
     * setAndCoerceProperty$Ex; the result of the last call is returned.
     */
    static Object initFormProperties() {
        runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdSymbol, "YOUR_APP_ID", textSymbol);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameSymbol, "Whatsapp", textSymbol);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextSymbol, "none", textSymbol);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanSymbol);
        runtime.setAndCoerceProperty$Ex(formNameSymbol, titleSymbol, "Complite 10 Second Click Get Ans Go Back", textSymbol);
        return runtime.setAndCoerceProperty$Ex(formNameSymbol, titleBarFontTypefaceSymbol, titleBarFontTypeface, numberSymbol);
    }

    /**
     * Same settings as the non-REPL variant: Height and then Width, each set to fillParent.
     */
    static Object initHorizontalScrollArrangementRepl() {
        runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, heightSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, widthSymbol, fillParent, numberSymbol);
    }

    static Object initHorizontalScrollArrangement() {
        runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, heightSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, widthSymbol, fillParent, numberSymbol);
    }

    /**
     * Same settings as initWebViewer: Width first, then HomeUrl.
     */
    static Object initWebViewerRepl() {
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://link.example/page", textSymbol);
    }

    static Object initWebViewer() {
        runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
        return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://link.example/page", textSymbol);
    }

    @Override
    public boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args) {
        SimpleSymbol componentSymbol = misc.string$To$Symbol(registeredComponentName);
        if (isBoundInFormEnvironment(componentSymbol)) {
            if (lookupInFormEnvironment(componentSymbol) == component) {
                Object handler = lookupHandler(registeredComponentName, eventName);
                try {
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    return true;
                } catch (PermissionException exception) {
                    exception.printStackTrace();
                    // When the form's own PermissionNeeded handler fails, the exception is shown
                    // as an error rather than raised again through PermissionDenied.
                    if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                        processException(exception);
                    } else {
                        PermissionDenied(component, eventName, exception.getPermissionNeeded());
                    }
                    return false;
                } catch (Throwable exception) {
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                    return false;
                }
            }
            return false;
        }
        EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
        return false;
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[] { "any$", getSimpleName(component), "$", eventName }));
        Object handler = lookupInFormEnvironment(handlerSymbol);
        // FALSE is the default from the one-argument lookup, so it means no generic handler is
        // bound.
        if (handler != Boolean.FALSE) {
            try {
                // The handler receives the component, then the handled flag as a Scheme Boolean,
                // then the event arguments.
                Scheme.apply.apply2(handler, lists.cons(component,
                        lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (PermissionException exception) {
                exception.printStackTrace();
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(exception);
                } else {
                    PermissionDenied(component, eventName, exception.getPermissionNeeded());
                }
            } catch (Throwable exception) {
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
            }
        }
    }

    /**
     * Builds the full event name with EventDispatcher.makeFullEventName and returns its binding,
     * or FALSE when no handler is bound.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        String makeFullEventName = EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
        return lookupInFormEnvironment(misc.string$To$Symbol(makeFullEventName));
    }

    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            Button25 = this;
            // Binding the form symbol lets components whose container is the form find it.
            addToFormEnvironment(formNameSymbol, this);
            Object eventRest = this.events$Mnto$Mnregister;
            while (eventRest != LList.Empty) {
                Pair pair;
                try {
                    pair = (Pair) eventRest;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, eventRest);
                }
                Object eventInfo = pair.getCar();
                Object componentName = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(),
                        eventName == null ? null : eventName.toString());
                eventRest = pair.getCdr();
            }
            try {
                // Reversed into the order addToComponents was called; this same list drives the
                // three loops over components that follow.
                LList components = lists.reverse(this.components$Mnto$Mncreate);
                // Added last to the prepended list, so after the reverse the null value is
                // evaluated after every other global.
                addToGlobalVars(nullValueSymbol, nullValueThunk);
                Object componentRest = components;
                while (componentRest != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) componentRest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, componentRest);
                    }
                    Object componentInfo = pair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    // The container must already be bound; for Web_Viewer1 it is the arrangement
                    // created one iteration earlier.
                    Object container = lookupInFormEnvironment(containerSymbol);
                    // Constructs the component from its class name, passing the container as the
                    // argument.
                    Object componentObject = Invoke.make.apply2(componentType, container);
                    // Stores the new object in the field named after the component, for example
                    // Web_Viewer1.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) componentName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, componentName);
                    }
                    addToFormEnvironment(componentSymbol, componentObject);
                    componentRest = pair.getCdr();
                }
                Object globalRest = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
                while (globalRest != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) globalRest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, globalRest);
                    }
                    Object varInfo = pair.getCar();
                    Object var = lists.car.apply1(varInfo);
                    Object valueThunk = lists.cadr.apply1(varInfo);
                    Symbol varSymbol;
                    try {
                        varSymbol = (Symbol) var;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, var);
                    }
                    // Each value thunk is called with no arguments and its result is bound in the
                    // global environment.
                    addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valueThunk));
                    globalRest = pair.getCdr();
                }
                // Oldest entries are forced first; outside the REPL this includes the
                // form-properties promise queued by run.
                Object afterCreationRest = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
                while (afterCreationRest != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) afterCreationRest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, afterCreationRest);
                    }
                    misc.force(pair.getCar());
                    afterCreationRest = pair.getCdr();
                }
                Object initRest = components;
                while (initRest != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) initRest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, initRest);
                    }
                    Object componentInfo = pair.getCar();
                    lists.caddr.apply1(componentInfo);
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    // A FALSE init thunk means the component has no property setup, so it is
                    // skipped.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                    initRest = pair.getCdr();
                }
                Object initializeRest = components;
                while (initializeRest != LList.Empty) {
                    Pair pair;
                    try {
                        pair = (Pair) initializeRest;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, initializeRest);
                    }
                    Object componentInfo = pair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    // Reads the component back from its field, so it uses the same object stored
                    // by the creation loop.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                    initializeRest = pair.getCdr();
                }
            } catch (YailRuntimeError e) {
                processException(e);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Value of the *the-null-value* global, returned through selector 17.
     */
    static Object nullValue() {
        return null;
    }

    /**
     * Defaults to FALSE, which dispatchGenericEvent tests for and which lookupHandler returns for
     * a missing handler.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    @Override
    public void run() {
        CallContext context = CallContext.getInstance();
        Consumer savedConsumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(context);
            failure = null;
        } catch (Throwable caught) {
            failure = caught;
        }
        ModuleBody.runCleanup(context, failure, savedConsumer);
    }

    /**
     * The unchecked generic cast lets a checked Throwable be thrown without wrapping; the return
     * type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
