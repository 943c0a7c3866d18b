package callback;

/**
 * Told which index was chosen.
 */
public interface IndexCallback {
    void O0O0Ooo(int index);
}
