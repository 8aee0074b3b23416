/*
 * Defines an App Inventor screen on the Kawa Scheme runtime: a horizontal scroll arrangement
 * holding a web viewer, and a horizontal arrangement holding two labels and a button whose Click
 * handler opens the screen named "Complete_Web_Message". run(CallContext) either builds everything
 * at once through the runtime when the REPL flag is set, or queues components, events and property
 * thunks in list fields. $define calls run(), then, in a fixed order, registers the queued events,
 * creates each component inside its container, evaluates global variables, forces after-creation
 * thunks, runs each component's init thunk and calls callInitialize on each component. Later,
 * dispatchEvent and dispatchGenericEvent look handlers up by symbol in the form environment and
 * apply them, sending failures to processException or PermissionDenied. The ModuleMethod fields
 * and static thunks are tied by selector number to a frame object that holds a reference back to
 * this form.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.HorizontalScrollArrangement;
import com.google.appinventor.components.runtime.Label;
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
import gnu.lists.PairWithPosition;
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
 * Extends Form so the event dispatcher can reach dispatchEvent and dispatchGenericEvent, and
 * implements Runnable so run() can execute the screen body with its own call context.
 */
public class Button26 extends Form implements Runnable
{
  /**
   * Static thunk slots stay null until the constructor fills them; run() then hands them to
   * addToComponents, addComponentWithinRepl or a Promise, so they must be set before run() is
   * called.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod formPropertiesThunk = null;
  static ModuleMethod horizontalScrollArrangementReplInitThunk = null;
  static ModuleMethod horizontalScrollArrangementInitThunk = null;
  static ModuleMethod webViewerReplInitThunk = null;
  static ModuleMethod webViewerInitThunk = null;
  static ModuleMethod horizontalArrangementReplInitThunk = null;
  static ModuleMethod horizontalArrangementInitThunk = null;
  static ModuleMethod label1ReplInitThunk = null;
  static ModuleMethod label1InitThunk = null;
  static ModuleMethod button27ReplInitThunk = null;
  static ModuleMethod button27InitThunk = null;
  static ModuleMethod label2ReplInitThunk = null;
  static ModuleMethod label2InitThunk = null;
  /**
   * Each symbol is created once in the static block and passed through readResolve; the same
   * objects serve as component names, property names and coercion type tags throughout the class.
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
  static final FString label2Type;
  static final SimpleSymbol label2Symbol;
  static final FString label2ReplType;
  static final SimpleSymbol clickSymbol;
  static final SimpleSymbol button27ClickSymbol;
  static final SimpleSymbol textSymbol;
  /**
   * One-element list (text) giving the argument type that callYailPrimitive uses to coerce the
   * single screen-name argument in Button27$Click, with a source position attached; its length
   * matches that argument list.
   */
  static final PairWithPosition openAnotherScreenArgTypes;
  static final FString button27Type;
  static final SimpleSymbol textPropertySymbol;
  static final IntNum button27Shape;
  static final SimpleSymbol shapeSymbol;
  static final IntNum button27Height;
  static final IntNum button27FontTypeface;
  static final SimpleSymbol fontTypefaceSymbol;
  static final IntNum button27FontSize;
  static final SimpleSymbol fontSizeSymbol;
  static final SimpleSymbol fontBoldSymbol;
  /**
   * Built by IntNum.make from a two-word int array in the static block rather than from a single
   * int.
   */
  static final IntNum button27BackgroundColor;
  static final SimpleSymbol backgroundColorSymbol;
  static final SimpleSymbol button27Symbol;
  static final FString button27ReplType;
  static final FString label1Type;
  /**
   * Shared width value: label1Init and label2Init (and their REPL twins) set both labels' Width
   * from this one field.
   */
  static final IntNum labelWidth;
  static final IntNum label1Height;
  static final SimpleSymbol label1Symbol;
  static final FString label1ReplType;
  static final FString horizontalArrangementType;
  static final SimpleSymbol horizontalArrangement1Symbol;
  static final FString horizontalArrangementReplType;
  static final FString webViewerType;
  static final SimpleSymbol homeUrlSymbol;
  static final SimpleSymbol webViewer1Symbol;
  static final FString webViewerReplType;
  static final FString horizontalScrollArrangementType;
  static final SimpleSymbol widthSymbol;
  /**
   * Passed as Width, and sometimes Height, for the scroll arrangement, web viewer, horizontal
   * arrangement and button.
   */
  static final IntNum fillParent;
  static final SimpleSymbol heightSymbol;
  static final SimpleSymbol horizontalScrollArrangement1Symbol;
  static final FString horizontalScrollArrangementReplType;
  static final SimpleSymbol numberSymbol;
  static final IntNum titleBarFontTypeface;
  static final SimpleSymbol titleBarFontTypefaceSymbol;
  static final SimpleSymbol titleSymbol;
  static final SimpleSymbol booleanSymbol;
  static final SimpleSymbol showOptionsMenuSymbol;
  static final SimpleSymbol receiveSharedTextSymbol;
  static final SimpleSymbol appNameSymbol;
  static final SimpleSymbol appIdSymbol;
  static final SimpleSymbol theNullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol formNameSymbol;
  /**
   * Cleared to null at the start of run() and set to this only in $define after run() returns, so
   * it is null while components are being queued.
   */
  public static Button26 Button26;
  /**
   * Set to FALSE at the start of each run().
   */
  public Boolean $Stdebug$Mnform$St;
  /**
   * Each component field is nulled in run() and later set by the creation loop in $define through
   * SlotSet, which finds the field by the component's symbol name, so a field name must equal its
   * symbol text exactly, e.g. Horizontal_Scroll_Arrangement1.
   */
  public Button Button27;
  public HorizontalArrangement Horizontal_Arrangement1;
  public HorizontalScrollArrangement Horizontal_Scroll_Arrangement1;
  public Label Label1;
  public Label Label2;
  public WebViewer Web_Viewer1;
  /**
   * Entries are four-element lists (container, type, name, init thunk) prepended by
   * addToComponents, so the list is newest-first; $define reverses it to get declaration order
   * back.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Holds (component . event) pairs prepended by addToEvents; $define walks it without reversing,
   * so registration runs newest-first.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Promises prepended by addToFormDoAfterCreation; $define reverses and forces them after global
   * variables are set and before component init thunks run.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Named after the form symbol; holds the form itself, every created component and handler
   * procedures such as Button27$Click, all looked up by symbol.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * A separate environment whose name is the form name plus "-global-vars", i.e.
   * Button26-global-vars; only addToGlobalVarEnvironment writes to it.
   */
  public Environment global$Mnvar$Mnenvironment;
  /**
   * Two-element lists (variable symbol, value thunk) prepended by addToGlobalVars and evaluated in
   * reverse, i.e. insertion order, by $define.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * These final ModuleMethod fields expose the instance methods to Scheme callers; each selector
   * number given in the constructor must match the frame's dispatch case.
   */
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
   * Stored in the form environment under the Button27$Click symbol; lookupHandler finds it only if
   * the name EventDispatcher.makeFullEventName builds for Button27 and Click matches that symbol.
   */
  public final ModuleMethod Button27$Click;

