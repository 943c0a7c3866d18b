/*
 * Classifies the running device by comparing Build.MANUFACTURER, Build.BRAND and, in one check,
 * Build.DISPLAY against strings decoded at run time by two decoder classes. Some checks also test
 * whether a system property is non-empty. Each check is a stateless static predicate, so the
 * checks may be called in any order. The property checks go through getSystemProperty, which reads
 * a property reflectively and sends failures to DeviceLogger. Name comparisons ignore letter case.
 */
package com.vivo.mobilead.device;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class DeviceChecks {

    /**
     * True only when the property named by the decoded string reads as non-empty; a missing
     * property or a failed lookup yields "" and so false.
     */
    public static boolean hasSystemPropertyC() {
        return !TextUtils.isEmpty( getSystemProperty( StringDecoder.decode( new byte[]{}, 16 ), "" ) );
    }

    public static boolean hasSystemPropertyG() {
        return !TextUtils.isEmpty( getSystemProperty( StringDecoder.decode( new byte[]{}, 237 ), "" ) );
    }

    public static boolean isVendorTypeA() {
        // Either a manufacturer match or a brand match is enough; the two expected names come from
        // different decoders.
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 203 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 63 ) );
    }

    public static boolean isVendorTypeB() {
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 248 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 231 ) );
    }

    public static boolean isVendorTypeD() {
        // Accepts one manufacturer name or either of two brand names.
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 168 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 0 ) )||Build.BRAND.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 0 ) );
    }

    public static boolean isVendorTypeE() {
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 119 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 8 ) )||Build.BRAND.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 132 ) );
    }

    public static boolean isVendorTypeN() {
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 202 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 70 ) )||Build.BRAND.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 208 ) );
    }

    public static boolean isVendorTypeF() {
        // DISPLAY is upper-cased before the contains test, so the decoded fragment can match only
        // if it has no lower-case letters.
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 36 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 136 ) ) ||
                Build.DISPLAY.toUpperCase().contains( StringDecoder.decode( new byte[]{}, 12 ) );
    }

    public static boolean isVendorTypeH() {
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 217 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 65 ) );
    }

    public static boolean isVendorTypeJ() {
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 4 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 29 ) );
    }

    public static boolean isVendorTypeK() {
        // Uses the same decoder call as isVendorTypeH for its manufacturer test, so this is true
        // whenever that test is. It then widens the match with two brand names and a non-empty
        // system property.
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 217 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder2.decode( new byte[]{}, 122 ) )
                || Build.BRAND.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 25 ) )|| !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode( new byte[]{}, 23 ),""));
    }

    public static boolean isVendorTypeL() {
        return Build.MANUFACTURER.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 74 ) ) || Build.BRAND.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 195 ) );
    }

    public static boolean isVendorNameMatch() {
        String manufacturer = Build.MANUFACTURER;
        // Returns false for an empty MANUFACTURER before lowercasing; TextUtils.isEmpty also
        // treats null as empty, so a null name returns here too.
        if( TextUtils.isEmpty( manufacturer ) ) return false;
        // Matches when the lowercased name contains one decoded fragment anywhere or begins with
        // another.
        return manufacturer.toLowerCase().contains( StringDecoder.decode( new byte[]{}, 33 ) ) ||
                manufacturer.toLowerCase().startsWith( StringDecoder.decode( new byte[]{}, 62 ) );
    }

    /**
     * Never returns null: the value comes from a reflective two-String call, and any failure or
     * null result becomes the empty string.
     */
    public static String getSystemProperty( String propName,String defaultValue ) {
        String line = null;
        try {
            // The class and method names are decoded at run time; the method is looked up with two
            // String parameters, matching propName and defaultValue.
            final Class<?> clazz = Class.forName( StringDecoder2.decode( new byte[]{}, 193 ) );
            final Method method = clazz.getMethod( StringDecoder2.decode( new byte[]{}, 6 ), new Class[]{ String.class,String.class } );
            line = (String) method.invoke( clazz,new Object[] { propName,defaultValue } );
        } catch( Throwable e ) {
            // Catching Throwable covers class lookup, method lookup and invocation errors alike,
            // so callers never see an exception.
            DeviceLogger.log( StringDecoder.decode( new byte[]{}, 187 ) + e );
        }
        // Both a null result and a caught failure become "", which is why callers only test for
        // emptiness; on failure defaultValue is not returned.
        if( line == null ) line = "";
        return line;
    }

    public static boolean isVendorTypeI() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode( new byte[]{}, 114 ) )
                || Build.BRAND.equalsIgnoreCase( StringDecoder.decode( new byte[]{}, 185 ) );
    }

}
