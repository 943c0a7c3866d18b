/*
 * Bridge2 with an explicit public no-argument constructor, as the registry's reflective
 * newInstance requires.
 */
package bridge;

public class DefaultBridge implements Bridge2 {
    public DefaultBridge() {
    }
}
