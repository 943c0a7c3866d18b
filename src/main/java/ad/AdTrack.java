/*
 * Bundles a trace id with an AdType state and a Kind category.
 */
package ad;

public class AdTrack {
    public String traceId;
    public AdType state;
    public Kind category;

    public AdTrack(String id, AdType adState, Kind type) {
        traceId = id;
        state = adState;
        category = type;
    }
}
