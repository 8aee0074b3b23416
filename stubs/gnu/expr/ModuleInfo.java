// Stand-in for Kawa's gnu.expr.ModuleInfo, written from the screens' calls: the registry of live
// module instances.
package gnu.expr;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ModuleInfo {
  private static final Set<Object> registered = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

  public static void register(Object module) {
    registered.add(module);
  }
}
