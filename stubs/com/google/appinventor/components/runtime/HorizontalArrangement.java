// Stand-in for the component runtime's HorizontalArrangement, written from the screens' calls: a
// container that lays its components out in a row.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HorizontalArrangement extends AndroidViewComponent implements ComponentContainer {
  private final LinearLayout layout;

  public HorizontalArrangement(ComponentContainer container) {
    this(container, new LinearLayout(container.getForm()));
  }

  /** The row is the outer view itself, or sits inside it. */
  HorizontalArrangement(ComponentContainer container, ViewGroup outer) {
    super(container, outer);
    if (outer instanceof LinearLayout) {
      layout = (LinearLayout)outer;
    } else {
      layout = new LinearLayout(form);
      outer.addView(layout);
    }
  }

  @Override
  public ViewGroup getLayout() {
    return layout;
  }
}
