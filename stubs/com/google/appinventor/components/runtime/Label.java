// Stand-in for the component runtime's Label, written from the screens' calls: a piece of text.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Label extends AndroidViewComponent {
  public Label(ComponentContainer container) {
    super(container, new TextView(container.getForm()));
  }
}
