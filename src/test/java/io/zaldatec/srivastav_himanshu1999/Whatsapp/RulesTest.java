/*
 * Checks under Robolectric the runtime rules the screens depend on. It covers procedure arity and
 * argument types, and each screen's procedure fields reaching its own exception and dispatch
 * methods. It also covers EventDispatcher keeping or dropping a delegated name according to what
 * the name is bound to, and the failure to open a screen that does not exist. Screens come from
 * ScreensTest.start, so each is a created Activity whose $define has run.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import static io.zaldatec.srivastav_himanshu1999.Whatsapp.ScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules that the screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
  @Test
  public void moduleMethodCallsCheckArityAndType() throws Throwable {
    Button26 button26 = start(Button26.class);
    // Given a symbol, the procedure returns the very object the form bound under that name, so
    // assertSame holds only if nothing wraps or copies it.
    assertSame(button26.Web_Viewer1, button26.lookup$Mnin$Mnform$Mnenvironment.apply1(misc.string$To$Symbol("Web_Viewer1")));
    // Three arguments fall outside what the procedure accepts, so it fails with
    // IllegalArgumentException, and the next check needs its Scheme name in the message.
    IllegalArgumentException arity = assertThrows(IllegalArgumentException.class, () -> button26.lookup$Mnin$Mnform$Mnenvironment.apply3(null, null, null));
    assertTrue(arity.getMessage().contains("lookup-in-form-environment"));
    // A String where a Symbol is due fails the type check instead, again naming the procedure.
    WrongType type = assertThrows(WrongType.class, () -> button26.lookup$Mnin$Mnform$Mnenvironment.apply1("Web_Viewer1"));
    assertTrue(type.getMessage().contains("lookup-in-form-environment"));
  }

  /** A click delegated under a name runs that name's handler, which opens Complete_Web_Message. */
  private static boolean clickOpensScreen(Button26 button26) {
    EventDispatcher.dispatchEvent(button26, button26.Button27, "Click");
    return shadowOf(button26).getNextStartedActivity() != null;
  }

  /** The procedures take the arguments of the screen's own methods. */
  private static void assertFormProcedures(Form screen, Procedure processException, Procedure dispatchEvent, Procedure dispatchGenericEvent) throws Throwable {
    processException.apply1(new RuntimeException("Oops"));
    assertEquals("Oops", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // Ghost is bound to nothing in the screen's environment, so no handler runs and the answer is
    // FALSE; the generic dispatch gives Values.empty, the runtime's no-value result.
    assertSame(Boolean.FALSE, dispatchEvent.apply4(screen, "Ghost", "Click", new Object[0]));
    assertSame(Values.empty, dispatchGenericEvent.apply4(screen, "Click", Boolean.TRUE, new Object[0]));
  }

  /**
   * Button18 names its exception procedure processException and Button23 adds Method to each name;
   * each set is checked against its own screen, and Button27's click, dispatched under its own
   * name, runs its handler and queues a screen start.
   */
  @Test
  public void eachScreensProceduresCallItsMethods() throws Throwable {
    Button17 button17 = start(Button17.class);
    assertFormProcedures(button17, button17.process$Mnexception, button17.dispatchEvent, button17.dispatchGenericEvent);
    Button18 button18 = start(Button18.class);
    assertFormProcedures(button18, button18.processException, button18.dispatchEvent, button18.dispatchGenericEvent);
    Button23 button23 = start(Button23.class);
    assertFormProcedures(button23, button23.processExceptionMethod, button23.dispatchEventMethod, button23.dispatchGenericEventMethod);
    Button24 button24 = start(Button24.class);
    assertFormProcedures(button24, button24.process$Mnexception, button24.dispatchEvent, button24.dispatchGenericEvent);
    Button25 button25 = start(Button25.class);
    assertFormProcedures(button25, button25.process$Mnexception, button25.dispatchEvent, button25.dispatchGenericEvent);
    Button26 button26 = start(Button26.class);
    assertFormProcedures(button26, button26.process$Mnexception, button26.dispatchEvent, button26.dispatchGenericEvent);
    assertSame(Boolean.TRUE, button26.dispatchEvent.apply4(button26.Button27, "Button27", "Click", new Object[0]));
    assertTrue(shadowOf(button26).getNextStartedActivity() != null);
  }

  /**
   * The first dispatch is under Ghost while Ghost is unbound. Ghost is then bound to Button27 and
   * Ghost$Click to its handler, and Button27 is unregistered, so the handler is reachable only
   * through Ghost. The click opening nothing therefore shows that the failed dispatch dropped
   * Ghost.
   */
  @Test
  public void anEventForAnUnboundNameIsUnregistered() {
    Button26 button26 = start(Button26.class);
    EventDispatcher.registerEventForDelegation(button26, "Ghost", "Click");
    assertFalse(button26.dispatchEvent(button26.Button27, "Ghost", "Click", new Object[0]));
    button26.addToFormEnvironment(misc.string$To$Symbol("Ghost"), button26.Button27);
    button26.addToFormEnvironment(misc.string$To$Symbol("Ghost$Click"), button26.Button27$Click);
    EventDispatcher.unregisterEventForDelegation(button26, "Button27", "Click");
    assertFalse(clickOpensScreen(button26));
  }

  /**
   * Button27 is bound to the button, not Label1, so this dispatch runs nothing; the real click
   * still opening the screen shows the name stayed registered.
   */
  @Test
  public void anEventForANameBoundToAnotherObjectIsKept() {
    Button26 button26 = start(Button26.class);
    assertFalse(button26.dispatchEvent(button26.Label1, "Button27", "Click", new Object[0]));
    assertTrue(clickOpensScreen(button26));
  }

  /**
   * The name is coerced as text and passes through unchanged; no No_Such_Screen class exists in
   * the app's package, so opening it throws with the name in the message.
   */
  @Test
  public void anUnknownScreenIsARuntimeError() {
    start(Button26.class);
    YailRuntimeError error = assertThrows(YailRuntimeError.class,
        () -> runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("No_Such_Screen"), LList.list1(misc.string$To$Symbol("text")), "open another screen"));
    assertTrue(error.getMessage().contains("No_Such_Screen"));
  }
}
