/*
 * Empty marker type; BridgeRegistry stores and creates only its implementations.
 */
package bridge;

public interface Bridge2 {

}
