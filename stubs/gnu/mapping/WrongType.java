// Stand-in for Kawa's gnu.mapping.WrongType, written from the screens' calls: an argument of the
// wrong type, naming the procedure and the argument.
package gnu.mapping;

public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procedureName, int argIndex, Object arg) {
    super("Argument " + argIndex + " (" + arg + ") to " + procedureName + " has the wrong type", cause);
  }
}
