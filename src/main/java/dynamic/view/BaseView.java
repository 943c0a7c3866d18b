/*
 * Binds a template-driven view node to an Android View. Incoming JSON first passes the visibility
 * evaluator and then feeds the scratch contexts, the action data and the JSON action slots. Each
 * data-source expression is then evaluated and applied as a named property. A property name is
 * tried against this class's switch, then ViewMetrics, then PaddingSpec; most handlers call View
 * setters or update the interaction LayerGroup and invalidate the view when the group reports a
 * change. Layout, measure and layout-param requests go to the ViewLayout renderer. The animator
 * and gesture binding manager are created lazily, and visibility levels 0 to 2 are combined with
 * the ancestors' levels to notify ChildChangeListeners.
 */
package dynamic.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.qq.e.dl.view.container.ContentEventListener;

import dynamic.model.StyleHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.action.ActionDispatcher;
import app.action.ActionData;

import app.plugin.config.TemplateSlot;

import app.style.Expression;
import app.style.StyleParser;
import app.style.ParsedValue;
import app.style.ConstantExpression;
import app.style.AbstractExpression;
import app.style.ValueParser;

import app.layout.ViewLayout;
import app.layout.ContainerLayout;

import app.api.ApiFacade;
import app.api.ViewListener;

import app.draw.CanvasLayer;
import app.draw.LayerGroup;
import app.draw.BackgroundLayer;

