/*
 * Routes a view's touch stream to swipe handlers built from ScratchContext configs and reports
 * gesture down and up to the DataBinding callback. buildActions must run first: it creates the
 * handlers, sorts them into move and delayed lists, and installs this object as the touch
 * listener. For down, move and up events, onTouch fans the event out to the handlers until one
 * pushes pressState to 3, and the remaining handlers are then skipped. The down point, latest
 * point, event and view are kept in fields so the delayed MinDurationCheck runnables on the main
 * thread and the hit-target lookup can read them.
 */
package app.scratch;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.api.Player;
import app.layout.ContainerLayout;
import app.util.LogUtil;
import app.util.MainThreadHandler;

import dynamic.view.BaseView;
import dynamic.view.BaseView.DataBinding;
import dynamic.view.GestureListener;

import java.util.ArrayList;
import java.util.List;

public class GestureTouchListener implements View.OnTouchListener, View.OnClickListener, GestureListener {
	public final BaseView rootAction;
	public final DataBinding callback;

	// 3 means a handler has taken the gesture; reset to 0 when the gesture ends
	public int pressState = 0;
	public BaseView hitTarget;
	public boolean released;
	public PointF downPoint, currentPoint;
	public MotionEvent lastEvent;
	public View touchedView;

	public List<SwipeHandler> actions;
	public List<SwipeHandler> moveActions;
	public List<SwipeHandler> delayedActions;
	public List<Runnable> pendingChecks;
	public ScratchContext clickAction;

	public GestureTouchListener(BaseView rootAction, DataBinding callback) {

		this.rootAction = rootAction;
		this.callback = callback;
	}

	public static void requestDisallowIntercept(View view, boolean disallow) {
		if (view == null) {
			return;
		}
		ViewParent viewParent = view.getParent();
		if (viewParent != null) {
			viewParent.requestDisallowInterceptTouchEvent(disallow);
		}
	}

	@Override
	public boolean isAccepted(BaseView view, ScratchContext info) {
		return callback.isAccepted(view, info);
	}

	public void buildActions(List<ScratchContext> infos) {
		View target = rootAction.getView();
		if (target == null) {
			return;
		}

		int N = infos.size();
		actions = new ArrayList<>(N);
		moveActions = new ArrayList<>(N);
		delayedActions = new ArrayList<>(N);
		SwipeHandler action;
		for (ScratchContext info : infos) {
			action = null;
			// Positions 1, 3, 4, 6 and 7 create a handler; 5 and 8 start a player for this view
			// and add none; any other value is ignored.
			switch (info.position) {
				case 1:
					// When position 1 is not allowed it becomes a plain click, handled through
					// onClick rather than the handler lists.
					if (AngleTouchAction.isAllowed(info.params, rootAction.getViewContext().getHelper())) {
						action = new AngleTouchAction(info, false, rootAction.getViewContext().getMinCount());

					} else {
						clickAction = info;
						target.setOnClickListener(this);
						target.setFocusable(false);
					}
					break;
				case 3:
					action = new EventReporter(info);
					break;
				case 4:
					// Move detection is on only when the view context allows two touches.
					action = new AngleTouchAction(info, isMultiTouch(), rootAction.getViewContext().getMinCount());
					break;
				case 6:
					action = new PathTouchAction(info);
					break;
				case 7:
					action = new ScratchHandler(info);
					break;
				case 5: {
					Player player = rootAction.getViewContext().getPlayer();
					if (player != null) {
						info.setProgress(rootAction.getLayoutMode());
						player.prepare(rootAction, info, this);
						player.start();
					}
				}
				break;
				case 8: {
					Player player = rootAction.getViewContext().getController();
					if (player != null) {
						info.setProgress(rootAction.getLayoutMode());
						player.prepare(rootAction, info, this);
						player.start();
					}
				}
				break;
				default:
					break;
			}
			if (action != null) {
				actions.add(action);
				if (action.hasListeners()) {
					moveActions.add(action);
				}
				if (action.hasMinDistance()) {
					delayedActions.add(action);
				}
				rootAction.addInteractionListener(action.getListener());
			}
		}
		// Empty lists become null so onTouch and the dispatch methods can test for null.
		if (moveActions.size() <= 0) {
			moveActions = null;
		}
		if (delayedActions.size() <= 0) {
			delayedActions = null;
		}
		if (actions.size() <= 0) {
			actions = null;
		}
		// Without handlers or a click config no touch listener is set, and the view keeps its
		// default touch handling.
		if (actions != null || clickAction != null) {
			target.setOnTouchListener(this);
		}
	}

