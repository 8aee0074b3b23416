// Stand-in for Kawa's gnu.expr.ModuleBody, written from the screens' calls: the body of a compiled
// module, whose matchK and applyK serve its ModuleMethods by selector. The defaults here serve no
// selector: a match finds none and an apply is an error.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public abstract class ModuleBody {
  static final int NO_MATCH = -1;

  public int match0(ModuleMethod proc, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object value1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext ctx) {
    return NO_MATCH;
  }

  /** Any other number of arguments, for a procedure that takes a varying number. */
  public int matchN(ModuleMethod proc, Object[] args, CallContext ctx) {
    // No match for any count here; Kawa's matchN hands counts up to four to the matching matchK.
    return NO_MATCH;
  }

  public Object apply0(ModuleMethod method) throws Throwable {
    throw unhandled(method);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    throw unhandled(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    throw unhandled(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw unhandled(method);
  }

  public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
    // Always an error here; Kawa's applyN forwards counts up to four to the fixed-count applyK.
    throw unhandled(method);
  }

  private static IllegalStateException unhandled(ModuleMethod method) {
    return new IllegalStateException(method + " (selector " + method.selector + ") has no body");
  }

  /** Puts the saved consumer back, then rethrows what the run threw. */
  public static void runCleanup(CallContext ctx, Throwable error, Consumer saved) {
    ctx.consumer = saved;
    if (error != null) {
      throw ModuleBody.<RuntimeException>rethrow(error);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
