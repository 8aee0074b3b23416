// Stand-in for Kawa's gnu.mapping.Values, written from the screens' calls: Values.empty is the
// result of a call that returns no value.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
  public static final Values empty = new Values();

  private Values() {}

  /** Writes a value to the consumer; no value at all writes nothing. */
  public static void writeValues(Object value, Consumer out) {
    if (!(value instanceof Values)) {
      out.writeObject(value);
    }
  }
}
