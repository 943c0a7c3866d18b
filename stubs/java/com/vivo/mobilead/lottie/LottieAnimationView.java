// Stand-in for the Lottie animation library's view, relocated into the ad SDK's package (the
// library is not part of this build). It loads an animation file but draws no frames.
package com.vivo.mobilead.lottie;

import android.content.Context;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context) {
        super(context);
    }
}
