/* Stands in for Kawa's gnu.expr.ModuleBody: a compiled module that runs its ModuleMethods by selector. */
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public class ModuleBody {
  /** What a match answers for a selector that the module doesn't know. */
  public static final int NO_MATCH = -1;

  public int match0(ModuleMethod proc, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return NO_MATCH;
  }

  public Object apply0(ModuleMethod proc) throws Throwable {
    throw unknown(proc);
  }

  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    throw unknown(proc);
  }

  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    throw unknown(proc);
  }

  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw unknown(proc);
  }

  private static RuntimeException unknown(ModuleMethod proc) {
    return new IllegalArgumentException("no procedure with selector " + proc.selector + " in " + proc.module);
  }

  /** Gives the context its consumer back and rethrows what the module body threw, if anything. */
  public static void runCleanup(CallContext ctx, Throwable exception, Consumer consumer) {
    // With no exception this stub only restores the consumer; Kawa's runCleanup first runs the
    // context until done.
    ctx.consumer = consumer;
    if (exception instanceof RuntimeException)
      throw (RuntimeException)exception;
    if (exception instanceof Error)
      throw (Error)exception;
    if (exception != null)
      throw new RuntimeException(exception);
  }
}
