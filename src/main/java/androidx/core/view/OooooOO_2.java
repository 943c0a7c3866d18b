/*
 * Static wrapper that applies a Predicate to one candidate through test.
 */
package androidx.core.view;

import java.util.function.Predicate;

public final class OooooOO_2 {
  public static boolean O0O0Ooo(Predicate predicate, Object candidate) {
    return predicate.test(candidate);
  }
}
