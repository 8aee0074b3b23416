/*
 * Starts each screen as an Activity under Robolectric and walks its view tree. The walk goes from
 * the content root through the form's vertical layout to its top-level components, in the order
 * they were made. It checks titles, sizes, loaded pages and Button26's row, and that the row's
 * button opens Complete_Web_Message. It also checks that Button26's blocks, run in live
 * development, build the same components on Button17's form after that form's own.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.appinventor.components.runtime.Form;
import com.google.youngandroid.runtime;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each screen started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  /**
   * What a Width or Height of -2 becomes in AndroidViewComponent.size, so the asserts compare
   * converted values.
   */
  static final int FILL = ViewGroup.LayoutParams.MATCH_PARENT;

  static <T extends Form> T start(Class<T> screen) {
    // setup() drives the lifecycle through onCreate, where Form makes the screen the active form
    // and runs $define, so the screen comes back fully built.
    return Robolectric.buildActivity(screen).setup().get();
  }

  /** The screen's own layout, which holds its top-level components' views. */
  static ViewGroup layout(Activity screen) {
    // The content frame holds the one view Form.onCreate passed to setContentView, its vertical
    // LinearLayout.
    return (ViewGroup)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
  }

  /** Button27, the middle of the row of Button26's components at that place in the screen. */
  static Button submitButton(Form screen, int place) {
    // A HorizontalArrangement's row is its own LinearLayout, whose child 0 is Label1 and child 1
    // the button.
    return (Button)((LinearLayout)layout(screen).getChildAt(place)).getChildAt(1);
  }

  /** Checks the title and the web viewer inside the scroll arrangement at that place. */
  static void assertWebScreen(Form screen, int place, String url) {
    assertEquals("Complite 10 Second Click Get Ans Go Back", screen.getTitle().toString());
    HorizontalScrollView arrangement = (HorizontalScrollView)layout(screen).getChildAt(place);
    assertEquals(FILL, arrangement.getLayoutParams().width);
    assertEquals(FILL, arrangement.getLayoutParams().height);
    // HorizontalArrangement put an inner LinearLayout into the scroll view, and the WebView is
    // that row's first child.
    WebView viewer = (WebView)((LinearLayout)arrangement.getChildAt(0)).getChildAt(0);
    assertEquals(FILL, viewer.getLayoutParams().width);
    // The shadow records the URL WebViewer.HomeUrl passed to loadUrl.
    assertEquals(url, shadowOf(viewer).getLastLoadedUrl());
  }

  @Test
  public void eachScreenShowsItsPage() {
    assertWebScreen(start(Button17.class), 0, "https://webpage.example/home");
    assertWebScreen(start(Button18.class), 0, "https://link.example/page");
    assertWebScreen(start(Button23.class), 0, "https://perdaycash.net/U2dvD");
    assertWebScreen(start(Button24.class), 0, "https://link.example/landing");
    assertWebScreen(start(Button25.class), 0, "https://link.example/page");
    Button26 button26 = start(Button26.class);
    assertWebScreen(button26, 0, "https://homepage.example/start");
    LinearLayout row = (LinearLayout)layout(button26).getChildAt(1);
    assertEquals(FILL, row.getLayoutParams().width);
    TextView label1 = (TextView)row.getChildAt(0);
    assertEquals(50, label1.getLayoutParams().width);
    assertEquals(20, label1.getLayoutParams().height);
    Button button = (Button)row.getChildAt(1);
    assertEquals("Submit For Chacking ", button.getText().toString());
    assertEquals(Typeface.BOLD, button.getTypeface().getStyle());
    // getTextSize is in pixels, which match the 16 given to FontSize at Robolectric's default
    // density.
    assertEquals(16f, button.getTextSize(), 0f);
    assertEquals(35, button.getLayoutParams().height);
    assertEquals(FILL, button.getLayoutParams().width);
    // The ARGB value given to BackgroundColor comes back unchanged from the ColorDrawable set by
    // setBackgroundColor.
    assertEquals(0xFE1113CB, ((ColorDrawable)button.getBackground()).getColor());
    assertEquals(50, row.getChildAt(2).getLayoutParams().width);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  static void assertOpensCompleteWebMessage(Form from, Button button) {
    // The click runs the button's listener, then EventDispatcher, then the screen's handler, and
    // the intent it started is taken from the shadow.
    button.performClick();
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(Complete_Web_Message.class.getName(), intent.getComponent().getClassName());
    // Built from that intent, the new screen's onCreate makes it the active form; it has no
    // components.
    Complete_Web_Message screen = Robolectric.buildActivity(Complete_Web_Message.class, intent).setup().get();
    assertSame(screen, Form.getActiveForm());
    assertEquals(0, layout(screen).getChildCount());
  }

  @Test
  public void submitOpensCompleteWebMessage() {
    Button26 button26 = start(Button26.class);
    assertOpensCompleteWebMessage(button26, submitButton(button26, 1));
  }

  /** Live development: the host picks Button17 as the form and binds Button26's name to it. */
  @Test
  public void liveDevelopmentBuildsButton26OnTheCurrentForm() {
    // The title is cleared so the later title check proves Button26's blocks set it. Button17 is
    // made the current form and Button26's name is bound to it, so components made in Button26
    // land in Button17's layout.
    Button17 button17 = start(Button17.class);
    button17.setTitle("");
    runtime.$Stthis$Mnform$St = button17;
    button17.addToFormEnvironment(misc.string$To$Symbol("Button26"), button17);
    // With the flag not FALSE, run() takes the live-development forms of $define; the finally
    // block puts the static flag back for later tests.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try {
      new Button26().run();
    } finally {
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
    // Button17's own arrangement holds place 0, so Button26's arrangement lands at 1 and its row
    // at 2.
    assertWebScreen(button17, 1, "https://homepage.example/start");
    Button button = submitButton(button17, 2);
    assertEquals("Submit For Chacking ", button.getText().toString());
    assertOpensCompleteWebMessage(button17, button);
  }
}
