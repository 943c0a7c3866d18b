package app.experiment;

import org.json.JSONObject;

import ad.AdType;
import app.core.AppContextHolder;
import app.model.AdSlot;

/**
 * Values of the SDK's experiments, from the settings' "aet" object: the ad expiry time in
 * minutes, per placement id or else per ad kind.
 */
public final class ExperimentStore {

    private ExperimentStore() {
    }

    /** The configured expiry in minutes, or 0 when none is set. */
    public static int getAet(AdType adType, String placementId, AdSlot adSlot) {
        JSONObject aet = AppContextHolder.getInstance().getSettings().optJSONObject("aet");
        if (aet == null) {
            return 0;
        }
        if (placementId != null && aet.has(placementId)) {
            return aet.optInt(placementId);
        }
        return adType == null ? 0 : aet.optInt(adType.getName());
    }
}
