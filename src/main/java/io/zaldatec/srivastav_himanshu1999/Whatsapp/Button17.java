/*
 * Builds a screen that holds a horizontal scroll arrangement with a web viewer inside it, and
 * routes component events to handlers looked up by symbol. run resets the form's environments and
 * work lists. In a standalone app it then queues property setup and component creation, and in the
 * REPL it applies them at once through the runtime. $define calls run, registers queued events,
 * instantiates queued components in registration order, creates global variables, forces deferred
 * actions, runs init thunks and calls callInitialize on each component. The form environment maps
 * symbols to components and handler procedures, and dispatchEvent and dispatchGenericEvent read
 * from it.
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

/**
 * Form that shows a web viewer inside a horizontal scroll arrangement.
 */
public class Button17 extends Form implements Runnable {
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  static ModuleMethod nullValueThunk;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  /**
   * Holds this form instance only after $define has run; run clears it to null first.
   */
  public static Button17 Button17;
  public final ModuleMethod get$Mnsimple$Mnname;
  /**
   * Public and named exactly like its component symbol, because $define stores the created
   * component into the field of that name through SlotSet.
   */
  public WebViewer Web_Viewer1;
  public HorizontalScrollArrangement Horizontal_Scroll_Arrangement1;
  static ModuleMethod formPropertiesThunk;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod $define;
  public Symbol form$Mnname$Mnsymbol;
  
