/* Stands in for Kawa's gnu.mapping.SimpleSymbol: a symbol that readResolve interns by name. */
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
  private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  /** The one symbol of this name, so that equal names share an instance. */
  public Object readResolve() {
    return interned.computeIfAbsent(name, key -> this);
  }
}
