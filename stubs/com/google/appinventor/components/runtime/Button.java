// Stand-in for the component runtime's Button, written from the screens' calls: a button whose
// click raises its Click event.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.widget.TextView;

public class Button extends AndroidViewComponent {
  private boolean bold;
  private int typeface;
  private int shape;

  public Button(ComponentContainer container) {
    super(container, new android.widget.Button(container.getForm()));
    view.setOnClickListener(clicked -> EventDispatcher.dispatchEvent(form, this, "Click"));
  }

  public void Text(String text) {
    ((TextView)view).setText(text);
  }

  /** An ARGB colour. */
  public void BackgroundColor(int argb) {
    view.setBackgroundColor(argb);
  }

  public void FontBold(boolean bold) {
    this.bold = bold;
    applyTypeface();
  }

  public void FontSize(float size) {
    ((TextView)view).setTextSize(size);
  }

  /** 1 is sans serif, 2 serif, 3 monospace; any other number is the default face. */
  public void FontTypeface(int typeface) {
    this.typeface = typeface;
    applyTypeface();
  }

  public void Shape(int shape) {
    // Only stored here; App Inventor's Button redraws itself rounded, rectangular or oval.
    this.shape = shape;
  }

  private void applyTypeface() {
    Typeface face = typeface == 1 ? Typeface.SANS_SERIF : typeface == 2 ? Typeface.SERIF : typeface == 3 ? Typeface.MONOSPACE : Typeface.DEFAULT;
    ((TextView)view).setTypeface(face, bold ? Typeface.BOLD : Typeface.NORMAL);
  }
}
