// Part of the component runtime's stand-in: what a component is made in (a screen or an
// arrangement), whose layout takes the component's view.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;

/**
 * App Inventor's ComponentContainer offers $form() and $add() instead of these.
 */
public interface ComponentContainer {
  Form getForm();

  ViewGroup getLayout();
}
