// Stand-in for the component runtime's util.RetValManager, written from the screens' calls. It
// would pass an error to the live-development (REPL) host, which is not part of this app and is not
// rebuilt: here the error goes to the Android log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
  public static void sendError(String error) {
    Log.e("RetValManager", String.valueOf(error));
  }
}