  // Debug flag for this form; set to false in run.
  public Boolean $Stdebug$Mnform$St;
  /**
   * Maps component and handler symbols to their values; created in run under the form's own name,
   * so any lookup or bind before run would find it unset.
   */
  public Environment form$Mnenvironment;
  static ModuleMethod horizontalArrangementReplThunk;
  /**
   * Separate environment for global variables, named by appending "-global-vars" to the form name,
   * for example "Button17-global-vars".
   */
  public Environment global$Mnvar$Mnenvironment;
  static ModuleMethod horizontalArrangementThunk;
  /**
   * Pairs of (component name . event name), newest first; $define registers each with
   * EventDispatcher.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Four-element lists (container, type, name, init thunk), newest first because addToComponents
   * prepends; $define reverses the list to restore registration order.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Two-element lists (name, value thunk), newest first; $define reverses the list before
   * evaluating each thunk.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Promises or thunks queued for after component creation, newest first; $define forces them
   * oldest first.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  static ModuleMethod webViewerReplThunk;
  static ModuleMethod webViewerThunk;
  static final SimpleSymbol symLookupHandler;
  static final SimpleSymbol symDispatchGenericEvent;
  static final SimpleSymbol symDispatchEvent;
  static final SimpleSymbol symSendError;
  static final SimpleSymbol symAddToFormDoAfterCreation;
  static final SimpleSymbol symAddToGlobalVars;
  static final SimpleSymbol symAddToComponents;
  static final SimpleSymbol symAddToEvents;
  static final SimpleSymbol symAddToGlobalVarEnvironment;
  static final SimpleSymbol symIsBoundInFormEnvironment;
  static final SimpleSymbol symLookupInFormEnvironment;
  static final SimpleSymbol symAddToFormEnvironment;
  static final SimpleSymbol symAndroidLogForm;
  static final SimpleSymbol symGetSimpleName;
  static final FString webViewerType;
  static final SimpleSymbol symHomeUrl;
  static final SimpleSymbol symWebViewer1;
  static final FString webViewerTypeRepl;
  static final FString horizontalArrangementType;
  static final SimpleSymbol symWidth;
  static final IntNum fillParent;
  static final SimpleSymbol symHeight;
  static final SimpleSymbol symHorizontalScrollArrangement1;
  static final FString horizontalArrangementTypeRepl;
  static final SimpleSymbol symNumber;
  static final IntNum titleBarFontTypeface;
  static final SimpleSymbol symTitleBarFontTypeface;
  static final SimpleSymbol symTitle;
  static final SimpleSymbol symBoolean;
  static final SimpleSymbol symShowOptionsMenu;
  static final SimpleSymbol symReceiveSharedText;
  static final SimpleSymbol symAppName;
  static final SimpleSymbol symText;
  static final SimpleSymbol symAppId;
  static final SimpleSymbol symNullValue;
  static final SimpleSymbol symGetMessage;
  static final SimpleSymbol symButton17;
  
  /**
   * Rebuilds all per-form state, so it must run before any environment lookup or binding. The
   * consumer receives results written in the REPL branches; run() points it at VoidConsumer, so
   * those results are discarded there.
   */
  public final void run(CallContext ctx) {
    Consumer result = ctx.consumer;
    // The runtime module is run before its REPL flag is read below.
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(symButton17));
    this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(new Object[] { misc.symbol$To$String(symButton17), "-global-vars" }) == null ? null : strings.stringAppend(new Object[] { misc.symbol$To$String(symButton17), "-global-vars" }).toString());
    Button17 = null;
    this.form$Mnname$Mnsymbol = symButton17;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // Standalone apps defer the screen properties as a Promise that $define forces only after
    // components exist. The REPL applies them immediately.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // This is a standalone app
      
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    } else {
      // Same six property assignments as setupFormProperties, applied right away; each call names
      // the property, its value and the type symbol used to coerce it.
      runtime.setAndCoerceProperty$Ex(symButton17, symAppId, "YOUR_APP_ID", symText);
      runtime.setAndCoerceProperty$Ex(symButton17, symAppName, "Whatsapp", symText);
      runtime.setAndCoerceProperty$Ex(symButton17, symReceiveSharedText, "none", symText);
      runtime.setAndCoerceProperty$Ex(symButton17, symShowOptionsMenu, Boolean.FALSE, symBoolean);
      runtime.setAndCoerceProperty$Ex(symButton17, symTitle, "Complite 10 Second Click Get Ans Go Back", symText);
      // Only the last assignment's result goes to the consumer.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(symButton17, symTitleBarFontTypeface, titleBarFontTypeface, symNumber), result);
    }
    // Cleared here; $define assigns the real instance later through SlotSet.
    this.Horizontal_Scroll_Arrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // This is a standalone app
      
      addToComponents(symButton17, horizontalArrangementType, symHorizontalScrollArrangement1, horizontalArrangementThunk);
    } else {
      // In the REPL the component is created and added at once, using the REPL variant of the type
      // string and init thunk.
      Values.writeValues(runtime.addComponentWithinRepl(symButton17, horizontalArrangementTypeRepl, symHorizontalScrollArrangement1, horizontalArrangementReplThunk), result);
    }
    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // This is a standalone app
      
      addToComponents(symHorizontalScrollArrangement1, webViewerType, symWebViewer1, webViewerThunk);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(symHorizontalScrollArrangement1, webViewerTypeRepl, symWebViewer1, webViewerReplThunk), result);
    }
    runtime.initRuntime();
  }
  
  /**
   * Returns the result of the last assignment only; an earlier failing assignment stops the rest.
   */
  static Object setupFormProperties() {
    runtime.setAndCoerceProperty$Ex(symButton17, symAppId, "YOUR_APP_ID", symText);
    runtime.setAndCoerceProperty$Ex(symButton17, symAppName, "Whatsapp", symText);
    runtime.setAndCoerceProperty$Ex(symButton17, symReceiveSharedText, "none", symText);
    runtime.setAndCoerceProperty$Ex(symButton17, symShowOptionsMenu, Boolean.FALSE, symBoolean);
    runtime.setAndCoerceProperty$Ex(symButton17, symTitle, "Complite 10 Second Click Get Ans Go Back", symText);
    return runtime.setAndCoerceProperty$Ex(symButton17, symTitleBarFontTypeface, titleBarFontTypeface, symNumber);
  }
  
  /**
   * Sets Height before Width, both to fillParent, and returns the Width assignment's result.
   */
  static Object setupHorizontalScrollArrangement() {
    runtime.setAndCoerceProperty$Ex(symHorizontalScrollArrangement1, symHeight, fillParent, symNumber);
    return runtime.setAndCoerceProperty$Ex(symHorizontalScrollArrangement1, symWidth, fillParent, symNumber);
  }
  
  /**
   * Identical to setupHorizontalScrollArrangement; the REPL path passes the REPL thunk, so both
   * variants must be kept in step.
   */
  static Object setupHorizontalScrollArrangementRepl() {
    runtime.setAndCoerceProperty$Ex(symHorizontalScrollArrangement1, symHeight, fillParent, symNumber);
    return runtime.setAndCoerceProperty$Ex(symHorizontalScrollArrangement1, symWidth, fillParent, symNumber);
  }
  
  /**
   * Sets only Width and HomeUrl on the web viewer; Height keeps whatever default the component
   * has.
   */
  static Object setupWebViewer() {
    runtime.setAndCoerceProperty$Ex(symWebViewer1, symWidth, fillParent, symNumber);
    return runtime.setAndCoerceProperty$Ex(symWebViewer1, symHomeUrl, "https://webpage.example/home", symText);
  }
  
  static Object setupWebViewerRepl() {
    runtime.setAndCoerceProperty$Ex(symWebViewer1, symWidth, fillParent, symNumber);
    return runtime.setAndCoerceProperty$Ex(symWebViewer1, symHomeUrl, "https://webpage.example/home", symText);
  }
  
  /**
   * Requires a non-null component, since it calls getClass directly; dispatchGenericEvent builds
   * handler names from this result.
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }
  
  public void androidLogForm(Object message) {}
  
  /**
   * Format's ~A directive inserts each argument's display form into the log line before the
   * binding is stored.
   */
  public void addToFormEnvironment(Symbol name, Object component) {
    androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, component }));
    this.form$Mnenvironment.put(name, component);
  }
  
  /**
   * The null check lets lookups made before run succeeded fall back to the default instead of
   * failing.
   */
  public Object lookupInFormEnvironment(Symbol name, Object default$value) {
    if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)) {
      return this.form$Mnenvironment.get(name);
    }
    return default$value;
  }
  
  public Object lookupInFormEnvironment(Symbol symbol) {
    // Boolean.FALSE is the not-found marker that dispatchGenericEvent and the init-thunk loop
    // compare against by identity.
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }
  
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    // Unlike lookupInFormEnvironment, this reads the environment without a null check, so run must
    // already have created it.
    return this.form$Mnenvironment.isBound(symbol);
  }
  
  public void addToGlobalVarEnvironment(Symbol name, Object component) {
    androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, component }));
    this.global$Mnvar$Mnenvironment.put(name, component);
  }
  
  public void addToEvents(Object componentName, Object eventName) {
    // Prepends, so the most recent registration is first in the list.
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }
  
  public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
    // Each entry keeps the argument order container, type, name, thunk; the car, cadr, caddr and
    // cadddr reads in $define depend on that order.
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
  }
  
  public void addToGlobalVars(Object var, Object val$Mnthunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
  }
  
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }
  
  public void sendError(Object error) {
    // Forwards the error's string form, or null when the error is null.
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  /**
   * Fetches getMessage through GetNamedPart and applies it with no arguments, calling the
   * exception's own getMessage dynamically. The alert title comes from
   * YailRuntimeError.getErrorType when available and is otherwise "Runtime Error". Any throwable
   * raised while doing this is rethrown unchecked.
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, symGetMessage));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    // Returns true only when a handler ran without throwing.
    SimpleSymbol symbol = misc.string$To$Symbol(registeredComponentName);
    // A name that is no longer bound in the form environment means nothing can handle it, so the
    // event is unregistered at the bottom and later deliveries stop reaching this form.
    if (isBoundInFormEnvironment(symbol)) {
      // The identity check makes the handler run only for the exact object bound under that name;
      // another object reusing the name gets false.
      if (lookupInFormEnvironment(symbol) == componentObject) {
        Object continuation = lookupHandler(registeredComponentName, eventName);
        try {
          // The event arguments become a Scheme list, and the handler receives them as separate
          // parameters.
          Scheme.apply.apply2(continuation, LList.makeList(args, 0));
          return true;
        } catch (PermissionException exception) {
          exception.printStackTrace();
          // A PermissionNeeded event raised by the form itself is reported as an error rather than
          // passed to PermissionDenied, which would otherwise receive the form's own permission
          // failure.
          if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
            processException(exception);
          } else {
            PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
          } 
        } catch (Throwable exception) {
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
        } 
        return false;
      } 
      return false;
    } 
    EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    return false;
  }
  
  @Override
  public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
    // Handler names combine the class simple name and the event, for example a Button click looks
    // up "any$Button$Click".
    SimpleSymbol symbol = misc.string$To$Symbol(strings.stringAppend(new Object[] { "any$", getSimpleName(componentObject), "$", eventName }));
    Object handler = lookupInFormEnvironment(symbol);
    // Without a handler, the FALSE default makes the event a no-op.
    if (handler != Boolean.FALSE)
      try {
        // The handler receives the component, then the notAlreadyHandled flag as a Scheme boolean,
        // then the event arguments.
        Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (PermissionException exception) {
        exception.printStackTrace();
        if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
          processException(exception);
        } else {
          PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
        } 
      } catch (Throwable exception) {
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
      }  
  }
  
  public Object lookupHandler(Object componentName, Object eventName) {
    // Null names are passed as null; a name with no handler yields Boolean.FALSE from the
    // one-argument lookup.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }
  
  @Override
  public void $define() {
    try {
      // Sets Scheme as the default language so the dynamic apply, Invoke and SlotSet calls below
      // use Scheme semantics.
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      } 
      Button17 = this;
      // Binds the form under its own symbol; components whose container is the form look it up
      // through this binding.
      addToFormEnvironment(symButton17, this);
      for (Object event$To$Register = this.events$Mnto$Mnregister; event$To$Register != LList.Empty; event$To$Register = ((Pair)event$To$Register).getCdr()) {
        Object row = ((Pair)event$To$Register).getCar();
        Object componentName = lists.car.apply1(row);
        Object eventName = lists.cdr.apply1(row);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
      } 
      try {
        LList reversedComponents = lists.reverse(this.components$Mnto$Mncreate);
        // Prepended to the global-var list, so after reversal the null-value variable is created
        // after any earlier registered variables.
        addToGlobalVars(symNullValue, nullValueThunk);
        for (Object component$Mnin$Mncreation = reversedComponents; component$Mnin$Mncreation != LList.Empty; component$Mnin$Mncreation = ((Pair)component$Mnin$Mncreation).getCdr()) {
          Object componentInfo = ((Pair)component$Mnin$Mncreation).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object componentContainer = lookupInFormEnvironment((Symbol)lists.car.apply1(componentInfo));
          // Calls the constructor of the named class with the container object, for example a
          // WebViewer built inside Horizontal_Scroll_Arrangement1. A container that has not been
          // created yet is looked up as FALSE.
          Object component = Invoke.make.apply2(componentType, componentContainer);
          // Writes the new component into the public field named by the component symbol, then
          // binds it in the form environment too.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
          addToFormEnvironment((Symbol)componentName, component);
        } 
        LList reversedGlobalVars = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        for (Object global$Mnvar$Mnto$Mncreate = reversedGlobalVars; global$Mnvar$Mnto$Mncreate != LList.Empty; global$Mnvar$Mnto$Mncreate = ((Pair)global$Mnvar$Mnto$Mncreate).getCdr()) {
          Object globalVarInfo = ((Pair)global$Mnvar$Mnto$Mncreate).getCar();
          Object varName = lists.car.apply1(globalVarInfo);
          Object val$Mnthunk = lists.cadr.apply1(globalVarInfo);
          // Each value thunk is called once and its result is bound in the global-variable
          // environment, in registration order.
          addToGlobalVarEnvironment((Symbol)varName, Scheme.applyToArgs.apply1(val$Mnthunk));
        } 
        for (Object action = lists.reverse(this.form$Mndo$Mnafter$Mncreation); action != LList.Empty; action = ((Pair)action).getCdr()) {
          // The deferred form properties are applied here, after all components and global
          // variables exist.
          misc.force(((Pair)action).getCar());
        } 
        for (Object component$Mnin$Mnhere = reversedComponents; component$Mnin$Mnhere != LList.Empty; component$Mnin$Mnhere = ((Pair)component$Mnin$Mnhere).getCdr()) {
          Object componentInfo = ((Pair)component$Mnin$Mnhere).getCar();
          lists.caddr.apply1(componentInfo);
          Object init$Mnthunk = lists.cadddr.apply1(componentInfo);
          // FALSE in the init-thunk slot means the component has no property setup to run.
          if (init$Mnthunk != Boolean.FALSE)
            Scheme.applyToArgs.apply1(init$Mnthunk); 
        } 
        for (Object component$Mnin$Mnhere = reversedComponents; component$Mnin$Mnhere != LList.Empty; component$Mnin$Mnhere = ((Pair)component$Mnin$Mnhere).getCdr()) {
          Object componentInfo = ((Pair)component$Mnin$Mnhere).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object component = SlotGet.field.apply2(this, componentName);
          // callInitialize runs only after every component has had its properties set by the loop
          // above.
          callInitialize(component);
        } 
        return;
      } catch (YailRuntimeError exception) {
        processException(exception);
        return;
      } 
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Each selector number must match a case in Button17Frame. The last argument packs (max << 12)
   * | min argument counts: 4097 = 0x1001 means exactly 1, 8193 = 0x2001 means 1 to 2, 8194 means
   * 2, and 16388 means 4.
   */
  public Button17() {
    // Registers this module with ModuleInfo before its methods are built.
    ModuleInfo.register(this);
    Button17Frame frame = new Button17Frame();
    // The frame needs this link so that each ModuleMethod below dispatches to this form's instance
    // methods.
    frame.form = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, symGetSimpleName, 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, symAndroidLogForm, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, symAddToFormEnvironment, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, symLookupInFormEnvironment, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, symIsBoundInFormEnvironment, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, symAddToGlobalVarEnvironment, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, symAddToEvents, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, symAddToComponents, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, symAddToGlobalVars, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, symAddToFormDoAfterCreation, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 12, symSendError, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 14, symDispatchEvent, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 15, symDispatchGenericEvent, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 16, symLookupHandler, 8194);
    // Zero-argument thunks are stored in static fields, so each constructed form replaces them
    // with methods bound to its own frame.
    ModuleMethod moduleMethod = new ModuleMethod(frame, 17, null, 0);
    moduleMethod.setProperty("source-location", "/tmp/runtime8105366228941983196.scm:615");
    nullValueThunk = moduleMethod;
    this.$define = new ModuleMethod(frame, 18, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
    horizontalArrangementReplThunk = new ModuleMethod(frame, 20, null, 0);
    horizontalArrangementThunk = new ModuleMethod(frame, 21, null, 0);
    webViewerReplThunk = new ModuleMethod(frame, 22, null, 0);
    webViewerThunk = new ModuleMethod(frame, 23, null, 0);
  }
  
  static {
    try {
      // readResolve yields the shared symbol for each name, so environment bindings and lookups
      // made with these constants refer to the same symbol as other code using that name.
      symLookupHandler = (SimpleSymbol)(new SimpleSymbol("lookup-handler")).readResolve();
      symDispatchGenericEvent = (SimpleSymbol)(new SimpleSymbol("dispatchGenericEvent")).readResolve();
      symDispatchEvent = (SimpleSymbol)(new SimpleSymbol("dispatchEvent")).readResolve();
      symSendError = (SimpleSymbol)(new SimpleSymbol("send-error")).readResolve();
      symAddToFormDoAfterCreation = (SimpleSymbol)(new SimpleSymbol("add-to-form-do-after-creation")).readResolve();
      symAddToGlobalVars = (SimpleSymbol)(new SimpleSymbol("add-to-global-vars")).readResolve();
      symAddToComponents = (SimpleSymbol)(new SimpleSymbol("add-to-components")).readResolve();
      symAddToEvents = (SimpleSymbol)(new SimpleSymbol("add-to-events")).readResolve();
      symAddToGlobalVarEnvironment = (SimpleSymbol)(new SimpleSymbol("add-to-global-var-environment")).readResolve();
      symIsBoundInFormEnvironment = (SimpleSymbol)(new SimpleSymbol("is-bound-in-form-environment")).readResolve();
      symLookupInFormEnvironment = (SimpleSymbol)(new SimpleSymbol("lookup-in-form-environment")).readResolve();
      symAddToFormEnvironment = (SimpleSymbol)(new SimpleSymbol("add-to-form-environment")).readResolve();
      symAndroidLogForm = (SimpleSymbol)(new SimpleSymbol("android-log-form")).readResolve();
      symGetSimpleName = (SimpleSymbol)(new SimpleSymbol("get-simple-name")).readResolve();
      webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
      symHomeUrl = (SimpleSymbol)(new SimpleSymbol("HomeUrl")).readResolve();
      symWebViewer1 = (SimpleSymbol)(new SimpleSymbol("Web_Viewer1")).readResolve();
      webViewerTypeRepl = new FString("com.google.appinventor.components.runtime.WebViewer");
      horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
      symWidth = (SimpleSymbol)(new SimpleSymbol("Width")).readResolve();
      // Used for both Width and Height, and passed with the "number" type symbol for coercion.
      fillParent = IntNum.make(-2);
      symHeight = (SimpleSymbol)(new SimpleSymbol("Height")).readResolve();
      symHorizontalScrollArrangement1 = (SimpleSymbol)(new SimpleSymbol("Horizontal_Scroll_Arrangement1")).readResolve();
      horizontalArrangementTypeRepl = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
      symNumber = (SimpleSymbol)(new SimpleSymbol("number")).readResolve();
      titleBarFontTypeface = IntNum.make(2);
      symTitleBarFontTypeface = (SimpleSymbol)(new SimpleSymbol("TitleBarFontTypeface")).readResolve();
      symTitle = (SimpleSymbol)(new SimpleSymbol("Title")).readResolve();
      symBoolean = (SimpleSymbol)(new SimpleSymbol("boolean")).readResolve();
      symShowOptionsMenu = (SimpleSymbol)(new SimpleSymbol("ShowOptionsMenu")).readResolve();
      symReceiveSharedText = (SimpleSymbol)(new SimpleSymbol("ReceiveSharedText")).readResolve();
      symAppName = (SimpleSymbol)(new SimpleSymbol("AppName")).readResolve();
      symText = (SimpleSymbol)(new SimpleSymbol("text")).readResolve();
      symAppId = (SimpleSymbol)(new SimpleSymbol("AppId")).readResolve();
      symNullValue = (SimpleSymbol)(new SimpleSymbol("*the-null-value*")).readResolve();
      symGetMessage = (SimpleSymbol)(new SimpleSymbol("getMessage")).readResolve();
      symButton17 = (SimpleSymbol)(new SimpleSymbol("Button17")).readResolve();
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * For example, symbols foo and Bar produce the symbol fooBar. Any element that is not a Symbol
   * fails the cast, and the failure is rethrown unchecked.
   */
  public static SimpleSymbol appendSymbols(Object[] sym) {
    try {
      LList symbols = LList.makeList(sym, 0);
      // Collect the symbol names in order, then join them into a new symbol
      LList names = LList.Empty;
      for (Object rest = symbols; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
        // Prepending builds the name list in reverse; reverseInPlace restores the original order
        // before the strings are joined.
        names = Pair.make(misc.symbol$To$String((Symbol)((Pair)rest).getCar()), names);
      }
      return misc.string$To$Symbol((CharSequence)Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Value thunk for the *the-null-value* global that $define registers.
   */
  static Object nullValue() {
    return null;
  }
  
  @Override
  public void run() {
    // The consumer is swapped for VoidConsumer during run so that values written there are
    // dropped, and the saved consumer is handed to runCleanup with any caught error.
    CallContext instance = CallContext.getInstance();
    Consumer consumer = instance.consumer;
    instance.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(instance);
      error = null;
    } catch (Throwable caught) {
      error = caught;
    }
    ModuleBody.runCleanup(instance, error, consumer);
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because of erasure the cast does nothing at run time, so the original throwable is thrown
    // unchanged; the RuntimeException return type lets callers write "throw rethrow(t)" so the
    // compiler treats the branch as ending.
    throw (T) thrown;
  }
}
