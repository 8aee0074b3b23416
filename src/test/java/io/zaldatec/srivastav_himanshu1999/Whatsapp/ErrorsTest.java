/*
 * Checks under Robolectric that errors raised while Button26 handles a Button27 click reach the
 * user as alert dialogs with the expected title and message. Each test starts the screen with
 * ScreensTest.start and triggers a click, either by dispatching the event itself or by binding a
 * replacement handler through clickWith. It then reads the latest alert.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import static io.zaldatec.srivastav_himanshu1999.Whatsapp.ScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.youngandroid.runtime;
import gnu.mapping.Procedure;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Failures in a screen are shown to the user. */
@RunWith(RobolectricTestRunner.class)
public class ErrorsTest {
  /** The alert last shown, after checking its title and that its message has that text. */
  private static AlertDialog assertAlert(String title, String messagePart) {
    AlertDialog alert = (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(title, shadowOf(alert).getTitle().toString());
    assertTrue(shadowOf(alert).getMessage().toString().contains(messagePart));
    return alert;
  }

  /** Binds Button27's click to that body, as the blocks would, and clicks the button. */
  private static void clickWith(Button26 button26, Procedure handler) {
    button26.addToFormEnvironment(misc.string$To$Symbol("Button27$Click"), handler);
    ScreensTest.submitButton(button26, 1).performClick();
  }

  /** A handler that sets the Width of the component of that name. */
  private static Procedure settingWidth(String component, Object width) {
    return new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        // The value must coerce to the type named number. The tests pass "wide" to make that
        // coercion fail, and an unbound component name to make the lookup fail.
        return runtime.setAndCoerceProperty$Ex(misc.string$To$Symbol(component), misc.string$To$Symbol("Width"), width, misc.string$To$Symbol("number"));
      }
    };
  }

  @Test
  public void aFailingHandlerShowsAnAlertThatEndsTheScreen() {
    Button26 button26 = start(Button26.class);
    // Click is dispatched with one argument, although Button26Frame calls Button27$Click with
    // none. The test expects dispatchEvent to return false.
    assertFalse(button26.dispatchEvent(button26.Button27, "Button27", "Click", new Object[] { "extra" }));
    AlertDialog alert = assertAlert("Runtime Error", "Button27$Click");
    assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    // Runs pending main-thread tasks so that work queued by the alert button has run before
    // isFinishing is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(button26.isFinishing());
  }

  @Test
  public void aBadValueOrUnboundNameShowsItsErrorType() {
    Button26 button26 = start(Button26.class);
    clickWith(button26, settingWidth("Label1", "wide"));
    assertAlert("Property Value Error", "wide");
    // assertAlert reads only the latest dialog, so this check sees the alert from the second
    // click.
    clickWith(button26, settingWidth("Label9", 1));
    assertAlert("Unknown Component", "Label9");
  }

  @Test
  public void aPermissionExceptionFromAHandlerReachesPermissionDenied() {
    Button26 button26 = start(Button26.class);
    clickWith(button26, new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        throw new PermissionException("android.permission.CAMERA");
      }
    });
    assertAlert("Permission Denied", "android.permission.CAMERA");
    // The same dialog must also name the Click event.
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Click"));
  }
}
