// Stand-in for Kawa's gnu.expr.ModuleMethod, written from the screens' calls: a procedure served by
// a module body under a selector number. numArgs packs (max << 12) | min; a max of -1 means no
// limit.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

/**
 * A fixed three-argument call goes to matchN and applyN in this stub, where Kawa's ModuleBody has
 * match3 and apply3 for it.
 */
public class ModuleMethod extends Procedure {
  /** A match code of this kind, or'ed with a 1-based index, names the argument of the wrong type. */
  private static final int WRONG_TYPE = -786432;

  public final ModuleBody module;
  public final int selector;
  private final Object name;
  private final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    int min = numArgs & 0xFFF;
    int max = numArgs >> 12;
    if (args.length < min || (max >= 0 && args.length > max)) {
      throw new IllegalArgumentException(this + " called with " + args.length + " arguments, takes " + min + (max == min ? "" : max < 0 ? " or more" : " to " + max));
    }
    CallContext ctx = CallContext.getInstance();
    int arity = max < 0 ? -1 : args.length;
    int code;
    switch (arity) {
      case 0: code = module.match0(this, ctx); break;
      case 1: code = module.match1(this, args[0], ctx); break;
      case 2: code = module.match2(this, args[0], args[1], ctx); break;
      case 4: code = module.match4(this, args[0], args[1], args[2], args[3], ctx); break;
      default: code = module.matchN(this, args, ctx);
    }
    if (code != 0) {
      int index = code & 0xFFF;
      if ((code & ~0xFFF) == WRONG_TYPE && index >= 1 && index <= args.length) {
        Object arg = args[index - 1];
        throw new WrongType(new ClassCastException(arg == null ? "null" : arg.getClass().getName()), toString(), index, arg);
      }
      throw new IllegalArgumentException(this + " does not accept these arguments");
    }
    switch (arity) {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, ctx.value1);
      case 2: return module.apply2(this, ctx.value1, ctx.value2);
      case 4: return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
      default: return module.applyN(this, args);
    }
  }

  @Override
  public String toString() {
    return name == null ? "lambda" : name.toString();
  }
}
