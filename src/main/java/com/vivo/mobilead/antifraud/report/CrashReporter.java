/*
 * Builds a JSON crash report for a throwable. Fields come from decoded strings, the OS release and
 * device model, and identifiers from DeviceIdProvider2. The open and app ids come from the
 * VivoAntiFraud option captured when the instance is built. These fields go into a ReportInfo
 * along with a truncated stack trace of the throwable's cause chain. That ReportInfo is
 * serialized, encoded with ByteEncoder and wrapped with other keyed fields in an outer JSONObject.
 * The shared instance comes from the Holder class.
 */
package com.vivo.mobilead.antifraud.report;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdProvider2;
import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.antifraud.util.ByteEncoder;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public final class CrashReporter {
	
	private VivoAntiFraud.VivoOption option;

	private CrashReporter() {
		// The option is read once here, so later changes to VivoAntiFraud.option are not seen; if
		// it is null now, open and app ids are left out of every report.
		option = VivoAntiFraud.option;
	}

	/**
	 * The byte argument is ignored; it only forwards to the private constructor.
	 */
	public CrashReporter(byte b) {
		this();
	}
	
	public static final class Holder {
		/**
		 * The JVM runs this initializer once, on first access to Holder, so INSTANCE is built
		 * lazily under the class-initialization lock.
		 */
		private static final CrashReporter INSTANCE = new CrashReporter((byte) 0);

		private Holder() {}
		
		public static CrashReporter getInstance() {
			return INSTANCE;
		}
	}
	
	public static CrashReporter getInstance() {
		return Holder.getInstance();
	}
	
	private ReportInfo buildReportInfo() {
		ReportInfo info = new ReportInfo();
		info.setAppName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 175));
		info.setChannel(StringDecoder2.decodeAndDecrypt(new byte[]{}, 243));
		info.setSdkVersion(StringDecoder2.decodeAndDecrypt(new byte[]{}, 25));
		info.setOsVersion(android.os.Build.VERSION.RELEASE);
		info.setDeviceModel(android.os.Build.MODEL);
		if (option != null) {
			info.setOpenId(option.getOpenId());
			info.setAppId(option.getAppId());
		}
		info.setPrimaryId(DeviceIdProvider2.getInstance().getPrimaryId());
		info.setFileId(DeviceIdProvider2.getInstance().getFileId());
	    info.setBestId(DeviceIdProvider2.getInstance().getBestId());
	    return info;
	}
	
	/**
	 * Returns an empty string for null input or for any exception while printing. Otherwise it
	 * prints e, then each cause in turn, into one buffer.
	 */
	private static String stackTraceToString(Throwable e) {
		if (e == null) {
			return "";
		}
		try {
			final StringWriter result = new StringWriter();
			final PrintWriter printWriter = new PrintWriter(result);
			do {
				e.printStackTrace(printWriter);
				e = e.getCause();
		    } while (e != null);
		    printWriter.close();
		    String ret = result.toString();
		    // A 5000-character trace keeps only characters 0 to 4095.
		    if (ret.length() > 4096) {  // crash info limit: 4096 characters
		    	ret = ret.substring(0, 4096);
		    }
		    return ret;
		} catch (Exception e1) {
			
		}
		return "";
	}
	
	/**
	 * On success this returns the outer JSON text; if any step throws, it returns the throwable's
	 * toString instead, so callers cannot assume the result parses as JSON.
	 */
	public final String buildReport(Throwable e) {
		try {
			ReportInfo info = new ReportInfo();
			info.setAppName(StringDecoder2.decodeAndDecrypt(new byte[]{}, 124));
            info.setChannel(StringDecoder.decode(new byte[]{}, 202));
            info.setSdkVersion(StringDecoder.decode(new byte[]{}, 107));
            info.setOsVersion(android.os.Build.VERSION.RELEASE);
            info.setDeviceModel(android.os.Build.MODEL);
            if (option != null) {
        	    info.setOpenId(option.getOpenId());
        	    info.setAppId(option.getAppId());
            }
            info.setPrimaryId(DeviceIdProvider2.getInstance().getPrimaryId());
            info.setFileId(DeviceIdProvider2.getInstance().getFileId());
            info.setBestId(DeviceIdProvider2.getInstance().getBestId());
            info.setStackTrace(stackTraceToString(e));
            
            // The ReportInfo JSON is turned into bytes with the platform default charset, then
            // encoded by ByteEncoder into the single string stored below.
            String json = ByteEncoder.encode(ByteEncoder.toJson(info).toString().getBytes());
            	
            
    		JSONObject data = new JSONObject();
    		data.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 70), info.getData());
    		data.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 197), StringDecoder2.decodeAndDecrypt(new byte[]{}, 220));
    		// The app id key is added only when an option was captured at construction.
    		if (option != null) {
    			data.put(StringDecoder.decode(new byte[]{}, 86), option.getAppId());
    		}
    		data.put(StringDecoder.decode(new byte[]{}, 153), 1);
    		data.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 91), json);
    		data.put(StringDecoder.decode(new byte[]{}, 242), "");
    		data.put(StringDecoder.decode(new byte[]{}, 227), "");
		    return data.toString();
		} catch (Throwable t) {
			return t.toString();
		}
	}
	
}
