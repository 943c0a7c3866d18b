/*
 * BaseBridge that also carries one Object value, null until setValue.
 */
package bridge;

public class ValueBridge extends BaseBridge {
    public Object value;

    public void setValue(Object value) {
        this.value = value;
    }
}
