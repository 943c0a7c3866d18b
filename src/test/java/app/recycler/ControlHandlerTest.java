/*
 * Wires a ControlHandler to a CustomRecyclerView by hand and feeds it named properties as
 * expressions. Each field the handler reads (evaluator, metrics, padding, bindings, animations,
 * adapter, layout state and renderer) is set first. Data that arrives before a data binding
 * becomes an adapter item, and setDataBinding makes the adapter ready. Property names "50" to "53"
 * change the adapter and layout state, while other names such as "17" go to the view. Measuring
 * the recycler under an AT_MOST spec gives the size held in the handler's ViewMetrics.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiFacade;
import app.style.ConstantExpression;

import com.qq.e.dl.view.container.AdContainerView;
import com.qq.e.dl.view.container.ChildListenerAdapter;

import dynamic.view.Evaluator;
import dynamic.view.PaddingSpec;
import dynamic.view.ViewMetrics;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the recycler container takes its actions and items. */
@RunWith(RobolectricTestRunner.class)
public class ControlHandlerTest {

    @Test
    public void actionsReachAdapterStateAndLayout() throws Exception {
        // None of these fields is set by the constructor, and each one is read by the calls below.
        ControlHandler handler = new ControlHandler();
        handler.visibilityEvaluator = new Evaluator();
        handler.contextHolder = new ViewMetrics();
        handler.viewState = new PaddingSpec();
        handler.jsonBindings = new ArrayList<>();
        handler.animations = new ArrayList<>();
        handler.adapter = new ControllerAdapter();
        handler.layout = new ViewState();
        LinearRecyclerAdapter layout = new LinearRecyclerAdapter();
        layout.layoutManager = new LinearLayoutManager();
        CustomRecyclerView recycler = new CustomRecyclerView(RuntimeEnvironment.getApplication());
        // The recycler and the handler point at each other. The renderer shares the handler's
        // metrics object, so setting width and height on contextHolder later also changes what the
        // recycler measures to.
        recycler.attachController(handler);
        layout.view = recycler;
        layout.metrics = handler.contextHolder;
        handler.renderer = layout;
        handler.view = recycler;

        // Before a binding arrives, data is taken as an item; action "50" waits for it.
        handler.applyJsonData(new JSONObject("{\"i\":1}"));
        handler.applyNamedProperty("50", new ConstantExpression("x"));
        // The single data object became the adapter's one item.
        assertEquals(1, handler.adapter.getItemCount());
        ChildListenerAdapter binding = new ChildListenerAdapter(
                new AdContainerView(new ApiFacade(RuntimeEnvironment.getApplication())));
        // Setting a data binding is what makes the adapter ready.
        handler.setDataBinding(binding);
        assertTrue(handler.adapter.isReady());
        handler.applyNamedProperty("50", new ConstantExpression("y"));
        // Once the adapter is ready, "50" with "y" puts "y" at index 1, after the first item.
        assertEquals(Arrays.asList("y"), handler.adapter.items.subList(1, 2));

        // "52" with 6 turns on selectable and animated and sets the layout mode to 4, and the call
        // returns true. With 1, both flags are off again.
        assertTrue(handler.applyNamedProperty("52", new ConstantExpression(6)));
        assertTrue(handler.adapter.selectable);
        assertTrue(handler.layout.animated);
        assertEquals(4, handler.layout.mode);
        handler.applyNamedProperty("52", new ConstantExpression(1));
        assertFalse(handler.adapter.selectable);
        assertFalse(handler.layout.animated);
        // "53" sets the layout position directly.
        handler.applyNamedProperty("53", new ConstantExpression(3));
        assertEquals(3, handler.layout.position);
        assertTrue(handler.applyNamedProperty("51", new ConstantExpression(0)));
        // Other names fall through to the view's own properties.
        assertTrue(handler.applyNamedProperty("17", new ConstantExpression(0.5)));
        assertEquals(0.5f, recycler.getAlpha(), 0f);

        // The handler's metrics hold the size. An AT_MOST limit of 500 on both axes still measures
        // the recycler to exactly 90 by 40.
        handler.contextHolder.width = 90;
        handler.contextHolder.height = 40;
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        recycler.measure(spec, spec);
        assertEquals(90, recycler.getMeasuredWidth());
        assertEquals(40, recycler.getMeasuredHeight());
    }
}
