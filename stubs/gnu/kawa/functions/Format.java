// Stand-in for Kawa's gnu.kawa.functions.Format, written from the screens' calls: formats a control
// string in which each ~A takes the display form of the next argument.
package gnu.kawa.functions;

public class Format {
  /** args[0] is the control string; the rest are its arguments. */
  public static String formatToString(int column, Object... args) {
    String control = args[0].toString();
    StringBuilder out = new StringBuilder();
    int next = 1;
    for (int i = 0; i < control.length(); i++) {
      if (control.startsWith("~A", i) && next < args.length) {
        out.append(args[next++]);
        i++;
      } else {
        out.append(control.charAt(i));
      }
    }
    return out.toString();
  }
}
