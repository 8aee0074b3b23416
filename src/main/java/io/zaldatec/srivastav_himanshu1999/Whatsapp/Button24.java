/*
 * Defines an App Inventor screen whose components are a horizontal scroll arrangement holding a
 * web viewer, and wires that screen to the Kawa Scheme runtime. The constructor builds
 * ModuleMethod handles that Button24Frame routes back into this class by selector number. run
 * resets the form and global environments and, outside the REPL, queues property thunks and
 * component descriptions in linked lists. $define then calls run, creates the queued components
 * inside their containers, binds them by name, applies the queued properties and initializes each
 * component. Afterwards dispatchEvent and dispatchGenericEvent look handlers up by symbol in the
 * form environment and report failures through processException.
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

public class Button24 extends Form implements Runnable {
   /**
    * Static handle to the live form; run clears it and $define sets it to this only after run has
    * finished.
    */
   public static Button24 Button24;
   public Boolean $Stdebug$Mnform$St;
   public HorizontalScrollArrangement Horizontal_Scroll_Arrangement1;
   public WebViewer Web_Viewer1;
   /**
    * Queued component descriptions as four-element lists (container symbol, class name, component
    * symbol, init thunk), newest first because addToComponents conses onto the front.
    */
   public LList components$Mnto$Mncreate;
   /**
    * Queued (component . event) pairs, newest first, that $define registers with EventDispatcher
    * for delegation.
    */
   public LList events$Mnto$Mnregister;
   /**
    * Promises that $define forces after components and globals exist; outside the REPL this holds
    * the form-property thunk.
    */
   public LList form$Mndo$Mnafter$Mncreation;
   /**
    * Maps symbols to the form itself and to each created component; dispatchEvent, lookupHandler
    * and the creation loop in $define read from it.
    */
   public Environment form$Mnenvironment;
   public Symbol form$Mnname$Mnsymbol;
   /**
    * Separate environment for global variables, filled by $define from
    * global$Mnvars$Mnto$Mncreate.
    */
   public Environment global$Mnvar$Mnenvironment;
   /**
    * (symbol thunk) pairs, newest first; $define calls each thunk once and binds its result in the
    * global environment.
    */
   public LList global$Mnvars$Mnto$Mncreate;
   public final ModuleMethod get$Mnsimple$Mnname;
   public final ModuleMethod android$Mnlog$Mnform;
   public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
   public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
   public final ModuleMethod add$Mnto$Mnevents;
   public final ModuleMethod add$Mnto$Mncomponents;
   public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
   public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
   public final ModuleMethod send$Mnerror;
   public final ModuleMethod process$Mnexception;
   public final ModuleMethod dispatchEvent;
   public final ModuleMethod dispatchGenericEvent;
   public final ModuleMethod lookup$Mnhandler;
   public final ModuleMethod $define;
   /**
    * Zero-argument thunks assigned in the constructor; run hands them to the runtime or the
    * queues, so a form must be constructed before run is called. Each selector must match a case
    * in Button24Frame.apply0.
    */
   static ModuleMethod nullValueThunk = null;
   static ModuleMethod setFormPropertiesThunk = null;
   static ModuleMethod arrangementReplInitThunk = null;
   static ModuleMethod arrangementInitThunk = null;
   static ModuleMethod webViewerReplInitThunk = null;
   static ModuleMethod webViewerInitThunk = null;
   /**
    * Symbols and constants built in the static block; the REPL and non-REPL copies of the type
    * strings hold the same class names.
    */
   static final SimpleSymbol SYM_FORM_NAME;
   static final SimpleSymbol SYM_GET_MESSAGE;
   static final SimpleSymbol SYM_NULL_VALUE;
   static final SimpleSymbol SYM_APP_ID;
   static final SimpleSymbol SYM_TEXT;
   static final SimpleSymbol SYM_APP_NAME;
   static final SimpleSymbol SYM_RECEIVE_SHARED_TEXT;
   static final SimpleSymbol SYM_SHOW_OPTIONS_MENU;
   static final SimpleSymbol SYM_BOOLEAN;
   static final SimpleSymbol SYM_TITLE;
   static final SimpleSymbol SYM_TITLE_BAR_FONT_TYPEFACE;
   static final IntNum TITLE_BAR_TYPEFACE;
   static final SimpleSymbol SYM_NUMBER;
   static final FString ARRANGEMENT_TYPE_REPL;
   static final SimpleSymbol SYM_ARRANGEMENT1;
   static final SimpleSymbol SYM_HEIGHT;
   static final IntNum FILL_PARENT;
   static final SimpleSymbol SYM_WIDTH;
   static final FString ARRANGEMENT_TYPE;
   static final FString WEB_VIEWER_TYPE_REPL;
   static final SimpleSymbol SYM_WEB_VIEWER1;
   static final SimpleSymbol SYM_HOME_URL;
   static final FString WEB_VIEWER_TYPE;
   static final SimpleSymbol SYM_GET_SIMPLE_NAME;
   static final SimpleSymbol SYM_ANDROID_LOG_FORM;
   static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
   static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
   static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
   static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
   static final SimpleSymbol SYM_ADD_TO_EVENTS;
   static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
   static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
   static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
   static final SimpleSymbol SYM_SEND_ERROR;
   static final SimpleSymbol SYM_DISPATCH_EVENT;
   static final SimpleSymbol SYM_DISPATCH_GENERIC_EVENT;
   static final SimpleSymbol SYM_LOOKUP_HANDLER;

   public Button24() {
      ModuleInfo.register(this);
      // The frame routes every ModuleMethod call back to this instance, so it must get the form
      // before any handle is invoked.
      Button24Frame frame = new Button24Frame();
      frame.form = this;
      // Selector numbers are the keys Button24Frame switches on; changing one here without
      // changing its case there sends the call to ModuleBody's default handling instead.
      this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, SYM_GET_SIMPLE_NAME, 4097);
      this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, SYM_ANDROID_LOG_FORM, 4097);
      this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
      this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
      this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
      this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
      this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, SYM_ADD_TO_EVENTS, 8194);
      this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, SYM_ADD_TO_COMPONENTS, 16388);
      this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, SYM_ADD_TO_GLOBAL_VARS, 8194);
      this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
      this.send$Mnerror = new ModuleMethod(frame, 12, SYM_SEND_ERROR, 4097);
      this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
      this.dispatchEvent = new ModuleMethod(frame, 14, SYM_DISPATCH_EVENT, 16388);
      this.dispatchGenericEvent = new ModuleMethod(frame, 15, SYM_DISPATCH_GENERIC_EVENT, 16388);
      this.lookup$Mnhandler = new ModuleMethod(frame, 16, SYM_LOOKUP_HANDLER, 8194);
      // Selector 17 becomes the value thunk for *the-null-value*, which $define binds as a global
      // variable.
      ModuleMethod method = new ModuleMethod(frame, 17, null, 0);
      method.setProperty("source-location", "/tmp/runtime8105366228941983196.scm:615");
      nullValueThunk = method;
      this.$define = new ModuleMethod(frame, 18, "$define", 0);
      setFormPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
      arrangementReplInitThunk = new ModuleMethod(frame, 20, null, 0);
      arrangementInitThunk = new ModuleMethod(frame, 21, null, 0);
      webViewerReplInitThunk = new ModuleMethod(frame, 22, null, 0);
      webViewerInitThunk = new ModuleMethod(frame, 23, null, 0);
   }

   /**
    * Joins the names of symbols into one symbol, e.g. symbols Web_ and Viewer1 give Web_Viewer1.
    * Names are pushed onto the front of a list, so reverseInPlace restores argument order before
    * string-append runs over them; an argument that is not a Symbol fails the cast and is rethrown
    * unchanged.
    */
   public static SimpleSymbol symbolAppend(Object[] args) {
      try {
         LList symbols = LList.makeList(args, 0);
         LList names = LList.Empty;
         Object node = symbols;
         while (node != LList.Empty) {
            Pair pair = (Pair)node;
            node = pair.getCdr();
            names = Pair.make(misc.symbol$To$String((Symbol)pair.getCar()), names);
         }

         Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
         return misc.string$To$Symbol((CharSequence)joined);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Body of the selector 17 thunk; its null becomes the value of *the-null-value*.
    */
   static Object returnNull() {
      return null;
   }

   /**
    * Body of the selector 19 thunk, queued as a Promise outside the REPL and forced by $define. It
    * sets the same six form properties as the REPL branch of run, so a change must go into both
    * places. Each call coerces its value to the named type (text, boolean or number).
    */
   static Object setFormProperties() {
      runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_APP_ID, "YOUR_APP_ID", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_APP_NAME, "Whatsapp", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_RECEIVE_SHARED_TEXT, "none", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_SHOW_OPTIONS_MENU, Boolean.FALSE, SYM_BOOLEAN);
      runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_TITLE, "Complite 10 Second Click Get Ans Go Back", SYM_TEXT);
      return runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_TITLE_BAR_FONT_TYPEFACE, TITLE_BAR_TYPEFACE, SYM_NUMBER);
   }

   /**
    * Selector 20 and 21 bodies are identical: both stretch the arrangement to FILL_PARENT (-2) in
    * height and width. The first goes to the REPL, the second is queued for $define.
    */
   static Object setArrangementSizeRepl() {
      runtime.setAndCoerceProperty$Ex(SYM_ARRANGEMENT1, SYM_HEIGHT, FILL_PARENT, SYM_NUMBER);
      return runtime.setAndCoerceProperty$Ex(SYM_ARRANGEMENT1, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
   }

   static Object setArrangementSize() {
      runtime.setAndCoerceProperty$Ex(SYM_ARRANGEMENT1, SYM_HEIGHT, FILL_PARENT, SYM_NUMBER);
      return runtime.setAndCoerceProperty$Ex(SYM_ARRANGEMENT1, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
   }

   /**
    * Selector 22 and 23 bodies, used in REPL and non-REPL setup respectively; both set the web
    * viewer's width and its home page address.
    */
   static Object setWebViewerPropertiesRepl() {
      runtime.setAndCoerceProperty$Ex(SYM_WEB_VIEWER1, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
      return runtime.setAndCoerceProperty$Ex(SYM_WEB_VIEWER1, SYM_HOME_URL, "https://link.example/landing", SYM_TEXT);
   }

   static Object setWebViewerProperties() {
      runtime.setAndCoerceProperty$Ex(SYM_WEB_VIEWER1, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
      return runtime.setAndCoerceProperty$Ex(SYM_WEB_VIEWER1, SYM_HOME_URL, "https://link.example/landing", SYM_TEXT);
   }

   /**
    * Runs the form body with its output discarded. The current consumer is swapped for
    * VoidConsumer, so any values run(CallContext) writes are dropped. runCleanup restores the
    * saved consumer whether the body finished or threw.
    */
   @Override
   public void run() {
      CallContext context = CallContext.getInstance();
      Consumer savedConsumer = context.consumer;
      context.consumer = VoidConsumer.instance;

      try {
         this.run(context);
      } catch (Throwable thrown) {
         ModuleBody.runCleanup(context, thrown, savedConsumer);
         return;
      }

      ModuleBody.runCleanup(context, null, savedConsumer);
   }

   /**
    * Resets all form state and builds two environments named after the form symbol: Button24 for
    * the form and Button24-global-vars for globals.
    */
   public final void run(CallContext context) {
      // Values from REPL-mode property and component calls are written to this consumer.
      Consumer result = context.consumer;
      runtime.$instance.run();
      this.$Stdebug$Mnform$St = Boolean.FALSE;
      this.form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_FORM_NAME));
      FString globalName = strings.stringAppend(new Object[] { misc.symbol$To$String(SYM_FORM_NAME), "-global-vars" });
      this.global$Mnvar$Mnenvironment = Environment.make(globalName == null ? null : globalName.toString());
      // Cleared until $define has finished running this body.
      Button24 = null;
      this.form$Mnname$Mnsymbol = SYM_FORM_NAME;
      // Each queue restarts empty, so a second run discards whatever an earlier run queued.
      this.events$Mnto$Mnregister = LList.Empty;
      this.components$Mnto$Mncreate = LList.Empty;
      this.global$Mnvars$Mnto$Mncreate = LList.Empty;
      this.form$Mndo$Mnafter$Mncreation = LList.Empty;
      runtime.$instance.run();
      // In the REPL properties and components are applied at once; otherwise they are queued for $define.
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_APP_ID, "YOUR_APP_ID", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_APP_NAME, "Whatsapp", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_RECEIVE_SHARED_TEXT, "none", SYM_TEXT);
         runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_SHOW_OPTIONS_MENU, Boolean.FALSE, SYM_BOOLEAN);
         runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_TITLE, "Complite 10 Second Click Get Ans Go Back", SYM_TEXT);
         // Only the last property's result is written to the consumer.
         Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_FORM_NAME, SYM_TITLE_BAR_FONT_TYPEFACE, TITLE_BAR_TYPEFACE, SYM_NUMBER), result);
      } else {
         this.addToFormDoAfterCreation(new Promise(setFormPropertiesThunk));
      }

      // The field stays null until $define creates the component and stores it through SlotSet
      // under the same name.
      this.Horizontal_Scroll_Arrangement1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         // In the REPL the component is created at once inside its container and handed to the
         // runtime together with its REPL thunk.
         Values.writeValues(runtime.addComponentWithinRepl(SYM_FORM_NAME, ARRANGEMENT_TYPE_REPL, SYM_ARRANGEMENT1, arrangementReplInitThunk), result);
      } else {
         // The arrangement's container is the form symbol, which $define binds to the form before
         // it creates any components.
         this.addToComponents(SYM_FORM_NAME, ARRANGEMENT_TYPE, SYM_ARRANGEMENT1, arrangementInitThunk);
      }

      this.Web_Viewer1 = null;
      if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
         Values.writeValues(runtime.addComponentWithinRepl(SYM_ARRANGEMENT1, WEB_VIEWER_TYPE_REPL, SYM_WEB_VIEWER1, webViewerReplInitThunk), result);
      } else {
         // The web viewer's container is the arrangement symbol, so the arrangement must be queued
         // first; $define looks the container up in the form environment when it creates the
         // viewer.
         this.addToComponents(SYM_ARRANGEMENT1, WEB_VIEWER_TYPE, SYM_WEB_VIEWER1, webViewerInitThunk);
      }

      runtime.initRuntime();
   }

   /**
    * Uses the runtime class, so a WebViewer argument yields WebViewer; dispatchGenericEvent builds
    * handler names from this. A null component throws NullPointerException.
    */
   public String getSimpleName(Object component) {
      return component.getClass().getSimpleName();
   }

   /**
    * Has an empty body; the messages that the environment helpers format are discarded here.
    */
   public void androidLogForm(Object message) {
   }

   /**
    * Binds or rebinds name in the form environment; a later call with the same symbol replaces the
    * earlier value.
    */
   public void addToFormEnvironment(Symbol name, Object value) {
      this.androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value }));
      this.form$Mnenvironment.put(name, value);
   }

   /**
    * Returns defaultValue when the environment is not built yet (before run) or the symbol is
    * unbound.
    */
   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      boolean hasEnvironment = this.form$Mnenvironment != null;
      return (hasEnvironment && this.form$Mnenvironment.isBound(name)) ? this.form$Mnenvironment.get(name) : defaultValue;
   }

   /**
    * Boolean.FALSE is the not-found marker; dispatchGenericEvent compares against it.
    */
   public Object lookupInFormEnvironment(Symbol name) {
      return this.lookupInFormEnvironment(name, Boolean.FALSE);
   }

   /**
    * Requires run to have built the form environment, since there is no null check here, unlike
    * lookupInFormEnvironment.
    */
   public boolean isBoundInFormEnvironment(Symbol name) {
      return this.form$Mnenvironment.isBound(name);
   }

   public void addToGlobalVarEnvironment(Symbol name, Object value) {
      this.androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value }));
      this.global$Mnvar$Mnenvironment.put(name, value);
   }

   /**
    * Stores a (component . event) pair at the front; $define walks the list and registers each
    * pair with EventDispatcher.
    */
   public void addToEvents(Object componentName, Object eventName) {
      this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
   }

   /**
    * Prepends a four-element description; $define reverses the list so components are created in
    * the order they were added.
    */
   public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
      this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
   }

   public void addToGlobalVars(Object var, Object valThunk) {
      this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
   }

   /**
    * The thunks are Promises; $define forces them in the order they were added.
    */
   public void addToFormDoAfterCreation(Object thunk) {
      this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
   }

   /**
    * Passes the error's string form to RetValManager; a null error is passed on as null.
    */
   public void sendError(Object error) {
      RetValManager.sendError(error == null ? null : error.toString());
   }

   /**
    * Calls getMessage on the exception through Kawa's named-part lookup, then shows an alert. Its
    * title is the YailRuntimeError type, or Runtime Error for any other throwable, and its button
    * reads End Application.
    */
   public void processException(Object ex) {
      try {
         Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
         RuntimeErrorAlert.alert(this,
               message == null ? null : message.toString(),
               ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error",
               "End Application");
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Runs the handler for a delegated event and reports whether it ran. The name must be bound in
    * the form environment to this very component object. An unbound name also removes the
    * delegation so the event is not routed here again, while a name bound to another object just
    * returns false.
    */
   @Override
   public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
      SimpleSymbol componentSymbol = misc.string$To$Symbol(registeredComponentName);
      if (this.isBoundInFormEnvironment(componentSymbol)) {
         if (this.lookupInFormEnvironment(componentSymbol) == componentObject) {
            // The handler symbol comes from EventDispatcher.makeFullEventName, so the handler must
            // be stored in the form environment under that combined name.
            Object handler = this.lookupHandler(registeredComponentName, eventName);

            try {
               // Event arguments are passed as a list, one handler parameter per argument.
               Scheme.apply.apply2(handler, LList.makeList(args, 0));
               return true;
            } catch (PermissionException exception) {
               exception.printStackTrace();
               // A permission failure raised by the form's own PermissionNeeded event is shown as
               // an error alert; any other one goes to PermissionDenied with the permission the
               // exception names.
               if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
                  this.processException(exception);
               } else {
                  PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
               }

               return false;
            } catch (Throwable exception) {
               this.androidLogForm(exception.getMessage());
               exception.printStackTrace();
               this.processException(exception);
               return false;
            }
         }

         return false;
      } else {
         EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
         return false;
      }
   }

   /**
    * Runs the catch-all handler for a component class, if one is bound. For a WebViewer raising
    * event E the symbol is any$WebViewer$E. The handler receives the component, then the
    * not-already-handled flag as a Boolean, then the event arguments.
    */
   @Override
   public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
      SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[] { "any$", this.getSimpleName(componentObject), "$", eventName }));
      Object handler = this.lookupInFormEnvironment(handlerSymbol);
      // FALSE means no handler was found, so the event is ignored.
      if (handler != Boolean.FALSE) {
         try {
            Scheme.apply.apply2(handler,
                  lists.cons(componentObject,
                  lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
         } catch (PermissionException exception) {
            exception.printStackTrace();
                        if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
               this.processException(exception);
            } else {
               PermissionDenied(componentObject, eventName, exception.getPermissionNeeded());
            }
         } catch (Throwable exception) {
            this.androidLogForm(exception.getMessage());
            exception.printStackTrace();
            this.processException(exception);
         }
      }
   }

   /**
    * Null names are passed on as null; the result is Boolean.FALSE when no handler is bound.
    */
   public Object lookupHandler(Object componentName, Object eventName) {
      return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
            componentName == null ? null : componentName.toString(),
            eventName == null ? null : eventName.toString())));
   }

   /**
    * Builds the running screen, and the order matters. run fills the queues, the form is bound
    * under its own symbol so top-level components find their container, then components are
    * created, globals evaluated, deferred form properties forced, per-component thunks run and
    * each component initialized. An exception from run is reported and setup continues.
    */
   @Override
   public void $define() {
      try {
         // Makes Scheme the current language before the body runs.
         Language.setDefaults(Scheme.getInstance());

         try {
            this.run();
         } catch (Exception exception) {
            this.androidLogForm(exception.getMessage());
            this.processException(exception);
         }

         // Set only after run has rebuilt the environments and queues.
         Button24 = this;
         // Binding the form under its own symbol lets the arrangement, whose container is
         // Button24, be found in the creation loop below.
         this.addToFormEnvironment(SYM_FORM_NAME, this);

         for (Object node = this.events$Mnto$Mnregister; node != LList.Empty; node = ((Pair)node).getCdr()) {
            Object eventInfo = ((Pair)node).getCar();
            Object componentName = lists.car.apply1(eventInfo);
            Object eventName = lists.cdr.apply1(eventInfo);
            EventDispatcher.registerEventForDelegation(this,
                  componentName == null ? null : componentName.toString(),
                  eventName == null ? null : eventName.toString());
         }

         try {
            // Reversal restores queue order. run adds the arrangement then the web viewer, consing
            // gives (viewer, arrangement), and reverse yields (arrangement, viewer), so the
            // arrangement is bound before the viewer looks it up as its container.
            LList components = lists.reverse(this.components$Mnto$Mncreate);
            // Queued here so the global loop below binds *the-null-value* to null.
            this.addToGlobalVars(SYM_NULL_VALUE, nullValueThunk);

            // Create each component inside its container and bind it to its field and name.
            for (Object node = components; node != LList.Empty; node = ((Pair)node).getCdr()) {
               Object componentInfo = ((Pair)node).getCar();
               // Description fields: car is the container symbol, cadr the class name, caddr the
               // component symbol and cadddr the init thunk.
               Object componentName = lists.caddr.apply1(componentInfo);
               lists.cadddr.apply1(componentInfo);
               Object componentType = lists.cadr.apply1(componentInfo);
               Object componentContainer = this.lookupInFormEnvironment((Symbol)lists.car.apply1(componentInfo));
               // Invoke.make constructs the class named by componentType, passing the container as
               // the constructor argument.
               Object componentObject = Invoke.make.apply2(componentType, componentContainer);
               // The component symbol must match a public field name such as Web_Viewer1, or the
               // set fails.
               SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
               this.addToFormEnvironment((Symbol)componentName, componentObject);
            }

            // Thunks run in the order they were queued, and each result is bound under its symbol.
            for (Object node = lists.reverse(this.global$Mnvars$Mnto$Mncreate); node != LList.Empty; node = ((Pair)node).getCdr()) {
               Object varVal = ((Pair)node).getCar();
               Object var = lists.car.apply1(varVal);
               Object valThunk = lists.cadr.apply1(varVal);
               this.addToGlobalVarEnvironment((Symbol)var, Scheme.applyToArgs.apply1(valThunk));
            }

            // Forcing runs the queued form-property thunk only after all components exist.
            for (Object node = lists.reverse(this.form$Mndo$Mnafter$Mncreation); node != LList.Empty; node = ((Pair)node).getCdr()) {
               misc.force(((Pair)node).getCar());
            }

            for (Object node = components; node != LList.Empty; node = ((Pair)node).getCdr()) {
               Object componentInfo = ((Pair)node).getCar();
               lists.caddr.apply1(componentInfo);
               Object initThunk = lists.cadddr.apply1(componentInfo);
               // An init thunk of FALSE means the component has no properties to set.
               if (initThunk != Boolean.FALSE) {
                  Scheme.applyToArgs.apply1(initThunk);
               }
            }

            // Initialization runs last, after every component's properties are applied; each
            // component is read back from its field by name.
            for (Object node = components; node != LList.Empty; node = ((Pair)node).getCdr()) {
               Object componentInfo = ((Pair)node).getCar();
               Object componentName = lists.caddr.apply1(componentInfo);
               lists.cadddr.apply1(componentInfo);
               callInitialize(SlotGet.field.apply2(this, componentName));
            }
         } catch (YailRuntimeError exception) {
            this.processException(exception);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   static {
      try {
         // readResolve returns the interned symbol for each name, so these constants are identical
         // to any other symbol with the same name.
         SYM_LOOKUP_HANDLER = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
         SYM_DISPATCH_GENERIC_EVENT = (SimpleSymbol)new SimpleSymbol("dispatchGenericEvent").readResolve();
         SYM_DISPATCH_EVENT = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
         SYM_SEND_ERROR = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
         SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
         SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
         SYM_ADD_TO_COMPONENTS = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
         SYM_ADD_TO_EVENTS = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
         SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
         SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
         SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
         SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
         SYM_ANDROID_LOG_FORM = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
         SYM_GET_SIMPLE_NAME = (SimpleSymbol)new SimpleSymbol("get-simple-name").readResolve();
         WEB_VIEWER_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
         SYM_HOME_URL = (SimpleSymbol)new SimpleSymbol("HomeUrl").readResolve();
         SYM_WEB_VIEWER1 = (SimpleSymbol)new SimpleSymbol("Web_Viewer1").readResolve();
         WEB_VIEWER_TYPE_REPL = new FString("com.google.appinventor.components.runtime.WebViewer");
         ARRANGEMENT_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
         SYM_WIDTH = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
         FILL_PARENT = IntNum.make(-2);
         SYM_HEIGHT = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
         SYM_ARRANGEMENT1 = (SimpleSymbol)new SimpleSymbol("Horizontal_Scroll_Arrangement1").readResolve();
         ARRANGEMENT_TYPE_REPL = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
         SYM_NUMBER = (SimpleSymbol)new SimpleSymbol("number").readResolve();
         TITLE_BAR_TYPEFACE = IntNum.make(2);
         SYM_TITLE_BAR_FONT_TYPEFACE = (SimpleSymbol)new SimpleSymbol("TitleBarFontTypeface").readResolve();
         SYM_TITLE = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
         SYM_BOOLEAN = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
         SYM_SHOW_OPTIONS_MENU = (SimpleSymbol)new SimpleSymbol("ShowOptionsMenu").readResolve();
         SYM_RECEIVE_SHARED_TEXT = (SimpleSymbol)new SimpleSymbol("ReceiveSharedText").readResolve();
         SYM_APP_NAME = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
         SYM_TEXT = (SimpleSymbol)new SimpleSymbol("text").readResolve();
         SYM_APP_ID = (SimpleSymbol)new SimpleSymbol("AppId").readResolve();
         SYM_NULL_VALUE = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
         SYM_GET_MESSAGE = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
         // The form symbol names the form environment and also serves as the container of
         // top-level components.
         SYM_FORM_NAME = (SimpleSymbol)new SimpleSymbol("Button24").readResolve();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Throws any Throwable without a checked-exception declaration: the unchecked cast is erased,
    * and the RuntimeException return type lets callers write throw rethrow(...) so the compiler
    * sees the path end.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
