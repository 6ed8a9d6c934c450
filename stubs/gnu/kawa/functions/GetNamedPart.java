/* Stands in for Kawa's gnu.kawa.functions.GetNamedPart: object:name, a method of an object as a procedure. */
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart extends Procedure {
  public static final GetNamedPart getNamedPart = new GetNamedPart();

  /** Answers a procedure that calls the object's public method of that name. */
  @Override
  public Object applyN(Object[] args) {
    Object object = args[0];
    String name = args[1].toString();
    return new Procedure() {
      @Override
      public Object applyN(Object[] arguments) throws Throwable {
        // Takes the first public method with that name and count, whatever its parameter types,
        // where Kawa chooses among overloads by type.
        for (Method method : object.getClass().getMethods())
          if (method.getName().equals(name) && method.getParameterCount() == arguments.length) {
            try {
              return method.invoke(object, convert(method.getParameterTypes(), arguments));
            } catch (InvocationTargetException e) {
              throw e.getCause();
            }
          }
        throw new NoSuchMethodException(object.getClass().getName() + "." + name + " with " + arguments.length + " arguments");
      }
    };
  }

  /** A Scheme number becomes the int, float or double that the method takes. */
  private static Object[] convert(Class<?>[] types, Object[] args) {
    Object[] converted = args.clone();
    for (int i = 0; i < args.length; i++)
      if (args[i] instanceof Number number) {
        if (types[i] == int.class)
          converted[i] = number.intValue();
        else if (types[i] == float.class)
          converted[i] = number.floatValue();
        else if (types[i] == double.class)
          converted[i] = number.doubleValue();
      }
    return converted;
  }
}
