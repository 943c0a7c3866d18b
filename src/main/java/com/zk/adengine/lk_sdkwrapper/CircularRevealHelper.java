/*
 * Plays a circular reveal animation on a view placed over an activity's window, then shows a
 * floating ad view. show picks one of two paths by RevealConfig.mode. TYPE_VIEW first runs a
 * CloseButtonLayout animation and reveals that layout when it reports its end, while any other
 * mode moves the given AdView onto the window and reveals it directly. Both paths finish in the
 * same end action, which in TYPE_CALLBACK mode also notifies the AdView.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class CircularRevealHelper {
	public static CircularRevealHelper instance;
	public static int TYPE_CALLBACK = 0;
	public static int TYPE_VIEW = 1;
	public static CircularRevealHelper getInstance() {
		if (instance == null)
			instance = new CircularRevealHelper();
		return instance;
	}
	public void show(final AdView view, Context context, Activity activity, final RevealConfig config) {
		try {
			// The window's decor view holds every view added here, so those views draw above the
			// activity's content.
			ViewGroup adViewContianer = (ViewGroup) activity.getWindow().getDecorView();
			final FloatingAdView floatingView = new FloatingAdView(context, adViewContianer, config.baseUrl);
			final Runnable endAction = new Runnable() {
				@Override
				public void run() {
					if (floatingView != null)
						floatingView.show();
					// Only TYPE_CALLBACK notifies the AdView; TYPE_VIEW or any other value just
					// shows the floating view.
					if (config.mode == TYPE_CALLBACK) {
						if (view != null)
							view.onRevealFinished();
					}
				}
			};
			
			if (config.mode == TYPE_VIEW) {
				final CloseButtonLayout closeLayout = new CloseButtonLayout(context, adViewContianer, config.baseUrl);
				closeLayout.setEndAction(new Runnable() {
					@Override
					public void run() {
						// 过渡到整个ad界面的动画
						CircularRevealHelper.this.revealView(closeLayout, config, endAction);
					}
				});
				// 开始播放关闭动画，结束后执行揭示动画
				closeLayout.resumeView();
			} else {
				if (view != null) {
					ViewGroup parent = (ViewGroup) view.getParent();
					// The view is detached first, because a view that already has a parent cannot
					// be added to another container.
					if (parent != null) {
						parent.removeView(view);
					}
					adViewContianer.addView(view);
					revealView(view, config, endAction);
				}
			}
			
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	public void revealView(View view, RevealConfig config, Runnable endAction) {
		try
		{
			playCircularReveal(
					view, 
					config.revealSpec,
					config.scale, 
					endAction
				);
		} catch (Throwable ignore) {
			ignore.printStackTrace();
		}
	}
	public final void playCircularReveal(final View view, String revealSpec, float scale, final Runnable endAction) {
		try {
			// These defaults apply when revealSpec is empty or malformed: a circle at the top-left
			// corner that shrinks from radius 2500 to 0 over 1000 ms.
			int centerX = 0, centerY= 0, radius1 = 2500, radius2 = 0, duration = 1000;
			if(!TextUtils.isEmpty(revealSpec))
			{
				try{
					String[] revealSpecs = revealSpec.split(",");
					// revealSpec holds five comma-separated integers: centerX, centerY, start
					// radius, end radius and duration in ms. The first four are scaled and
					// rounded, the duration is not; "100,200,50,0,500" with scale 1.5 gives center
					// 150,300, radii 75 and 0, and duration 500. Any other count keeps every
					// default, and a bad number stops parsing there, keeping the fields already
					// set.
					if(revealSpecs != null && revealSpecs.length == 5)
					{
						centerX = (int) (Integer.parseInt(revealSpecs[0])*scale + 0.5f);
						centerY = (int) (Integer.parseInt(revealSpecs[1])*scale + 0.5f);
						radius1 = (int) (Integer.parseInt(revealSpecs[2])*scale + 0.5f);
						radius2 = (int) (Integer.parseInt(revealSpecs[3])*scale + 0.5f);
						duration = Integer.parseInt(revealSpecs[4]);
					}
				}catch(NumberFormatException e)
				{
					e.printStackTrace();
				}
			}
			
			// create the animator for this view
			Animator circularReveal = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, radius1, radius2);
			circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
			circularReveal.setDuration(duration);
			circularReveal.setStartDelay(0);
			
			// make the view visible and start the animation
			view.setVisibility(View.VISIBLE);
		    circularReveal.start();
		    
		    // When the animation ends, the view is set invisible before endAction runs.
		    circularReveal.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					try {
						// make the view invisible when the animation is done
						view.setVisibility(View.INVISIBLE);
						if (endAction != null) {
							endAction.run();
						}
					} catch (Throwable ignore) {
						ignore.printStackTrace();
					}
				}	
			});
		    
		    
		} catch (Throwable ignore) {
			ignore.printStackTrace();
		}
	}

	public static class RevealConfig {
		public int mode;
		public boolean animated = false;
		public boolean clickable = false;
		public boolean fullscreen = false;
		public boolean transparent = false;
		public int priority;
		public String baseUrl;
		public String revealSpec;
		public float scale = 1.0f;
	}
}
