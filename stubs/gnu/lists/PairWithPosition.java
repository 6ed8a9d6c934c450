/* Stands in for Kawa's gnu.lists.PairWithPosition: a pair read from a source file. */
package gnu.lists;

public class PairWithPosition extends Pair {
  private PairWithPosition(Object car, Object cdr) {
    super(car, cdr);
  }

  /** The file and position serve only Kawa's error messages, which this stand-in doesn't give. */
  public static PairWithPosition make(Object car, Object cdr, String file, int position) {
    return new PairWithPosition(car, cdr);
  }
}
