/*
 * Declares an enum with no constants, so null is its only value.
 */
package ad;

public enum Kind {
    ;
}
