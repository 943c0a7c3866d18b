package app.ias;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.AppContextHolder;

/**
 * Experiment hosts of the IAS: the SDK settings' "iasExp" object names a host per request type.
 * A request goes to that host instead, until it has needed the downgrade {@link #MAX_FAILURES}
 * times in a row.
 */
public class ExpManager {
    public static final int MAX_FAILURES = 3;
    private static final ExpManager INSTANCE = new ExpManager();
    private final AtomicInteger failures = new AtomicInteger();

    public static ExpManager getInstance() {
        return INSTANCE;
    }

    /** (true, the URL on the experiment host) when one is configured and still trusted. */
    public Pair<Boolean, String> getExpHost(String url, String reqType) {
        JSONObject hosts = AppContextHolder.getInstance().getSettings().optJSONObject("iasExp");
        String host = hosts == null ? null : hosts.optString(reqType, null);
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(url) || failures.get() >= MAX_FAILURES) {
            return new Pair<Boolean, String>(false, null);
        }
        Uri original = Uri.parse(url);
        Uri expHost = Uri.parse(host);
        String expUrl = original.buildUpon().scheme(expHost.getScheme())
                .encodedAuthority(expHost.getEncodedAuthority()).build().toString();
        return new Pair<Boolean, String>(true, expUrl);
    }

    public void onExpSuccess() {
        failures.set(0);
    }

    public void onDowngradeSuccess() {
        failures.incrementAndGet();
    }
}
