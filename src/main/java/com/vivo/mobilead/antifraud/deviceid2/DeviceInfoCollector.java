/*
 * Chooses one identifier source per device by testing the lower-cased Build.MANUFACTURER against
 * an ordered chain of decoded markers, then serves that source's result through getIdentifier. The
 * Context given to the constructor drives the choice: with a null Context, or when no marker
 * matches, no source is kept and getIdentifier yields an empty string. The static
 * getStickyIntExtras stands apart from any instance: it reads the application Context from
 * AppContextHolder and copies five integer extras of a sticky broadcast into a map.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoCollector {

    /**
     * Wait limit passed to the chosen provider's getIdentifierWithTimeout on every getIdentifier
     * call.
     */
    private static final long queryTimeoutMs = 150L;
    /**
     * Set only by the Context constructor; it stays null for the no-argument constructor or when
     * no marker matches.
     */
    private IdProvider provider;
    private Context context;

    // Picks an identifier source based on the device manufacturer.
    private IdProvider selectProvider() {
        // Without a Context no provider can be built, so null is returned before the manufacturer
        // is read.
        if (this.context == null) {
            return null;
        }

        // Lower-cased once so every branch tests the same string.
        String manufacturer = Build.MANUFACTURER.toLowerCase();

        IdProvider idProvider = null;

        // Branches are tried in order and the first marker found as a substring wins, so a
        // manufacturer string containing two markers gets the earlier provider.
        if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 22))) {
            idProvider = new BoundServiceIdentifier(this.context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 161))) {
            idProvider = new VendorIdProviderB(this.context);
        } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 239))) {
            idProvider = new VendorIdProviderC(this.context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 142))) {
            idProvider = new ProviderCursorIdentifier(this.context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 15))) {
            idProvider = new ProviderCallIdentifier(this.context);
        } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 57))) {
            idProvider = new VendorIdProviderF(this.context);
        } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 81))) {
            idProvider = new VendorIdProviderG(this.context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 232))) {
            idProvider = new VendorIdProviderH(this.context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 103))) {
            idProvider = new UriIdProvider(this.context);
        } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 91))) {
            idProvider = new ReflectionIdProvider(this.context);
        } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 69))) {
            idProvider = new ServiceBindIdProvider(this.context);
        }

        // Null when no marker matched.
        return idProvider;
    }


    /**
     * Returns an empty map when AppContextHolder holds no Context or no sticky broadcast matches
     * the filter; otherwise the map normally holds five entries.
     */
    public static Map<String, Integer> getStickyIntExtras() {

        Map<String, Integer> extras = new HashMap<>();

        Context context = AppContextHolder.context;
        if (context == null) return extras;
        try {
            // A null receiver subscribes to nothing; the call just returns the current sticky
            // broadcast for the filter's action, or null if there is none.
            Intent stickyIntent = context.registerReceiver(null, new IntentFilter(StringDecoder2.decodeAndDecrypt(new byte[]{}, 97)));

            if (stickyIntent == null) return extras;

            // Absent extras fall back to defaults, 0 for four of them and 100 for the third, so a
            // missing extra looks the same as a real 0 or 100.
            int firstExtra = stickyIntent.getIntExtra(StringDecoder2.decodeAndDecrypt(new byte[]{}, 163), 0);
            int secondExtra = stickyIntent.getIntExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 86), 0);
            int thirdExtra = stickyIntent.getIntExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 74), 100);
            int fourthExtra = stickyIntent.getIntExtra(StringDecoder2.decodeAndDecrypt(new byte[]{}, 135), 0);
            int fifthExtra = stickyIntent.getIntExtra(StringDecoder2.decodeAndDecrypt(new byte[]{}, 132), 0);

            // Each value is stored under its own decoded key, separate from the extra name it was
            // read with.
            extras.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 162), firstExtra);
            extras.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 242), secondExtra);
            extras.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 195), thirdExtra);
            extras.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 72), fourthExtra);
            extras.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 232), fifthExtra);

        } catch (Exception ex) {
        }
        // An exception while reading leaves the map empty; one during the puts leaves only the
        // entries added before it.
        return extras;
    }

    /**
     * Hands off to the provider picked at construction, with the fixed queryTimeoutMs limit.
     */
    public final String getIdentifier() {
        if (this.provider == null)
            return "";
        else
            return this.provider.getIdentifierWithTimeout(queryTimeoutMs);
    }

    /**
     * Leaves context and provider null, so getIdentifier on such an instance returns an empty
     * string.
     */
    public DeviceInfoCollector() {

    }

    /**
     * Picks the provider eagerly with an ordered first-match chain like selectProvider's, each
     * branch decoding its own marker.
     */
    public DeviceInfoCollector(Context context) {
        this.context = context;
        IdProvider selectedProvider = null;
        if (context != null) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();

            if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 129))) {
                selectedProvider = new BoundServiceIdentifier(context);
            } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 181))) {
                selectedProvider = new VendorIdProviderB(context);
            } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 75))) {
                selectedProvider = new VendorIdProviderC(context);
            } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 113))) {
                selectedProvider = new ProviderCursorIdentifier(context);
            } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 144))) {
                selectedProvider = new ProviderCallIdentifier(context);
            } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 142))) {
                selectedProvider = new VendorIdProviderF(context);
            } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 114))) {
                selectedProvider = new VendorIdProviderG(context);
            } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 130))) {
                selectedProvider = new VendorIdProviderH(context);
            } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 187))) {
                selectedProvider = new UriIdProvider(context);
            } else if (manufacturer.contains(StringDecoder2.decodeAndDecrypt(new byte[]{}, 58))) {
                selectedProvider = new ReflectionIdProvider(context);
            } else if (manufacturer.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 70))) {
                selectedProvider = new ServiceBindIdProvider(context);
            }
        }
        this.provider = selectedProvider;
    }
}
