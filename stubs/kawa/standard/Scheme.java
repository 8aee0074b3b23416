// Stand-in for Kawa's kawa.standard.Scheme, written from the screens' calls: the Scheme language,
// with apply (a procedure to the elements of a list) and applyToArgs (a procedure called with the
// arguments that follow it).
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.Arrays;

public class Scheme extends Language {
  private static final Scheme instance = new Scheme();

  public static final Procedure apply = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      // Only apply of a procedure and one list is handled; Kawa's apply also takes single
      // arguments before the final list.
      ArrayList<Object> elements = new ArrayList<>();
      for (Object rest = args[1]; rest != LList.Empty; rest = ((Pair)rest).getCdr()) {
        elements.add(((Pair)rest).getCar());
      }
      return ((Procedure)args[0]).applyN(elements.toArray());
    }
  };

  public static final Procedure applyToArgs = new Procedure() {
    @Override
    public Object applyN(Object[] args) throws Throwable {
      return ((Procedure)args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
    }
  };

  public static Scheme getInstance() {
    return instance;
  }
}