	public final boolean isDragging() {
		return pressState == 3;
	}

	/**
	 * Maps a handler's answer to pressState: null gives 1; with the config accepted, true gives 3
	 * and false gives 1; with it rejected, true gives 1, and false gives 2 only from 0, otherwise
	 * leaving the state as it is.
	 */
	public final void updatePressState(Boolean isActions, SwipeHandler action) {
		if (isActions != null) {
			boolean enabled = isActionEnabled(action.getConfig());
			if (enabled) {
				pressState = isActions ? 3 : 1;
			} else if (isActions) {
				pressState = 1;
			} else if (pressState == 0) {
				pressState = 2;
			}
		} else {
			pressState = 1;
		}
	}

	public final boolean isMultiTouch() {
		return rootAction.getViewContext().getMaxCount() == 2;
	}

	/**
	 * The hit target is looked up lazily and cached until the next down clears it; its layout
	 * mode, or 0 when nothing was hit, is stored in the config before the callback decides.
	 */
	public final boolean isActionEnabled(ScratchContext info) {
		if (hitTarget == null) {
			hitTarget = findHitAction(rootAction, downPoint);
		}
		info.setProgress(hitTarget != null ? hitTarget.getLayoutMode() : 0);
		return callback.isAccepted(rootAction, info);
	}

	public final PointF toPointF(MotionEvent event) {
		return new PointF(event.getRawX(), event.getRawY());
	}

