/*
 * Defines a screen with no components: $define builds nothing, dispatchEvent returns false for
 * every event, and dispatchGenericEvent does nothing.
 */
package io.zaldatec.srivastav_himanshu1999.Whatsapp;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

/**
 * The screen that Button26's "Submit For Chacking " button opens. Nothing says what it holds, so
 * it is empty and handles no events.
 */
public class Complete_Web_Message extends Form {
  @Override
  public void $define() {}

  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    return false;
  }

  @Override
  public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {}
}
