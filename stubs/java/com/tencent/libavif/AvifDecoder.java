// Stand-in for Tencent's libavif JNI wrapper (com.tencent.libavif). The decoding lives in the
// libavif native library, which the project does not hold, so these methods stay native.
package com.tencent.libavif;

public class AvifDecoder {

    public static native AvifDecoder fromByteArray(byte[] data);

    public native int nextImage();

    public native String getDiag();

    public native int getWidth();

    public native int getHeight();

    public native AvifImage getScaledImage(int width, int height);

    public native void reset();

    public native void destroy();
}
