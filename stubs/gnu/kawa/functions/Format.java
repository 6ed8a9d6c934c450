/* Stands in for Kawa's gnu.kawa.functions.Format: Scheme's format, with the ~A directive. */
package gnu.kawa.functions;

public class Format {
  /** The first object is the format; each ~A in it takes the next object as display shows it. */
  public static String formatToString(int startColumn, Object... args) {
    // Only ~A is handled and startColumn is ignored, where Kawa's format knows many more
    // directives.
    String[] parts = args[0].toString().split("~A", -1);
    StringBuilder out = new StringBuilder(parts[0]);
    for (int i = 1; i < parts.length; i++)
      out.append(args[i]).append(parts[i]);
    return out.toString();
  }
}
