/* Stands in for Kawa's gnu.kawa.reflect.Invoke: make, which builds an object of a named class. */
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class Invoke extends Procedure {
  public static final Invoke make = new Invoke();

  /** The first argument names the class; the rest go to its public constructor that takes as many. */
  @Override
  public Object applyN(Object[] args) throws Throwable {
    Class<?> type = Class.forName(args[0].toString());
    Object[] arguments = Arrays.copyOfRange(args, 1, args.length);
    // Takes the first public constructor with that many parameters, whatever their types, where
    // Kawa's make chooses by argument type.
    for (Constructor<?> constructor : type.getConstructors())
      if (constructor.getParameterCount() == arguments.length) {
        try {
          return constructor.newInstance(arguments);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    throw new NoSuchMethodException(type.getName() + " has no constructor for " + arguments.length + " arguments");
  }
}
