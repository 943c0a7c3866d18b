/*
 * Resolves three component names, for a portrait ad activity, an ad activity and a download
 * service, each taken from CustomPkgConstants when that returns non-null and otherwise from a
 * decoder call with a fixed index.
 */
package app.util;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;
import com.qq.e.comm.constants.CustomPkgConstants;

public class ActivityNames {

    public static String getPortraitAdActivityName() {
        String portraitAdActivityName = CustomPkgConstants.getPortraitADActivityName();
        // Only a null from CustomPkgConstants reaches the decoder.
        return portraitAdActivityName == null ? StringDecoder.decode(new byte[]{}, 116) : portraitAdActivityName;
    }

    public static String getAdActivityName() {
        String adActivityName = CustomPkgConstants.getADActivityName();
        return adActivityName == null ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 91) : adActivityName;
    }

    public static String getDownloadServiceName() {
        String downLoadServiceName = CustomPkgConstants.getDownLoadServiceName();
        return downLoadServiceName == null ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 122) : downLoadServiceName;
    }
}