import app.scratch.GestureTouchListener;
import app.scratch.ScratchContext;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseView implements ContentEventListener {
    // View for dynamic data: applies template properties and bound JSON values to an Android view.

    public ContainerLayout parentView;
    /**
     * Android view this node drives; each setter below returns early while it is null.
     */
    public View view;
    /**
     * Last parsed value per data-source key, compared against new values to skip unchanged ones.
     */
    public Map<String, ConstantExpression> dataValues;
    /**
     * Template slots whose expression, evaluated against incoming JSON, is reparsed as a JSONArray
     * and stored back through setArray.
     */
    public Map<TemplateSlot, ParsedValue> jsonActions;
    /**
     * Action data filled from each JSON update and dispatched by the lazily created animator.
     */
    public List<ActionData> animations;
    /**
     * Expressions keyed by property name whose results go through applyPropertyBinding.
     */
    public Map<String, AbstractExpression> dataSources;

    // Visibility levels: 0 visible, 1 invisible, 2 gone.
    public int visibility;
    /**
     * Combined visibility level last reported to ChildChangeListeners by updateZIndex.
     */
    public int layerLevel;
    /**
     * Set by the "45" property and returned unchanged by getLayoutMode.
     */
    public int layoutMode;

    public StyleHolder styleSpec;

    /**
     * Created at most once by initBindingManager; non-null means that setup has already run.
     */
    public GestureTouchListener bindingManager;
    public List<ScratchContext> jsonBindings;
    public DataBinding dataBinding;
    /**
     * Gates JSON updates, which are skipped when evaluate returns true, and lazy setup, which
     * needs isActive to be true.
     */
    public Evaluator visibilityEvaluator;

    /**
     * Layer group updated by the state, colour and array properties; a reported change leads to
     * invalidation.
     */
    public LayerGroup interactionHandler = new BackgroundLayer();

    /**
     * Created at most once by initAnimator; non-null stops any further creation.
     */
    public ActionDispatcher animator;
    public BindingCallback bindingCallback;

    public ViewMetrics contextHolder;
    public List<ChildChangeListener> childViews;

    /**
     * Supplies the file loader for asynchronous parsing and the listener for elevation changes.
     */
    public ApiFacade viewContext;

    /**
     * Constant property values applied in bulk by applyDataFields.
     */
    public Map<String, ConstantExpression> valueMap;

    public PaddingSpec viewState;
    /**
     * Receives layout, measure and layout-param requests and reports its width and height.
     */
    public ViewLayout<Object> renderer;

    /**
     * Ensures the camera distance is enlarged only once per instance.
     */
    public boolean cameraDistanceSet;

    public interface ViewObserver {
    }

    public interface ChildChangeListener {
        // Notified when the combined visibility level of a view changes.

        void onChildStateChanged(BaseView child, int before, int after);
    }

    /**
     * Callback handed to the ActionDispatcher that initAnimator creates.
     */
    public interface BindingCallback {
        void onBind(BaseView v, ActionData actionData);
    }

    /**
     * Callback handed to the GestureTouchListener that initBindingManager creates.
     */
    public interface DataBinding extends GestureListener {
    }

    public final ContainerLayout getParentView() {
        return parentView;
    }

    public View getView() {
        return view;
    }

    /**
     * Runs in a fixed order: scratch contexts collect params, action data is filled, JSON action
     * slots are reparsed, then data-source values are evaluated and applied. The renderer's layout
     * params are reapplied only if some value changed. Null or empty JSON, or an evaluator
     * returning true, stops it before any of this.
     */
    public void applyJsonData(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() <= 0) {
            return;
        }
        if (visibilityEvaluator.evaluate(jsonObject)) {
            return;
        }

        // jsonBindings and animations are iterated without null checks, so both must be non-null
        // here.
        for (ScratchContext scratchContext : jsonBindings) {
            scratchContext.collectParams(jsonObject);
        }

        for (ActionData actionData : animations) {
            actionData.fillFrom(jsonObject);
        }

        applyJsonActions(jsonObject);

        // Without data sources nothing below runs, so no re-render happens even if actions or
        // slots were updated.
        if (dataSources == null || dataSources.size() == 0) {
            return;
        }

        // An empty dataValues marks the first pass: each expression is copied before evaluation
        // and every non-null value is applied without comparison.
        boolean directCopy = dataValues.size() == 0;

        boolean dataChanged = false;
        for (Map.Entry<String, AbstractExpression> item : dataSources.entrySet()) {
            Expression expression = directCopy ? item.getValue().copy() : item.getValue();
            Object value = expression.getRaw(jsonObject);
            // A key that the JSON does not resolve keeps its previous value and is not reapplied.
            if (value == null) {
                continue;
            }

            ConstantExpression parsedValue = ValueParser.parse(value);
            String key = item.getKey();
            // Example: if key "a" holds 3 and the JSON yields 3 again, nothing is stored or
            // applied; a 4 is stored, applied and marks the frame for re-render.
            if (!directCopy && parsedValue.equals(dataValues.get(key))) {
                // The value is considered unchanged when the old equals the new.
                continue;
            }

            // The value is recorded before it is applied, so a later identical update is skipped
            // even if no handler accepted the name.
            dataValues.put(key, parsedValue);
            applyPropertyBinding(key, parsedValue);

            dataChanged = true;
        }

        if (!dataChanged) {
            return;
        }

        renderFrame();
    }

    /**
     * Evaluates each slot's expression against the JSON and stores the result when its text parses
     * as a JSON array; null entries, null results and unparsable text leave the slot as it was.
     */
    private void applyJsonActions(JSONObject jsonObject) {
        if (jsonActions == null || jsonActions.size() <= 0) {
            return;
        }

        for (Map.Entry<TemplateSlot, ParsedValue> e : jsonActions.entrySet()) {
            ParsedValue parsedValue = e.getValue();
            if (parsedValue == null) {
                continue;
            }

            Object value = parsedValue.getExpression().getRaw(jsonObject);
            if (value == null) {
                continue;
            }

            try {
                JSONArray jsonArray = new JSONArray(value.toString());
                parsedValue.setArray(jsonArray);
            } catch (Throwable ignore) {
                // Ignore all errors and exceptions.
            }
        }
    }

    public StyleHolder getStyleSpec() {
        return styleSpec;
    }

    /**
     * Setting the callback retries the lazy animator creation, which needs it.
     */
    public void setBindingCallback(BindingCallback bindingCallback) {
        this.bindingCallback = bindingCallback;
        initAnimator();
    }

    /**
     * Delegates to the evaluator; a plain Evaluator always reports true.
     */
    public boolean isConditionMet() {
        return visibilityEvaluator.isActive();
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    /**
     * Null listeners are ignored; the list is created on the first add, and duplicates are kept.
     */
    public void addChild(ChildChangeListener listener) {
        if (listener == null) {
            return;
        }

        if (childViews == null) {
            childViews = new ArrayList<>();
        }

        childViews.add(listener);
    }

    public ViewLayout<Object> getRenderer() {
        return renderer;
    }

    /**
     * Called after data changes to reapply the renderer's layout params.
     */
    public void renderFrame() {
        renderer.applyLayoutParams();
    }

    /**
     * Forwards the bounds to the renderer only when the layout changed.
     */
    public void layoutChild(boolean changed, int left, int top, int right, int bottom) {
        if (!changed) {
            return;
        }

        renderer.layout(left, top, right, bottom);
    }

    public final void dispatchLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChild(changed, left, top, right, bottom);
    }

    public Evaluator getVisibilityEvaluator() {
        return visibilityEvaluator;
    }

    /**
     * Stores the level before touching the view, so it is kept even while there is no view; 1 maps
     * to INVISIBLE, 2 to GONE and any other value, including out-of-range ones, to VISIBLE.
     */
    public void setVisibility(final int visibility) {
        this.visibility = visibility;

        View childView = getView();
        if (childView == null) {
            return;
        }

        int visibilityToSet;
        switch (visibility) {
            case 1:
                visibilityToSet = View.INVISIBLE;
                break;
            case 2:
                visibilityToSet = View.GONE;
                break;
            default:
                visibilityToSet = View.VISIBLE;
                break;
        }

        childView.setVisibility(visibilityToSet);
    }

    public final int getVisibility() {
        return visibility;
    }

    /**
     * Only level 0 counts, and ancestors are ignored, unlike in computeZIndex.
     */
    public final boolean isVisible() {
        return visibility == 0;
    }

    /**
     * Tries the handlers in order and stops at the first that accepts the name: this view's
     * switch, then the metrics, then the padding spec; false means none did.
     */
    public final boolean applyPropertyBinding(final String name, final Expression expression) {
        return applyNamedProperty(name, expression)
                || contextHolder.matchesProperty(name, expression)
                || viewState.matchesProperty(name, expression);
    }

    /**
     * Passes the metrics' max height and width so that length and box values can be resolved
     * against them.
     */
    public boolean applyNamedProperty(final String name, final Expression expression) {
        return applyProperty(name, expression, contextHolder.getMaxHeight(), contextHolder.getMaxWidth());
    }

    /**
     * Creates the dispatcher at most once, only when the condition is met, a callback is set and
     * at least one action exists; the actions are dispatched at once only if the parent's
     * condition is met as well.
     */
    public final void initAnimator() {
        if (!isConditionMet()) {
            return;
        }
        if (bindingCallback == null) {
            return;
        }

        if (animator != null) {
            return;
        }

        if (animations == null) {
            return;
        }
        int size = animations.size();
        if (size <= 0) {
            return;
        }

        animator = new ActionDispatcher(this, bindingCallback);
        // parentView must be non-null once the checks above have passed.
        if (parentView.isConditionMet()) {
            animator.dispatch(animations);
        }
    }

    /**
     * Setting the binding retries the lazy creation of the gesture binding manager.
     */
    public void setDataBinding(DataBinding dataBinding) {
        this.dataBinding = dataBinding;
        initBindingManager();
    }

    public List<ScratchContext> getJsonBindings() {
        return jsonBindings;
    }

    /**
     * Builds the touch listener at most once, only when the condition is met, a binding is set and
     * jsonBindings is non-empty, then builds its actions from those bindings.
     */
    public void initBindingManager() {
        if (!isConditionMet()) {
            return;
        }
        if (dataBinding == null) {
            return;
        }

        if (bindingManager != null) {
            return;
        }
        int size = jsonBindings.size();
        if (size <= 0) {
            return;
        }

        bindingManager = new GestureTouchListener(this, dataBinding);
        bindingManager.buildActions(jsonBindings);
    }

    /**
     * Sends each constant value through the same handler chain as bound data; a null or empty map
     * does nothing.
     */
    public void applyDataFields() {
        if (valueMap == null || valueMap.size() <= 0) {
            return;
        }

        for (Map.Entry<String, ConstantExpression> entry : valueMap.entrySet()) {
            applyPropertyBinding(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns null when there is no view, the view is not shown or no part of it is visible.
     */
    public Rect getScreenRect() {
        View childView = getView();
        if (childView == null || !childView.isShown()) {
            return null;
        }

        Rect r = new Rect();
        if (!childView.getGlobalVisibleRect(r)) {
            return null;
        }

        int[] screenLocation = new int[2];
        childView.getLocationOnScreen(screenLocation);

        int[] relativeLocation = new int[2];
        childView.getLocationInWindow(relativeLocation);

        // Shift the window-relative rect by the window's offset on screen.
        int deltaX = screenLocation[0] - relativeLocation[0];
        // Example: with the window at screen (0, 48) and the view at window (10, 20), deltaY is
        // 48, so top and bottom move down by 48, and deltaX of 0 leaves left and right as they
        // are.
        if (deltaX != 0) {
            r.right += deltaX;
            r.left += deltaX;
        }
        int deltaY = screenLocation[1] - relativeLocation[1];
        if (deltaY != 0) {
            r.bottom += deltaY;
            r.top += deltaY;
        }

        return r;
    }

    /**
     * Null layers are ignored.
     */
    public void addInteractionListener(CanvasLayer layer) {
        if (layer == null) {
            return;
        }

        interactionHandler.addLayer(layer);
    }

    public CanvasLayer getInteractionHandler() {
        return interactionHandler;
    }

    /**
     * Events are ignored by default.
     */
    @Override
    public void dispatchEvent(String s, JSONObject object) {
    }

    // Rendering.
    public void onDraw2(Canvas canvas) {

    }

    public final void drawContent(Canvas canvas) {
        onDraw2(canvas);
    }

    /**
     * Returns true for every recognised name, even when its handler does nothing because the view
     * is null or no pair was parsed; unknown names return false so the caller can try the next
     * handler.
     */
    public final boolean applyProperty(String name, Expression expression, int maxH, int maxW) {
        switch (name) {
            case "18":
                // Length values are resolved against maxH and maxW before use.
                onPress(expression.toLength().resolveWith(maxH, maxW));
                return true;
            case "19":
                bindOnPropertyChange(expression);
                return true;
            case "20":
                applyPaddingArray(StyleParser.parseBoxStrict(expression, maxH, maxW));
                return true;
            case "15":
                setVisibility(expression.getInt());
                return true;
            case "16":
                applyIntProperty(StyleParser.parseColor(expression));
                return true;
            case "37":
                subscribeToEvents(expression);
                return true;
            case "17":
                applyAlpha(expression.getFloat());
                return true;
            case "40":
                applyPivotX(expression.toLength().resolveWith(maxH, maxW));
                return true;
            case "41":
                applyPivotY(expression.toLength().resolveWith(maxH, maxW));
                return true;
            case "26":
                applyElevation(expression.getInt());
                return true;
            case "42":
                applyRotation(expression.getFloat());
                return true;
            case "65":
                applyRotationX(expression.getFloat());
                return true;
            case "66":
                applyRotationY(expression.getFloat());
                return true;
            case "45":
                // Only stored here; it is read back through getLayoutMode.
                layoutMode = expression.getInt();
                return true;
            case "47":
                applyJsonString(expression.toString());
                return true;
            case "48":
                // Either component may be null, and that axis is then left unchanged.
                Pair<Float, Float> pair = StyleParser.parseLengthPair(expression);
                if (pair != null) {
                    applyTranslation(pair.first, pair.second);
                }
                return true;
            case "49":
                pair = StyleParser.parseFloatPair(expression);
                if (pair != null) {
                    applyScale(pair.first, pair.second);
                }
                return true;
            case "viewTag":
                View childView = getView();
                if (childView != null) {
                    childView.setTag(expression.toString());
                }
                return true;
            case "67":
                applyArrayProperty(StyleParser.parseBox(expression, maxH, maxW));
                return true;
            default:
                return false;
        }
    }

    /**
     * Empty strings are ignored; otherwise the string is parsed and resolved asynchronously
     * through the file loader, and the view is refreshed if the resulting index changes the layer
     * group.
     */
    public void applyJsonString(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        final Expression exp = ValueParser.parseValue(string);
        StyleParser.parseColorAsync(exp, viewContext.getFileLoader(), new StyleParser.IntCallback() {
            @Override
            public void onResult(int result) {
                if (interactionHandler.hasIndex(result)) {
                    refreshView();
                }
            }
        });
    }

    /**
     * Makes the view drawable and invalidates it when the layer group reports a change for these
     * states.
     */
    public void applyArrayProperty(int[] states) {
        if (interactionHandler.hasAny(states)) {
            refreshView();
        }
    }

    /**
     * Only invalidates, without enabling drawing, when the layer group reports a change.
     */
    public void applyIntProperty(int data) {
        if (interactionHandler.hasIndex(data)) {
            invalidateView();
        }
    }

    /**
     * Clears willNotDraw first so that invalidate leads to a draw even for a view that skips
     * drawing by default.
     */
    private void refreshView() {
        View childView = getView();
        if (childView != null && childView.willNotDraw()) {
            childView.setWillNotDraw(false);
        }

        invalidateView();
    }

    private void invalidateView() {
        View v = getView();
        if (v == null) {
            return;
        }
        v.invalidate();
    }

    /**
     * Adds the state at the index to the layer group and redraws only if it was added.
     */
    public void onPress(int stateIndex) {
        if (!interactionHandler.addAt(stateIndex)) {
            return;
        }

        invalidateView();
    }

    /**
     * Removes the state at the index and redraws only if something was removed.
     */
    public void applyPressState(int index) {
        if (!interactionHandler.removeAt(index)) {
            return;
        }

        invalidateView();
    }

    /**
     * Resolves the expression into values asynchronously and applies all of them to the layer
     * group, refreshing on change.
     */
    private void subscribeToEvents(Expression expression) {
        StyleParser.parseArrayAsync(expression, viewContext.getFileLoader(), new StyleParser.ValuesCallback() {
            @Override
            public void onValues(Object[] values) {
                if (interactionHandler.applyAll(values)) {
                    refreshView();
                }
            }
        });
    }

    /**
     * Resolves the expression asynchronously and removes the resulting index from the layer group,
     * refreshing only on removal.
     */
    public void bindOnPropertyChange(Expression expression) {
        StyleParser.parseColorAsync(
                expression, viewContext.getFileLoader(), new StyleParser.IntCallback() {
                    @Override
                    public void onResult(int result) {
                        if (interactionHandler.removeAt(result)) {
                            refreshView();
                        }
                    }
                });
    }

    public int getRenderMode() {
        return renderer.getWidth();
    }

    public int getRendererState() {
        return renderer.getHeight();
    }

    public void applyPaddingArray(int[] padding) {
        if (interactionHandler.containsAll(padding)) {
            invalidateView();
        }
    }

    public PaddingSpec getViewState() {
        return viewState;
    }

    public ViewMetrics getContextHolder() {
        return contextHolder;
    }

    public final ApiFacade getViewContext() {
        return viewContext;
    }

    public final void applyOffset(int left, int top) {
        applyRenderOffset(left, top);
    }

    /**
     * Forwards both values to the renderer's measure call.
     */
    public void applyRenderOffset(int width, int height) {
        renderer.measure(width, height);
    }

    public final void applyTranslation(Float x, Float y) {
        View childView = getView();
        if (childView == null) {
            return;
        }

        if (x != null) {
            childView.setTranslationX(x);
        }
        if (y != null) {
            childView.setTranslationY(y);
        }
    }

    public final void applyScale(Float x, Float y) {
        View childView = getView();
        if (childView == null) {
            return;
        }

        if (x != null) {
            childView.setScaleX(x);
        }
        if (y != null) {
            childView.setScaleY(y);
        }
    }

    private final void applyPivotX(int pivotX) {
        View childView = getView();
        if (childView == null) {
            return;
        }
        childView.setPivotX(pivotX);
    }

    private final void applyPivotY(int pivotY) {
        View childView = getView();
        if (childView == null) {
            return;
        }
        childView.setPivotY(pivotY);
    }

    public final void applyRotation(float rotation) {
        View childView = getView();
        if (childView == null) {
            return;
        }
        childView.setRotation(rotation);
    }

    public final void applyRotationX(float rotation) {
        View childView = getView();
        if (childView == null) {
            return;
        }
        ensureCameraDistance();
        childView.setRotationX(rotation);
    }

    public final void applyRotationY(float rotation) {
        View childView = getView();
        if (childView == null) {
            return;
        }
        ensureCameraDistance();
        childView.setRotationY(rotation);
    }

    // Enlarges the camera distance once before the view is rotated around the X or Y axis.
    private void ensureCameraDistance() {
        if (cameraDistanceSet) {
            return;
        }
        // The flag is set only after a view exists, so a call made while there is no view is
        // retried later.
        final View v = view;
        if (v == null) {
            return;
        }
        cameraDistanceSet = true;
        float distance = v.getCameraDistance();
        // A non-positive distance falls back to 1920 before scaling; for example 1920 becomes
        // about 4926.
        if (distance <= 0) {
            distance = 1920f;
        }
        view.setCameraDistance(distance * 2.56576f);
    }

    /**
     * Sets no elevation on the view itself; it passes the view and value to the context's
     * listener, and does nothing if either is missing.
     */
    private final void applyElevation(int elevation) {
        View childView = getView();
        if (childView == null) {
            return;
        }

        ViewListener viewEventListener = viewContext.getListener();
        if (viewEventListener == null) {
            return;
        }
        viewEventListener.onViewChanged(childView, elevation);
    }

    public final void applyAlpha(float alpha) {
        View childView = getView();
        if (childView == null) {
            return;
        }
        childView.setAlpha(alpha);
    }

    /**
     * Recomputes the combined level and, only when it differs from layerLevel, notifies each
     * listener with the old and new levels before storing the new one; with no listeners nothing
     * is computed or stored.
     */
    public final void updateZIndex(View childView, int fitVisibility) {
        if (childViews == null || childViews.size() <= 0) {
            return;
        }

        final int zIndex = computeZIndex(fitVisibility);
        final int previous = layerLevel;
        if (zIndex == previous) {
            return;
        }

        for (ChildChangeListener listener : childViews) {
            listener.onChildStateChanged(this, previous, zIndex);
        }

        layerLevel = zIndex;
    }

    // Combines the given Android visibility with this view's and its ancestors' visibility levels.
    public final int computeZIndex(int fitVisibility) {
        // GONE on either side decides at once, since 2 is the highest level.
        if (fitVisibility == View.GONE || visibility == 2) {
            return 2;
        }

        int zIndex = visibility;
        if (fitVisibility == View.INVISIBLE) {
            zIndex = 1;
        }
        // Walks up the parents and keeps the highest level, so a hidden ancestor hides this view
        // too; for example own 0, view VISIBLE, parent 1 and grandparent 2 yield 2.
        BaseView currentParent = this;
        while ((currentParent = currentParent.getParentView()) != null) {
            int parentVisibility = currentParent.getVisibility();
            if (parentVisibility > zIndex) {
                zIndex = parentVisibility;
            }

            // Stops early once the highest level is reached.
            if (zIndex == 2) {
                break;
            }
        }

        return zIndex;
    }
}
