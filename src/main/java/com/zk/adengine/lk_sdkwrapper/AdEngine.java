/*
 * Drives one ad view. A SensorSink creates and renders the view, a BitmapManager serves bitmaps
 * sized to a target, a SoundPool built on first use plays sounds, and a SensorHub built on first
 * use serves sensor requests. As the AdReporter given to those parts, it receives their calls and
 * passes view, touch and message events on to the AdEventListener supplied to createView. The host
 * calls createView, then resume and pause to follow its own lifecycle, and release at the end. The
 * resumed flag set by these calls decides whether sensors may run.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

import app.bitmap.BitmapManager;
import app.sensor.SensorHub;

import engine.SensorSink;

import api.AdEventListener;
import api.AdReporter;
import bitmap.BitmapSource;

@TargetApi(16)
public class AdEngine implements AdReporter {
	public SoundPool soundPool;
	public HashMap<String, Integer> soundIds;
	/**
	 * Stream of the last sound started by playSound, or 0 when there is none; a play without
	 * overlap stops it first.
	 */
	public int currentStreamId;
	public Context context;
	public SensorHub jsBridge;
	public SensorSink webHost;
	/**
	 * Set by resume and cleared by pause; resumeBridge and requestSensor read it to decide whether
	 * sensors run.
	 */
	public boolean resumed;
	public View adView;
	public AdEventListener listener;
	public BitmapManager adManager;
	/**
	 * When true, playSound returns at once and resume leaves paused sounds paused.
	 */
	public boolean muted = false;
	public int screenWidth;
	public int screenHeight;
	
	public AdEngine(Context context, int displayMode, int loadWidth, int loadHeight) {
		this.context = context;
		this.webHost = new SensorSink(context, this);
		this.webHost.setDisplayMode(displayMode);
		adManager = new BitmapManager();
		// A zero in either argument means the screen size is used. On a 1080x2340 display,
		// computeScreenSize sets screenWidth to 2340 and screenHeight to 1080, so the target
		// becomes 1080 wide and 2340 high.
		if(loadWidth == 0 || loadHeight == 0)
		{
			computeScreenSize();
			loadWidth = screenHeight;
			loadHeight = screenWidth;
		}
		adManager.setTargetSize(loadWidth, loadHeight);
		adManager.setLoadLimit(0);
		adManager.setReporter(this);
	}
	
	// 横屏尺寸：宽度取较大的一边
	public final void computeScreenSize()
	{
		// Without a context, both fields keep their previous values, which are 0 if never set.
		if(context == null)
		{
			return;
		}
		WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

	    // getRealSize is reached by reflection and includes system decorations; if that call
	    // fails, the size from getMetrics is kept instead.
	    try {
	        Point realSize = new Point();
	        Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
	        width = realSize.x;
	        height = realSize.y;
	    } catch (Exception ex) {
	    	ex.printStackTrace();
	    }
		
		if(width <= height)
		{
			int temp = width;
			width = height;
			height = temp;
		}
		screenHeight = height;
		screenWidth = width;
	}
	
	public SensorSink getWebHost() {
		return webHost;
	}

	@Override
	public void vibrate(long durationMs) {
		// Any failure, such as a missing service or permission, is only printed.
		try{
			Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			
			v.vibrate(durationMs);
		}catch(Exception ignore)
		{
			ignore.printStackTrace();
		}
		
	}
	
	@Override
	public void loadSound(String name) {
		try
		{
			// On first use this creates the map and a pool of up to 10 simultaneous music streams,
			// then starts loading the sample at path name. The id is stored at once, but the
			// sample cannot be played until loading finishes. Errors are swallowed and leave name
			// unmapped.
			if (soundIds == null)
				soundIds = new HashMap<String, Integer>();
			if (soundPool == null) {
				soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
			}
			soundIds.put(name, soundPool.load(name, 1));
		}catch(Throwable ignore)
		{
		}
	}
	
	public void release() {
		// Frees each owned resource in turn, and a Throwable at any step silently skips the rest.
		// Clearing adView lets a later createView build a new view, while webHost stays set.
		try
		{
			this.webHost.release();
			if (this.adManager != null) {
				this.adManager.release();
				this.adManager = null;
			}
			if (this.soundPool != null) {
				this.soundPool.release();
				this.soundPool = null;
			}
			if (this.soundIds != null) {
				this.soundIds.clear();
				this.soundIds = null;
			}
			
			// Sensors are stopped before the hub itself is released.
			this.releaseBridge();
			if (this.jsBridge != null)
			{
				this.jsBridge.release();
			}
			
			this.adView = null;
		}catch(Throwable ignore) {
		}
	}
	
	public void pause() {
		try
		{
			// Cleared first, so a sensor request that arrives during the pause is handled as not
			// resumed.
			resumed = false;
			webHost.pause();
			if (soundPool != null)
				soundPool.autoPause();
			
			releaseBridge();
		} catch(Throwable ignore) {
		}
		
	}
	
	public void resume() {
		try
		{
			resumed = true;
			webHost.resume();
			// Sounds paused by pause stay paused while muted.
			if (soundPool != null && !muted)
				soundPool.autoResume();
			resumeBridge();
		}  catch(Throwable ignore) {
		}
		
	}
	
	public final void releaseBridge() {
		if (jsBridge != null)
			jsBridge.stop();
	}
	public final void resumeBridge() {
		// Sensors start only between resume and pause; a call in any other state does nothing.
		if (resumed) {
			if (jsBridge != null)
				jsBridge.start();
		}
	}
	
	@Override
	public void requestSensor(String action, String[] args) {
		try
		{
			// The hub is built on the first request and then reused, and it receives the current
			// resumed state with each action.
			if (jsBridge == null) {
				jsBridge = new SensorHub(context, webHost);
			}
			jsBridge.handle(action, args, resumed);
		}catch(Throwable ignore)
		{
		}
	}
	
	public void setMuted(boolean muted) {
		try
		{
			// The flag changes only while webHost exists, which the constructor ensures. webHost
			// also receives it as the property mute_external, with the value "1" or "0".
			if (webHost != null) {
				this.muted = muted;
				webHost.setMuted(this.muted);
				webHost.setProperty("mute_external", this.muted? "1" : "0");
			}
			
			// Unmuting does not restart paused sounds here; that waits for the next resume.
			if (muted) {
				if (soundPool != null)
				{
					soundPool.autoPause();
				}
			}
		}catch(Throwable ignore)
		{
		}
	}
	
	@Override
	public void report(String touch_url, String[] renders, String clk_url, String[] replacements, String impression_url, String title,
			String[] drops, String[] exposes) {
	}
	
	/**
	 * Builds the view only once. Later calls return that same view and ignore url, but they still
	 * replace the listener that receives forwarded events.
	 */
	public synchronized View createView(String url, AdEventListener listener) {
		this.listener = listener;
		if (adView == null) {
			adView = webHost.createView(url, listener);
		}
		
		return adView;
	}
	
	@Override
	public void onViewCreated(View view, Map obj) {
		if (listener != null) {
			listener.onViewCreated(view, obj);
		}
	}
	
	@Override
	public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (listener != null) {
			listener.onScroll(e1, e2, distanceX, distanceY);
		}
	}
	
	@Override
	public void onEvent(String name, int level, int x, Map params) {
		if (listener != null) {
			listener.onEvent(name, level, x, params);
		}
	}
	
	@Override
	public void onClick(String name, int level, int x, int y, Map params) {
		if (listener != null) {
			listener.onClick(name, level, x, y, params);
		}
	}
	
	@Override
	public void onTouchDown(MotionEvent event, int level, int y) {
		if (listener != null) {
			listener.onTouchDown(event, level, y);
		}
	}
	
	@Override
	public void onTouchMove(MotionEvent event, int level, int y) {
	}
	
	@Override
	public void onTouchUp(MotionEvent event, int level, int y) {
		if (listener != null) {
			listener.onTouchUp(event, level, y);
		}
	}
	
	@Override
	public void onDoubleTap(String name, int level, int x, int y, Map params) {
		if (listener != null) {
			listener.onDoubleTap(name, level, x, y, params);
		}
	}
	
	@Override
	public void onLongPress(String name, int level, int x, int y, Map params) {
		if (listener != null) {
			listener.onLongPress(name, level, x, y, params);
		}
	}
	
	@Override
	public void onMessage(String name, int level, String value) {
		
		// Messages without a name are dropped before they reach the listener, and exceptions
		// thrown by the listener are swallowed below.
		if (name == null)
		{
			return;
		}
		
		try
		{
			if (listener != null) {
				listener.onMessage(name, level, value);
			}
		}catch(Throwable ignore)
		{
		}
	}
	
	@Override
	public void onComplete() {
		if (listener != null) {
			listener.onComplete();
		}
	}
	
	@Override
	public void refresh() {
		adManager.refresh(300L);
	}
	
	@Override
	public void onLoaded() {
		
	}
	
	@Override
	public void startActivity(Intent it) {
		try
		{
			context.startActivity(it);
		}catch(Throwable ignore){}
	}

	@Override
	public void playSound(String url, float level, boolean looping, boolean overlap) {
		try
		{
			if (muted) {
				return;
			}
			
			// Unless overlap is set, the previous stream is stopped first, so only one sound plays
			// at a time.
			if (!overlap) {
				if (currentStreamId != 0) {
					soundPool.stop(currentStreamId);
					currentStreamId = 0;
				}
			}
			// A loop of -1 repeats the sample until it is stopped, and 0 plays it once.
			int loop = looping ? -1 : 0;
			
			Integer soundId = soundIds != null ? soundIds.get(url) : null;
			
			// An unknown url is loaded first and played from the load-complete callback. That
			// callback checks the sample id, a status of 0 meaning success, and the muted flag at
			// that moment. Setting the listener replaces any earlier one, so only the latest
			// pending sample plays when it loads.
			if (soundId == null) {
				loadSound(url);
				soundId = soundIds.get(url);
				// The sample loads asynchronously; it is played once loading completes.
				final int pendingId = soundId.intValue();
				final float pendingLevel = level;
				final int pendingLoop = loop;
				soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool pool, int sampleId, int status) {
						if (sampleId == pendingId && status == 0 && !muted) {
							currentStreamId = pool.play(sampleId, pendingLevel, pendingLevel, 0, pendingLoop, 1.0f);
						}
					}
				});
				return;
			}
			
			// A sample that is already known plays at once, at equal left and right volume and
			// normal rate.
			currentStreamId = soundPool.play(soundId.intValue(), level, level, 0, loop, 1.0f);
		}catch(Throwable ignore){}
	}

	@Override
	public void clearBitmaps() {
		// After release adManager is null, so bitmap requests do nothing or return null.
		if (adManager == null) {
			return;
		}
		adManager.clear();
	}

	@Override
	public BitmapSource loadBitmap(String name, float scale, int level) {
		return adManager != null? adManager.loadBitmap(name, scale, level) : null;
	}
	
	@Override
	public BitmapSource createBitmap(int width, int height, Bitmap.Config pixels) {
		return adManager != null? adManager.createBitmap(width, height, pixels) : null;
	}
}
