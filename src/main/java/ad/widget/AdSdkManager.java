package ad.widget;

/**
 * The ad SDK's set-up; it tells InitCallback2 once the SDK has initialised.
 */
public class AdSdkManager {

    /**
     * Told when the ad SDK has initialised.
     */
    public interface InitCallback2 {
        void O0O0Ooo();
    }
}
