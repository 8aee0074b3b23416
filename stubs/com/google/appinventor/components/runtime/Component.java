// Stand-in for the component runtime's Component, written from the screens' calls: a part of a
// screen (the screen itself or a component on it).
package com.google.appinventor.components.runtime;

/**
 * Empty here; App Inventor's Component declares getDispatchDelegate() and shared constants.
 */
public interface Component {}
