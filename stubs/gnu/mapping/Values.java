/* Stands in for Kawa's gnu.mapping.Values: what a procedure answers when it has no value. */
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
  public static final Values empty = new Values();

  public static void writeValues(Object value, Consumer out) {
    // Values.empty is written as one object here; Kawa writes nothing for it.
    out.writeObject(value);
  }
}
