/*
 * Full-screen frame that hosts its own AdEngine, loads the close/ page under a base URL, and adds
 * itself to the given container as soon as it is constructed. Events from that engine are ignored,
 * except the message anim_end, which runs the end action from setEndAction once. resumeView
 * resumes the engine, and measuring passes the frame's own size specs to the engine's view and to
 * each of that view's direct children.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

import api.AdEventListener;

public class CloseButtonLayout extends FrameLayout {
	protected View contentView = null;
	protected String closeUrl = null;
	protected Context context;
	protected AdEngine engine;
	private View parentView;
	private Runnable endAction;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * init passes it to createView.
	 */
	protected AdEventListener listener = new AdEventListener() {
		
		@Override
		public void onScroll(MotionEvent event1, MotionEvent event2,
				float distanceX, float distanceY) {
			
		}
		
		@Override
		public void onEvent(String name, int x, int y, Map params) {
		}
		
		@Override
		public void loadSound(String message) {
			
		}
		
		@Override
		public void onComplete() {
			
		}
		
		@Override
		public void refresh() {
			
		}
		
		@Override
		public void onClick(String name, int level, int x, int y,
				Map params) {
			
		}
		
		@Override
		public void onLongPress(String name, int level, int x, int y,
				Map params) {
			
		}
		
		@Override
		public void onTouchDown(MotionEvent event, int level, int pointers) {
			
		}
		
		@Override
		public void onViewCreated(View view, Map obj) {
			
		}
		
		@Override
		public void onTouchUp(MotionEvent event, int level, int pointers) {
			
		}
		
		@Override
		public void onMessage(String name, int level, String url) {
			if (name != null && name.equals("anim_end"))
			{
				// 过渡到整个ad界面的动画
				if (endAction != null)
				{
					endAction.run();
					// 只执行一次
					endAction = null;
				}
			}
		}
		
		@Override
		public void onDoubleTap(String name, int level, int x, int y,
				Map params) {
			
		}
	};
	public CloseButtonLayout(Context context, View container, String baseUrl) {
		super(context);
		this.context = context;
		
		try
		{
			// The path always gets exactly one slash before close/, so "a/b" and "a/b/" both
			// become "a/b/close/". A null baseUrl throws here, which leaves closeUrl null and
			// keeps init from running.
			this.closeUrl = baseUrl.endsWith("/") ? baseUrl + "close/": baseUrl + "/close/";
			parentView = container;
			
			setLayoutParams(new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			
			init();
		}catch(Exception ignore)
		{
			ignore.printStackTrace();
		}
		
	}
	
	public synchronized void attachEngine()
	{
		try
		{
			// The engine is created once, with display mode 1 and zero sizes, so its bitmaps
			// target the screen size.
			if (engine == null) {
				engine = new AdEngine(context, 1, 0, 0);
			}
			
			contentView = engine.createView(closeUrl, listener);
			// AdEngine.createView returns its cached view on later calls, so a repeated attach
			// finds that view already has a parent and does not add it again.
			if (contentView != null && contentView.getParent() == null) {
				addView(contentView);
				invalidate();
			}
			// parentView must be a ViewGroup; otherwise the cast fails and the error is only
			// printed.
			if (parentView != null) {
				((ViewGroup)parentView).addView(this);
			}
		}catch(Throwable ignore)
		{
			ignore.printStackTrace();
		}
	}
	
	public synchronized void resumeEngine()
	{
		if (engine == null) {
			return;
		}
		
		engine.resume();
	}
	
	public void setEndAction(Runnable endAction) {
		this.endAction = endAction;
	}
	
	public void resumeView() {
		resumeEngine();
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		try {
			if (contentView != null)
			{
				int widthSpec = widthMeasureSpec;
				int heightSpec = heightMeasureSpec;
				
				contentView.measure(widthSpec, heightSpec);
				// 子视图也按同样的尺寸测量
				ViewGroup root = (ViewGroup)contentView;
				for(int i=0; i < root.getChildCount(); i++) {
					root.getChildAt(i).measure(widthSpec, heightSpec);
				}
			}
		} catch(Exception ignore) {
			ignore.printStackTrace();
		}
		
	}
	
	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The content view is pinned to the top-left corner at its measured size.
		if (contentView != null)
			contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
	}
	
	public void init() {
		attachEngine();
	}
}
