package app.nativebridge;

/**
 * Member-less: the ad configuration exchange with the native side ({@link SdkCore.ConfigCallback})
 * fills and reads it there.
 */
public class AdResponse {
}
