package dynamic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import app.api.ApiFacade;
import app.layout.ContainerLayout;
import app.layout.ViewLayout;
import app.recycler.ControlHandler;
import app.recycler.CustomRecyclerView;
import app.scratch.ScratchContext;
import app.style.AbstractExpression;
import app.style.ConstantExpression;
import app.style.ValueParser;

import com.qq.e.dl.view.container.AdContainerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: DL views apply template properties and bound data to their Android views. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewTest {

    public static ContainerLayout node() {
        ContainerLayout v = new ContainerLayout();
        v.view = new FrameLayout(RuntimeEnvironment.getApplication());
        v.visibilityEvaluator = new Evaluator();
        v.contextHolder = new ViewMetrics();
        v.viewState = new PaddingSpec();
        v.jsonBindings = new ArrayList<ScratchContext>();
        v.animations = new ArrayList<>();
        v.dataValues = new HashMap<>();
        ViewLayout<Object> renderer = new ViewLayout<>();
        renderer.view = v.view;
        renderer.metrics = v.contextHolder;
        v.renderer = renderer;
        return v;
    }

    @Test
    public void propertiesReachTheView() throws Exception {
        ContainerLayout v = node();
        View view = v.getView();
        assertTrue(v.applyProperty("15", new ConstantExpression(2), 0, 0));
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(v.isVisible());
        v.applyProperty("15", new ConstantExpression(7), 0, 0);
        assertEquals(View.VISIBLE, view.getVisibility());
        v.applyProperty("17", new ConstantExpression(0.5), 0, 0);
        assertEquals(0.5f, view.getAlpha(), 0f);
        v.applyProperty("42", new ConstantExpression(30), 0, 0);
        assertEquals(30f, view.getRotation(), 0f);
        v.applyProperty("49", new ConstantExpression(new JSONArray("[2]")), 0, 0);
        assertEquals(2f, view.getScaleX(), 0f);
        assertEquals(1f, view.getScaleY(), 0f);
        v.applyProperty("48", new ConstantExpression(new JSONArray("[\"5d\",\"7d\"]")), 0, 0);
        assertEquals(5f, view.getTranslationX(), 0f);
        assertEquals(7f, view.getTranslationY(), 0f);
        v.applyProperty("40", new ConstantExpression("50e"), 200, 100);
        assertEquals(100f, view.getPivotX(), 0f);
        v.applyProperty("viewTag", new ConstantExpression("tag"), 0, 0);
        assertEquals("tag", view.getTag());
        v.applyProperty("65", new ConstantExpression(10), 0, 0);
        v.applyProperty("66", new ConstantExpression(10), 0, 0);
        // The camera is moved back once (from the 1920 fallback), however many axis rotations
        // follow.
        assertEquals(1920f * 2.56576f, view.getCameraDistance(), 1f);
        assertEquals(10f, view.getRotationY(), 0f);
        assertFalse(v.applyProperty("unknown", new ConstantExpression(1), 0, 0));
        assertFalse(v.applyPropertyBinding("unknown", new ConstantExpression(1)));
    }

    @Test
    public void boundDataIsAppliedOnlyWhenItChanges() throws Exception {
        ContainerLayout v = node();
        HashMap<String, AbstractExpression> sources = new HashMap<>();
        sources.put("17", ValueParser.parseExpression("$.a"));
        v.dataSources = sources;
        v.applyJsonData(new JSONObject("{\"a\":0.25}"));
        assertEquals(0.25f, v.getView().getAlpha(), 0f);
        assertEquals(new ConstantExpression(0.25), v.dataValues.get("17"));
        // Layout params were applied from the metrics after the change.
        assertTrue(v.getView().getLayoutParams() instanceof LayoutParamsWrapper);
        v.getView().setAlpha(1f);
        v.applyJsonData(new JSONObject("{\"a\":0.25}"));
        assertEquals(1f, v.getView().getAlpha(), 0f);
        v.applyJsonData(new JSONObject("{\"a\":0.75}"));
        assertEquals(0.75f, v.getView().getAlpha(), 0f);
    }

    @Test
    public void visibilityLevelTakesTheHighestAncestor() {
        ContainerLayout grand = node();
        ContainerLayout parent = node();
        ContainerLayout child = node();
        parent.parentView = grand;
        child.parentView = parent;
        parent.setVisibility(1);
        assertEquals(1, child.computeZIndex(View.VISIBLE));
        grand.setVisibility(2);
        assertEquals(2, child.computeZIndex(View.VISIBLE));
        assertEquals(2, node().computeZIndex(View.GONE));
    }

    @Test
    public void containerMeasuresAndLaysOutThroughItsContent() {
        ContainerLayout content = node();
        content.contextHolder.width = 120;
        content.contextHolder.height = 80;
        content.contextHolder.left = 4;
        ApiFacade api = new ApiFacade(RuntimeEnvironment.getApplication());
        AdContainerView container = new AdContainerView(api);
        container.attachContent(content);
        assertSame(content.getView(), container.getRootView());
        LayoutParamsWrapper params = (LayoutParamsWrapper) content.getView().getLayoutParams();
        assertEquals(120, params.width);
        assertEquals(4, params.leftMargin);

        int exactly = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        container.measure(exactly, exactly);
        assertEquals(300, container.getMeasuredWidth());
        container.layout(0, 0, 120, 80);
        assertEquals(120, content.getView().getRight());
        assertEquals(80, content.getView().getBottom());

        // Data pushed through the container reaches the content.
        HashMap<String, AbstractExpression> sources = new HashMap<>();
        sources.put("42", ValueParser.parseExpression("$.r"));
        content.dataSources = sources;
        container.forwardData(newJson("{\"r\":30}"));
        assertEquals(30f, content.getView().getRotation(), 0f);
        container.applyUpdate(content, null, null, newJson("{\"r\":45}"));
        assertEquals(45f, content.getView().getRotation(), 0f);
    }

    @Test
    public void viewInAFrameLayoutHostKeepsParamsItAccepts() {
        FrameLayout host = new FrameLayout(RuntimeEnvironment.getApplication());
        ContainerLayout content = node();
        content.contextHolder.width = 60;
        content.contextHolder.height = 40;
        content.contextHolder.top = 5;
        host.addView(content.getView());
        new AdContainerView(new ApiFacade(RuntimeEnvironment.getApplication())).attachContent(content);
        content.renderFrame();
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        host.measure(spec, spec);
        host.layout(0, 0, 200, 200);
        assertEquals(60, content.getView().getWidth());
        assertEquals(45, content.getView().getBottom());
    }

    @Test
    public void decorationValuesRedrawAroundTheContent() throws Exception {
        ControlHandler handler = new ControlHandler();
        handler.contextHolder = new ViewMetrics();
        handler.viewState = new PaddingSpec();
        handler.viewContext = new ApiFacade(RuntimeEnvironment.getApplication());
        CustomRecyclerView recycler = new CustomRecyclerView(RuntimeEnvironment.getApplication());
        recycler.attachController(handler);
        recycler.layout(0, 0, 100, 60);
        handler.view = recycler;
        recycler.setWillNotDraw(true);

        assertTrue(handler.applyProperty("16", new ConstantExpression("#ff0000"), 0, 0));
        assertTrue(handler.applyProperty("18", new ConstantExpression("4d"), 0, 0));
        handler.applyProperty("19", new ConstantExpression("#0000ff"), 0, 0);
        handler.applyProperty("67", new ConstantExpression(new JSONArray("[\"8d\",\"8d\"]")), 0, 0);
        // An async colour clears willNotDraw, so the layers get drawn.
        assertFalse(recycler.willNotDraw());

        final List<Paint> paints = new ArrayList<>();
        final List<RectF> bounds = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF r = new RectF();
                path.computeBounds(r, true);
                bounds.add(r);
                paints.add(new Paint(paint));
            }
        };
        recycler.draw(canvas);
        assertEquals(2, paints.size());
        assertEquals(Color.RED, paints.get(0).getColor());
        assertEquals(Paint.Style.FILL, paints.get(0).getStyle());
        assertEquals(new RectF(0, 0, 100, 60), bounds.get(0));
        // The border is drawn last, inside the edge by half its width.
        assertEquals(Color.BLUE, paints.get(1).getColor());
        assertEquals(4f, paints.get(1).getStrokeWidth(), 0f);
        assertEquals(new RectF(2, 2, 98, 58), bounds.get(1));
        // Unchanged values do not ask for a redraw.
        assertFalse(handler.interactionHandler.hasIndex(Color.RED));
    }

    static JSONObject newJson(String s) {
        try {
            return new JSONObject(s);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
