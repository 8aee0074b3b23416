// Stand-in for the component runtime's HandlesEventDispatching, written from the screens' calls:
// a screen that the events of its components are delegated to.
package com.google.appinventor.components.runtime;

/**
 * Lacks App Inventor's canDispatchEvent.
 */
public interface HandlesEventDispatching {
  /** Runs the handler bound for that name and event; true only when one ran without failing. */
  boolean dispatchEvent(Component component, String registeredComponentName, String eventName, Object[] args);

  void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
