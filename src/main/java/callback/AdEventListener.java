package callback;

/**
 * The box-ad event listener that the game registers through NativeBridge.
 */
public interface AdEventListener {
}
