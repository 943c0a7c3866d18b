// Stand-in for Tencent's libavif JNI wrapper (com.tencent.libavif): one decoded image. Its pixels
// come from the libavif native library, which the project does not hold.
package com.tencent.libavif;

import android.graphics.Bitmap;

public class AvifImage {

    public native Bitmap getBitmap(boolean copy);

    public native void destroy();
}