	// Walks the container tree from the topmost child down to find the view under the point
	public final BaseView findHitAction(BaseView root, PointF pos) {
		if (pos == null) {
			return null;
		} else if (!(root instanceof ContainerLayout)) {
			return root;
		} else {
			ContainerLayout group = (ContainerLayout) root;
			// Only containers or children with a nonzero layout mode are entered, and a match
			// counts only if the deepest result has a nonzero mode; otherwise the search goes on
			// and falls back to root, even when root's own mode is 0.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				BaseView child = group.getChild(i);
				if ((child instanceof ContainerLayout || child.getLayoutMode() != 0)
						&& hitTest(child, pos)) {
					BaseView target = findHitAction(child, pos);
					if (target.getLayoutMode() != 0) {
						return target;
					}
				}
			}
			return root;
		}
	}

	public final boolean hitTest(BaseView action, PointF pos) {
		if (action == null) {
			return false;
		}
		Rect bounds = action.getScreenRect();
		// Coordinates are truncated to ints, and Rect.contains excludes the right and bottom
		// edges.
		return bounds != null && bounds.contains((int) pos.x, (int) pos.y);
	}

	public final void scheduleMinDurationChecks() {
		if (delayedActions == null || delayedActions.isEmpty()) {
			return;
		}
		for (SwipeHandler action : delayedActions) {
			if (pendingChecks == null) {
				pendingChecks = new ArrayList<>(delayedActions.size());
			}
			MinDurationCheck checkTask = new MinDurationCheck(action);
			pendingChecks.add(checkTask);
			LogUtil.logWarn("postDelayed MinDurationCheck, getMinDuration = %d", action.getMinDistance());
			// postDelayed reads getMinDistance as milliseconds; each runnable is kept so up or
			// cancel can remove it before it fires.
			MainThreadHandler.getHandler().postDelayed(checkTask, action.getMinDistance());
		}
	}

	public final void cancelDelayedChecks() {
		if (pendingChecks == null || pendingChecks.isEmpty()) {
			return;
		}
		for (Runnable checkTask : pendingChecks) {
			MainThreadHandler.getHandler().removeCallbacks(checkTask);
		}
	}

	@Override
	public void onClick(View v) {
		isActionEnabled(clickAction);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// A view scaled to zero on either axis has no visible area, so the press is declined
			// before any state is recorded.
			if (v != null && (v.getScaleX() == 0 || v.getScaleY() == 0)) {
				return false;
			}
			// Recorded before the actions check so a click-only setup still has a down point for
			// the hit lookup in onClick.
			currentPoint = downPoint = toPointF(event);
			hitTarget = null;
			if (rootAction.getViewContext().isEnabled()) {
				requestDisallowIntercept(v, true);
			}
		}
		if (actions == null) {
			return false;
		}
		lastEvent = event;
		touchedView = v;
		boolean hasConsumed = false;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				dispatchDown(v, event);
				scheduleMinDurationChecks();
				break;
			case MotionEvent.ACTION_MOVE:
				if (moveActions != null) {
					dispatchMove(v, event);
				}
				break;
			case MotionEvent.ACTION_UP:
				cancelDelayedChecks();
				dispatchUp(v, event);
				break;
			case MotionEvent.ACTION_CANCEL:
				cancelDelayedChecks();
				onCancel(v, event);
				break;
			default:
				// Other actions, including pointer down and up, whose action value carries a
				// pointer index, are not consumed and leave state untouched.
				return false;
		}
		// Computed before the reset so the closing UP or CANCEL still reports whether the gesture
		// was taken; a clickable view in state 1 gets false, so its own touch handling can run.
		hasConsumed = isDragging() || pressState == 1 && !v.isClickable();
		resetStateOnEnd(action);

		return hasConsumed;
	}

	public final void resetStateOnEnd(int action) {
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			pressState = 0;
			released = false;
		}
	}

	public final void dispatchDown(View v, MotionEvent event) {
		for (SwipeHandler action : actions) {
			// Once a handler reaches state 3 the remaining handlers get no down callback, but
			// every enabled config still receives onGestureDown.
			if (!isDragging()) {
				Boolean isEffectual = action.onTouchDown(v, event, downPoint);
				updatePressState(isEffectual, action);
			}
			ScratchContext info = action.getConfig();
			if (info != null && info.enabled) {
				callback.onGestureDown(rootAction, info);
			}
		}
	}

	public final void dispatchUp(View v, MotionEvent event) {
		released = true;
		currentPoint = toPointF(event);
		for (SwipeHandler action : actions) {
			if (!isDragging()) {
				Boolean isEffectual = action.onSwipeEnd(v, event, downPoint, currentPoint);
				updatePressState(isEffectual, action);
			}
			ScratchContext info = action.getConfig();
			if (info != null && info.enabled) {
				callback.onGestureUp(rootAction, info);
			}
			action.reset();
		}
	}

	public final void onCancel(View v, MotionEvent event) {
		if (released) {
			return;
		}
		currentPoint = toPointF(event);
		for (SwipeHandler action : actions) {
			action.onSwipeEnd(v, event, downPoint, currentPoint);
			ScratchContext info = action.getConfig();
			if (info != null && info.enabled) {
				callback.onGestureUp(rootAction, info);
			}
			action.reset();
		}
	}

	public final void dispatchMove(View v, MotionEvent event) {
		currentPoint = toPointF(event);
		for (SwipeHandler action : moveActions) {
			if (!isDragging()) {
				Boolean isEffectual = action.onSwipeMove(v, event, downPoint, currentPoint);
				updatePressState(isEffectual, action);
			}
		}
	}

	@Override
	public void onGestureDown(BaseView view, ScratchContext info) {
		callback.onGestureDown(view, info);
	}

	@Override
	public void onGestureUp(BaseView view, ScratchContext info) {
		callback.onGestureUp(view, info);
	}

	public final class MinDurationCheck implements Runnable {
		public SwipeHandler action;

		public MinDurationCheck(SwipeHandler action) {
			this.action = action;
		}

		@Override
		public void run() {
			// Runs on the main thread after the delay, reading the fields from the most recent
			// event; with no move yet, currentPoint is still the down point.
			if (!isDragging()) {
				Boolean isEffectual = action.onSwipeStart(touchedView, lastEvent, downPoint, currentPoint);
				updatePressState(isEffectual, action);
			}
		}
	}
}
