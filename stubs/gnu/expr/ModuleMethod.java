/* Stands in for Kawa's gnu.expr.ModuleMethod: a procedure of a ModuleBody, picked by its selector. */
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
  /** A match answers this plus n when argument n has the wrong type. */
  private static final int WRONG_TYPE = -786432;

  final ModuleBody module;
  public final int selector;
  private final Object name;

  /** The module's match methods already check the argument count, so the arity is not kept. */
  public ModuleMethod(ModuleBody module, int selector, Object name, int arity) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /** The module's match fills the context, and its pc then picks the apply that runs. */
  @Override
  public Object applyN(Object[] args) throws Throwable {
    CallContext ctx = CallContext.getInstance();
    int code;
    switch (args.length) {
      case 0: code = module.match0(this, ctx); break;
      case 1: code = module.match1(this, args[0], ctx); break;
      case 2: code = module.match2(this, args[0], args[1], ctx); break;
      case 4: code = module.match4(this, args[0], args[1], args[2], args[3], ctx); break;
      // Calls with three or more than four arguments never reach a match in this stub, unlike
      // Kawa's ModuleMethod, which passes them to match3 and matchN.
      default: code = ModuleBody.NO_MATCH;
    }
    int argument = code - WRONG_TYPE;
    if (argument >= 1 && argument <= args.length)
      throw new WrongType(null, String.valueOf(name), argument, args[argument - 1]);
    if (code != 0)
      throw new IllegalArgumentException("wrong number of arguments (" + args.length + ") to " + name);
    switch (ctx.pc) {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, ctx.value1);
      case 2: return module.apply2(this, ctx.value1, ctx.value2);
      default: return module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    }
  }

  @Override
  public String toString() {
    return "#<procedure " + name + ">";
  }
}
