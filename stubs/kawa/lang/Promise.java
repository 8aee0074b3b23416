// Stand-in for Kawa's kawa.lang.Promise, written from the screens' calls: a thunk that is run the
// first time it is forced, its value kept for every later force.
package kawa.lang;

import gnu.mapping.Procedure;

public class Promise {
  private Object thunk;
  private Object value;

  public Promise(Object thunk) {
    this.thunk = thunk;
  }

  public Object getValue() throws Throwable {
    if (thunk != null) {
      value = ((Procedure)thunk).apply0();
      thunk = null;
    }
    return value;
  }
}