  static {
    // Any throwable raised while building the constants is rethrown unchanged through rethrow, so
    // class initialization fails with the original error.
    try {
      lookupHandlerSymbol = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol)new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol)new SimpleSymbol("get-simple-name").readResolve();
      label2Type = new FString("com.google.appinventor.components.runtime.Label");
      label2Symbol = (SimpleSymbol)new SimpleSymbol("Label2").readResolve();
      label2ReplType = new FString("com.google.appinventor.components.runtime.Label");
      clickSymbol = (SimpleSymbol)new SimpleSymbol("Click").readResolve();
      button27ClickSymbol = (SimpleSymbol)new SimpleSymbol("Button27$Click").readResolve();
      textSymbol = (SimpleSymbol)new SimpleSymbol("text").readResolve();
      openAnotherScreenArgTypes = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1567423873451_0.42895922242650397-0/youngandroidproject/../src/io/zaldatec/app_user/Whatsapp/Button26.yail", 303195);
      button27Type = new FString("com.google.appinventor.components.runtime.Button");
      textPropertySymbol = (SimpleSymbol)new SimpleSymbol("Text").readResolve();
      button27Shape = IntNum.make(1);
      shapeSymbol = (SimpleSymbol)new SimpleSymbol("Shape").readResolve();
      button27Height = IntNum.make(35);
      button27FontTypeface = IntNum.make(6);
      fontTypefaceSymbol = (SimpleSymbol)new SimpleSymbol("FontTypeface").readResolve();
      button27FontSize = IntNum.make(16);
      fontSizeSymbol = (SimpleSymbol)new SimpleSymbol("FontSize").readResolve();
      fontBoldSymbol = (SimpleSymbol)new SimpleSymbol("FontBold").readResolve();
      final int[] array = new int[2];
      array[0] = -32435253;
      button27BackgroundColor = IntNum.make(array);
      backgroundColorSymbol = (SimpleSymbol)new SimpleSymbol("BackgroundColor").readResolve();
      button27Symbol = (SimpleSymbol)new SimpleSymbol("Button27").readResolve();
      button27ReplType = new FString("com.google.appinventor.components.runtime.Button");
      label1Type = new FString("com.google.appinventor.components.runtime.Label");
      labelWidth = IntNum.make(50);
      label1Height = IntNum.make(20);
      label1Symbol = (SimpleSymbol)new SimpleSymbol("Label1").readResolve();
      label1ReplType = new FString("com.google.appinventor.components.runtime.Label");
      horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      horizontalArrangement1Symbol = (SimpleSymbol)new SimpleSymbol("Horizontal_Arrangement1").readResolve();
      horizontalArrangementReplType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
      homeUrlSymbol = (SimpleSymbol)new SimpleSymbol("HomeUrl").readResolve();
      webViewer1Symbol = (SimpleSymbol)new SimpleSymbol("Web_Viewer1").readResolve();
      webViewerReplType = new FString("com.google.appinventor.components.runtime.WebViewer");
      horizontalScrollArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
      widthSymbol = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
      fillParent = IntNum.make(-2);
      heightSymbol = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
      horizontalScrollArrangement1Symbol = (SimpleSymbol)new SimpleSymbol("Horizontal_Scroll_Arrangement1").readResolve();
      horizontalScrollArrangementReplType = new FString("com.google.appinventor.components.runtime.HorizontalScrollArrangement");
      numberSymbol = (SimpleSymbol)new SimpleSymbol("number").readResolve();
      titleBarFontTypeface = IntNum.make(2);
      titleBarFontTypefaceSymbol = (SimpleSymbol)new SimpleSymbol("TitleBarFontTypeface").readResolve();
      titleSymbol = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
      booleanSymbol = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
      showOptionsMenuSymbol = (SimpleSymbol)new SimpleSymbol("ShowOptionsMenu").readResolve();
      receiveSharedTextSymbol = (SimpleSymbol)new SimpleSymbol("ReceiveSharedText").readResolve();
      appNameSymbol = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
      appIdSymbol = (SimpleSymbol)new SimpleSymbol("AppId").readResolve();
      theNullValueSymbol = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
      formNameSymbol = (SimpleSymbol)new SimpleSymbol("Button26").readResolve();
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reinitializes all per-run state before queuing anything, so a second call starts from empty
   * lists rather than appending duplicate components or events.
   */
  public final void run(final CallContext callContext) {
    final Consumer consumer = callContext.consumer;
    // Runs the runtime module body first so its static fields, such as the REPL flag and the
    // current form, are ready before they are read below.
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formNameSymbol));
    final FString globalVarsName = strings.stringAppend(new Object[] { misc.symbol$To$String(formNameSymbol), "-global-vars" });
    // The appended name is Button26-global-vars; the null check only guards the toString call.
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    Button26 = null;
    this.form$Mnname$Mnsymbol = formNameSymbol;
    // Resetting the four queues here is what keeps repeated runs from registering the same
    // component or event twice.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // The test is a reference comparison with Boolean.FALSE, so any other value, not just TRUE,
    // selects the REPL branch.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdSymbol, "YOUR_APP_ID", textSymbol);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameSymbol, "Whatsapp", textSymbol);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextSymbol, "none", textSymbol);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanSymbol);
      runtime.setAndCoerceProperty$Ex(formNameSymbol, titleSymbol, "Complite 10 Second Click Get Ans Go Back", textSymbol);
      // Only the last property call's result is written to the consumer; run() installs a
      // VoidConsumer, so on that path the value is discarded.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formNameSymbol, titleBarFontTypefaceSymbol, titleBarFontTypeface, numberSymbol), consumer);
    }
    else {
      // The form properties are deferred as a Promise; $define forces it after every component
      // exists and global variables are set, before component init thunks run.
      this.addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    // Each component block clears its field, then either creates the component now (REPL) or
    // queues its entry; the queue order here is the creation order $define uses.
    this.Horizontal_Scroll_Arrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The form symbol is the container here, so the scroll arrangement is created directly in
      // the form, which $define binds under that symbol before the creation loop.
      Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, horizontalScrollArrangementReplType, horizontalScrollArrangement1Symbol, horizontalScrollArrangementReplInitThunk), consumer);
    }
    else {
      this.addToComponents(formNameSymbol, horizontalScrollArrangementType, horizontalScrollArrangement1Symbol, horizontalScrollArrangementInitThunk);
    }
    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Web_Viewer1's container is the scroll arrangement, so the scroll arrangement must be
      // queued first: the creation loop looks the container up in the form environment and would
      // get FALSE if it were not bound yet.
      Values.writeValues(runtime.addComponentWithinRepl(horizontalScrollArrangement1Symbol, webViewerReplType, webViewer1Symbol, webViewerReplInitThunk), consumer);
    }
    else {
      this.addToComponents(horizontalScrollArrangement1Symbol, webViewerType, webViewer1Symbol, webViewerInitThunk);
    }
    this.Horizontal_Arrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formNameSymbol, horizontalArrangementReplType, horizontalArrangement1Symbol, horizontalArrangementReplInitThunk), consumer);
    }
    else {
      // The horizontal arrangement also sits directly in the form; Label1, Button27 and Label2
      // below name it as their container and so must follow it.
      this.addToComponents(formNameSymbol, horizontalArrangementType, horizontalArrangement1Symbol, horizontalArrangementInitThunk);
    }
    this.Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, label1ReplType, label1Symbol, label1ReplInitThunk), consumer);
    }
    else {
      this.addToComponents(horizontalArrangement1Symbol, label1Type, label1Symbol, label1InitThunk);
    }
    this.Button27 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, button27ReplType, button27Symbol, button27ReplInitThunk), consumer);
    }
    else {
      this.addToComponents(horizontalArrangement1Symbol, button27Type, button27Symbol, button27InitThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The handler procedure is bound in the environment before the event is registered, so a
      // Click that arrives once registration is in place can find it.
      runtime.addToCurrentFormEnvironment(button27ClickSymbol, this.Button27$Click);
    }
    else {
      this.addToFormEnvironment(button27ClickSymbol, this.Button27$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In REPL mode delegation is registered at once with string names; otherwise the symbols are
      // queued and $define registers them after run() returns.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Button27", "Click");
    }
    else {
      this.addToEvents(button27Symbol, clickSymbol);
    }
    this.Label2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Symbol, label2ReplType, label2Symbol, label2ReplInitThunk), consumer);
    }
    else {
      this.addToComponents(horizontalArrangement1Symbol, label2Type, label2Symbol, label2InitThunk);
    }
    // Runs after every component and event has been created or queued.
    runtime.initRuntime();
  }

  /**
   * Sets the same six form properties as the REPL branch of run(), in the same order, and returns
   * the result of the last set; changing one copy without the other makes REPL and built apps
   * differ.
   */
  static Object formProperties() {
    runtime.setAndCoerceProperty$Ex(formNameSymbol, appIdSymbol, "YOUR_APP_ID", textSymbol);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, appNameSymbol, "Whatsapp", textSymbol);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, receiveSharedTextSymbol, "none", textSymbol);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, showOptionsMenuSymbol, Boolean.FALSE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(formNameSymbol, titleSymbol, "Complite 10 Second Click Get Ans Go Back", textSymbol);
    return runtime.setAndCoerceProperty$Ex(formNameSymbol, titleBarFontTypefaceSymbol, titleBarFontTypeface, numberSymbol);
  }

  /**
   * The REPL and non-REPL init methods for each component have identical bodies; run() picks one
   * by mode, so an edit must go into both.
   */
  static Object horizontalScrollArrangementReplInit() {
    runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, heightSymbol, fillParent, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, widthSymbol, fillParent, numberSymbol);
  }

  static Object horizontalScrollArrangementInit() {
    runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, heightSymbol, fillParent, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(horizontalScrollArrangement1Symbol, widthSymbol, fillParent, numberSymbol);
  }

  /**
   * Sets Width first, then HomeUrl as text; the returned value is that of the HomeUrl set.
   */
  static Object webViewerReplInit() {
    runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://homepage.example/start", textSymbol);
  }

  static Object webViewerInit() {
    runtime.setAndCoerceProperty$Ex(webViewer1Symbol, widthSymbol, fillParent, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(webViewer1Symbol, homeUrlSymbol, "https://homepage.example/start", textSymbol);
  }

  static Object horizontalArrangementReplInit() {
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthSymbol, fillParent, numberSymbol);
  }

  static Object horizontalArrangementInit() {
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Symbol, widthSymbol, fillParent, numberSymbol);
  }

  /**
   * Sets Height to label1Height (20) and Width to the shared labelWidth (50); Label2 uses the same
   * width but sets no height.
   */
  static Object label1ReplInit() {
    runtime.setAndCoerceProperty$Ex(label1Symbol, heightSymbol, label1Height, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(label1Symbol, widthSymbol, labelWidth, numberSymbol);
  }

  static Object label1Init() {
    runtime.setAndCoerceProperty$Ex(label1Symbol, heightSymbol, label1Height, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(label1Symbol, widthSymbol, labelWidth, numberSymbol);
  }

  /**
   * Sets eight button properties; each call names the coercion type (number, boolean or text) the
   * runtime applies before assigning the value.
   */
  static Object button27ReplInit() {
    runtime.setAndCoerceProperty$Ex(button27Symbol, backgroundColorSymbol, button27BackgroundColor, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, fontBoldSymbol, Boolean.TRUE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, fontSizeSymbol, button27FontSize, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, fontTypefaceSymbol, button27FontTypeface, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, heightSymbol, button27Height, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, widthSymbol, fillParent, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, shapeSymbol, button27Shape, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(button27Symbol, textPropertySymbol, "Submit For Chacking ", textSymbol);
  }

  static Object button27Init() {
    runtime.setAndCoerceProperty$Ex(button27Symbol, backgroundColorSymbol, button27BackgroundColor, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, fontBoldSymbol, Boolean.TRUE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, fontSizeSymbol, button27FontSize, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, fontTypefaceSymbol, button27FontTypeface, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, heightSymbol, button27Height, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, widthSymbol, fillParent, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button27Symbol, shapeSymbol, button27Shape, numberSymbol);
    return runtime.setAndCoerceProperty$Ex(button27Symbol, textPropertySymbol, "Submit For Chacking ", textSymbol);
  }

  /**
   * setThisForm is called first so the runtime acts on this form; the primitive then opens the
   * screen named Complete_Web_Message, with openAnotherScreenArgTypes coercing that single
   * argument as text.
   */
  public Object Button27$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Complete_Web_Message"), openAnotherScreenArgTypes, "open another screen");
  }

  /**
   * Only Width is set, from the shared labelWidth value.
   */
  static Object label2ReplInit() {
    return runtime.setAndCoerceProperty$Ex(label2Symbol, widthSymbol, labelWidth, numberSymbol);
  }

  static Object label2Init() {
    return runtime.setAndCoerceProperty$Ex(label2Symbol, widthSymbol, labelWidth, numberSymbol);
  }

  /**
   * Used by dispatchGenericEvent to build the generic handler name; a Button component yields
   * "Button", giving any$Button$Click for a Click event. A null argument throws
   * NullPointerException.
   */
  public String getSimpleName(final Object object) {
    return object.getClass().getSimpleName();
  }

  /**
   * The body is empty, so messages from addToFormEnvironment, addToGlobalVarEnvironment and the
   * dispatch catch blocks produce no output, though the callers still format them.
   */
  public void androidLogForm(final Object message) {
  }

  public void addToFormEnvironment(final Symbol name, final Object object) {
    this.androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object }));
    // put replaces any earlier binding of the same symbol, so re-adding a component or handler
    // overwrites it.
    this.form$Mnenvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(final Symbol name, final Object defaultValue) {
    // Returns defaultValue both when the environment is still null and when the name is unbound;
    // the one-argument overload passes FALSE, which callers test for.
    return (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)) ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(final Symbol name) {
    // Unlike lookupInFormEnvironment this does not check for null, so it must not be called before
    // run() has created the environment.
    return this.form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment(final Symbol name, final Object object) {
    this.androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object }));
    this.global$Mnvar$Mnenvironment.put(name, object);
  }

  public void addToEvents(final Object componentName, final Object eventName) {
    // Prepends a dotted pair; for Button27 the entry is (Button27 . Click), and $define reads its
    // car and cdr.
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  public void addToComponents(final Object containerName, final Object componentType, final Object componentName, final Object initThunk) {
    // The element order (container, type, name, thunk) is what $define's car, cadr, caddr and
    // cadddr reads expect; reordering here breaks creation.
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars(final Object var, final Object valThunk) {
    // Prepends (var thunk); $define reverses the list and applies each thunk with no arguments to
    // get the value.
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(final Object thunk) {
    // Prepends, so the newest thunk is first; $define reverses before forcing.
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(final Object error) {
    // A null error is forwarded as null rather than as a string.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(final Object ex) {
    try {
      // getMessage is found by name on whatever object was thrown and then applied with no
      // arguments, so the message is not tied to a particular Throwable type.
      final Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      // The alert title is the YailRuntimeError's error type when the exception is one, otherwise
      // the text Runtime Error, with End Application as the button text.
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), (ex instanceof YailRuntimeError) ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
    }
    catch (Throwable t) {
      // A throwable raised while reading the message or showing the alert is rethrown unchanged.
      throw rethrow(t);
    }
  }

  @Override
  public boolean dispatchEvent(final Component componentObject, final String registeredComponentName, final String eventName, final Object[] args) {
    // Components are bound in the form environment as symbols, so the registered name is converted
    // before every lookup.
    final SimpleSymbol componentSymbol = misc.string$To$Symbol(registeredComponentName);
    // A name with no binding is unregistered at the end, so events for that component are not
    // dispatched here again; the call returns false.
    if (this.isBoundInFormEnvironment(componentSymbol)) {
      // The handler runs only if the event's source is the very object bound under that name; a
      // different object returns false without unregistering.
      if (this.lookupInFormEnvironment(componentSymbol) == componentObject) {
        final Object handler = this.lookupHandler(registeredComponentName, eventName);
        try {
          // The Java argument array becomes a Scheme list starting at index 0, and the handler is
          // applied to it; true means the handler ran without throwing.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        }
        catch (PermissionException ex) {
          ex.printStackTrace();
          // A PermissionNeeded event raised by the form itself goes to the error alert; any other
          // permission failure goes to PermissionDenied with the permission the exception names.
          // Both return false.
          if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
            this.processException(ex);
          }
          else {
            this.PermissionDenied(componentObject, eventName, ex.getPermissionNeeded());
          }
          return false;
        }
        catch (Throwable t) {
          // Any other throwable is logged, its stack trace printed and an alert shown; the event
          // reports false.
          this.androidLogForm(t.getMessage());
          t.printStackTrace();
          this.processException(t);
          return false;
        }
      }
      return false;
    }
    EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    return false;
  }

  @Override
  public void dispatchGenericEvent(final Component componentObject, final String eventName, final boolean notAlreadyHandled, final Object[] args) {
    // The generic handler name is any$ plus the component's simple class name, $, and the event
    // name; for a Label firing Click it is any$Label$Click. An unbound name yields FALSE and
    // nothing runs.
    final Object handler = this.lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend(new Object[] { "any$", this.getSimpleName(componentObject), "$", eventName })));
    if (handler != Boolean.FALSE) {
      try {
        // The handler receives the component, then notAlreadyHandled as a Boolean, then the event
        // arguments, in that order.
        Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      }
      catch (PermissionException ex) {
        ex.printStackTrace();
        if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
          this.processException(ex);
        }
        else {
          this.PermissionDenied(componentObject, eventName, ex.getPermissionNeeded());
        }
      }
      catch (Throwable t) {
        this.androidLogForm(t.getMessage());
        t.printStackTrace();
        this.processException(t);
      }
    }
  }

  public Object lookupHandler(final Object componentName, final Object eventName) {
    // Null names pass through as null; the full event name is turned into a symbol and looked up,
    // with FALSE when unbound.
    return this.lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName((componentName == null) ? null : componentName.toString(), (eventName == null) ? null : eventName.toString())));
  }

  @Override
  public void $define() {
    try {
      // Scheme is set as the default language before run() so the Kawa calls it makes resolve
      // against it.
      Language.setDefaults(Scheme.getInstance());
      try {
        // An Exception thrown by run() is logged and shown in an alert, and $define continues with
        // whatever was queued before the failure; other throwables reach the outer catch and are
        // rethrown.
        this.run();
      }
      catch (Exception ex) {
        this.androidLogForm(ex.getMessage());
        this.processException(ex);
      }
      // The form is bound under its own name so components whose container symbol is the form name
      // (both top-level arrangements) find the form itself as their container.
      Button26 = this;
      this.addToFormEnvironment(formNameSymbol, this);
      Pair eventPair;
      // Walks the queued pairs newest-first and registers each component/event name pair for
      // delegation; here that is only Button27 Click.
      for (Object o = this.events$Mnto$Mnregister; o != LList.Empty; o = eventPair.getCdr()) {
        try {
          eventPair = (Pair)o;
        }
        catch (ClassCastException ex) {
          // A list cell that is not a Pair raises WrongType instead of a raw ClassCastException;
          // the same guard appears in each loop below.
          throw new WrongType(ex, "arg0", -2, o);
        }
        final Object eventInfo = eventPair.getCar();
        final Object componentName = lists.car.apply1(eventInfo);
        final String componentNameString = (componentName == null) ? null : componentName.toString();
        final Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, (eventName == null) ? null : eventName.toString());
      }
      try {
        // Reversed once into declaration order and reused by the creation, init-thunk and
        // callInitialize loops.
        final LList components = lists.reverse(this.components$Mnto$Mncreate);
        // Queued after run(), so after reversal it is the last global variable; its thunk returns
        // null, binding *the-null-value* to null.
        this.addToGlobalVars(theNullValueSymbol, nullValueThunk);
        // Create every component inside its container and store it in its field and the form environment.
        Pair componentPair;
        // Creates components in declaration order; each container was created earlier in the list
        // (or is the form), so its lookup succeeds.
        for (Object o = components; o != LList.Empty; o = componentPair.getCdr()) {
          try {
            componentPair = (Pair)o;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "arg0", -2, o);
          }
          final Object componentInfo = componentPair.getCar();
          final Object componentName = lists.caddr.apply1(componentInfo);
          // The init thunk is read here only to be discarded; it is used in the later init loop.
          lists.cadddr.apply1(componentInfo);
          final Object componentType = lists.cadr.apply1(componentInfo);
          final Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol)containerName;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "lookup-in-form-environment", 0, containerName);
          }
          // An unbound container comes back as FALSE rather than a component, which is passed on
          // to the constructor below.
          final Object componentContainer = this.lookupInFormEnvironment(containerSymbol);
          // componentType is a class-name string; Invoke.make constructs that class with the
          // container as its constructor argument.
          final Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the new component in the Java field named by the symbol, then binds it in the
          // form environment under the same symbol.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol)componentName;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "add-to-form-environment", 0, componentName);
          }
          this.addToFormEnvironment(componentSymbol, componentObject);
        }
        Pair varPair;
        // Evaluates each global variable's thunk in insertion order and stores the result in the
        // global variable environment.
        for (Object o = lists.reverse(this.global$Mnvars$Mnto$Mncreate); o != LList.Empty; o = varPair.getCdr()) {
          try {
            varPair = (Pair)o;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "arg0", -2, o);
          }
          final Object varVal = varPair.getCar();
          final Object var = lists.car.apply1(varVal);
          final Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol)var;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "add-to-global-var-environment", 0, var);
          }
          this.addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }
        Pair thunkPair;
        // Forces each deferred promise in insertion order; formProperties runs here, after all
        // components exist.
        for (Object o = lists.reverse(this.form$Mndo$Mnafter$Mncreation); o != LList.Empty; o = thunkPair.getCdr()) {
          try {
            thunkPair = (Pair)o;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "arg0", -2, o);
          }
          misc.force(thunkPair.getCar());
        }
        Pair initPair;
        // Runs each component's non-REPL init thunk in declaration order; an entry whose thunk is
        // FALSE is skipped.
        for (Object o = components; o != LList.Empty; o = initPair.getCdr()) {
          try {
            initPair = (Pair)o;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "arg0", -2, o);
          }
          final Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          final Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        // Reads each component back from its Java field and calls callInitialize on it, only after
        // every init thunk in the previous loop has run.
        for (Object o = components; o != LList.Empty; o = initializePair.getCdr()) {
          try {
            initializePair = (Pair)o;
          }
          catch (ClassCastException ex) {
            throw new WrongType(ex, "arg0", -2, o);
          }
          final Object componentInfo = initializePair.getCar();
          final Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          this.callInitialize(SlotGet.field.apply2(this, componentName));
        }
      }
      catch (YailRuntimeError yailRuntimeError) {
        this.processException(yailRuntimeError);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Converts every element to its string name, collects them in reverse, reverses the list in
   * place, string-appends them and returns the result as a symbol; symbols a and bc give abc.
   */
  public static SimpleSymbol symbolAppend(final Object[] array) {
    try {
      final LList symbols = LList.makeList(array, 0);
      LList list = LList.Empty;
      Object o = symbols;
      while (o != LList.Empty) {
        Pair pair;
        try {
          pair = (Pair)o;
        }
        catch (ClassCastException ex) {
          throw new WrongType(ex, "arg0", -2, o);
        }
        o = pair.getCdr();
        final Object car = pair.getCar();
        Symbol symbol;
        try {
          symbol = (Symbol)car;
        }
        catch (ClassCastException ex) {
          // A non-symbol element fails here with WrongType naming symbol->string, before any
          // appending happens.
          throw new WrongType(ex, "symbol->string", 1, car);
        }
        list = Pair.make(misc.symbol$To$String(symbol), list);
      }
      final Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(list));
      CharSequence sequence;
      try {
        sequence = (CharSequence)appended;
      }
      catch (ClassCastException ex) {
        throw new WrongType(ex, "string->symbol", 1, appended);
      }
      return misc.string$To$Symbol(sequence);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Body of nullValueThunk, which $define evaluates to bind *the-null-value*.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Each selector number ties a ModuleMethod to the matching case in Button26Frame. Renumbering
   * one side without the other calls the wrong method. lookup-in-form-environment (selector 4) is
   * served by both the one-argument and the two-argument dispatch.
   */
  public Button26() {
    // The module is registered before the frame and ModuleMethods are built.
    ModuleInfo.register(this);
    final Button26Frame frame = new Button26Frame();
    // The frame keeps a back-reference to this form, which it needs to reach the instance methods
    // behind the selectors.
    frame.form = this;
    this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, getSimpleNameSymbol, 4097);
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, addToFormEnvironmentSymbol, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, addToEventsSymbol, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, addToFormDoAfterCreationSymbol, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 12, sendErrorSymbol, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 14, dispatchEventSymbol, 16388);
    this.dispatchGenericEvent = new ModuleMethod(frame, 15, dispatchGenericEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 16, lookupHandlerSymbol, 8194);
    // Only this thunk gets a source-location property; it becomes the static nullValueThunk used
    // by $define.
    final ModuleMethod nullValueMethod = new ModuleMethod(frame, 17, null, 0);
    nullValueMethod.setProperty("source-location", "/tmp/runtime8105366228941983196.scm:615");
    nullValueThunk = nullValueMethod;
    this.$define = new ModuleMethod(frame, 18, "$define", 0);
    // These static thunk fields are reassigned on every construction, so run() always queues the
    // thunks of the most recently constructed instance's frame.
    formPropertiesThunk = new ModuleMethod(frame, 19, null, 0);
    horizontalScrollArrangementReplInitThunk = new ModuleMethod(frame, 20, null, 0);
    horizontalScrollArrangementInitThunk = new ModuleMethod(frame, 21, null, 0);
    webViewerReplInitThunk = new ModuleMethod(frame, 22, null, 0);
    webViewerInitThunk = new ModuleMethod(frame, 23, null, 0);
    horizontalArrangementReplInitThunk = new ModuleMethod(frame, 24, null, 0);
    horizontalArrangementInitThunk = new ModuleMethod(frame, 25, null, 0);
    label1ReplInitThunk = new ModuleMethod(frame, 26, null, 0);
    label1InitThunk = new ModuleMethod(frame, 27, null, 0);
    button27ReplInitThunk = new ModuleMethod(frame, 28, null, 0);
    button27InitThunk = new ModuleMethod(frame, 29, null, 0);
    this.Button27$Click = new ModuleMethod(frame, 30, button27ClickSymbol, 0);
    label2ReplInitThunk = new ModuleMethod(frame, 31, null, 0);
    label2InitThunk = new ModuleMethod(frame, 32, null, 0);
  }

  /**
   * Single-argument lookup that falls back to FALSE for unbound names; dispatchEvent calls it only
   * after checking the binding exists.
   */
  public Object lookupInFormEnvironment(final Symbol symbol) {
    return this.lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  @Override
  public void run() {
    // The caller's consumer is saved and a VoidConsumer installed, so values run(CallContext)
    // writes are discarded; any throwable is captured and passed with the saved consumer to
    // runCleanup.
    final CallContext context = CallContext.getInstance();
    final Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      this.run(context);
      error = null;
    }
    catch (Throwable t) {
      error = t;
    }
    ModuleBody.runCleanup(context, error, consumer);
  }

  // Throws any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    // The type parameter erases to Throwable, so a checked exception escapes without a throws
    // clause; the RuntimeException return type lets callers write throw rethrow(t) to end a block.
    throw (T)thrown;
  }
}
