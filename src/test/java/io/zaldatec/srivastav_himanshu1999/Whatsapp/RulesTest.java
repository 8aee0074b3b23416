package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import static io.zaldatec.srivastav_himanshu1999.Whatsapp.ScreensTest.start;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.lists.LList;
import gnu.mapping.WrongType;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
  @Test
  public void moduleMethodCallsCheckArityAndType() throws Throwable {
    Button26 button26 = start(Button26.class);
    assertSame(button26.Web_Viewer1, button26.lookup$Mnin$Mnform$Mnenvironment.apply1(misc.string$To$Symbol("Web_Viewer1")));
    IllegalArgumentException arity = assertThrows(IllegalArgumentException.class, () -> button26.lookup$Mnin$Mnform$Mnenvironment.apply3(null, null, null));
    assertTrue(arity.getMessage().contains("lookup-in-form-environment"));
    WrongType type = assertThrows(WrongType.class, () -> button26.lookup$Mnin$Mnform$Mnenvironment.apply1("Web_Viewer1"));
    assertTrue(type.getMessage().contains("lookup-in-form-environment"));
  }

  /** A click delegated under a name runs that name's handler, which opens Complete_Web_Message. */
  private static boolean clickOpensScreen(Button26 button26) {
    EventDispatcher.dispatchEvent(button26, button26.Button27, "Click");
    return shadowOf(button26).getNextStartedActivity() != null;
  }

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

  @Test
  public void anEventForANameBoundToAnotherObjectIsKept() {
    Button26 button26 = start(Button26.class);
    assertFalse(button26.dispatchEvent(button26.Label1, "Button27", "Click", new Object[0]));
    assertTrue(clickOpensScreen(button26));
  }

  @Test
  public void anUnknownScreenIsARuntimeError() {
    start(Button26.class);
    YailRuntimeError error = assertThrows(YailRuntimeError.class,
        () -> runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("No_Such_Screen"), LList.list1(misc.string$To$Symbol("text")), "open another screen"));
    assertTrue(error.getMessage().contains("No_Such_Screen"));
  }
}
