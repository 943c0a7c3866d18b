package ad;

/**
 * The ad a hybrid page or bridge works for; its settings key names the ad's settings.
 */
public class AdItem {
    public final String settingsKey;

    public AdItem(String settingsKey) {
        this.settingsKey = settingsKey;
    }

    public String getSettingsKey() {
        return settingsKey;
    }
}
