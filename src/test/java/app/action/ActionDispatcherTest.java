/*
 * Tests actions attached to a ContainerLayout. applyJsonData copies extracted values into each
 * ActionData payload. A visibility change through updateZIndex fires, via the view's
 * BindingCallback, the action whose type matches the new state. ActionDispatcher is also driven
 * directly to show that among actions of one type the later one is fired. The action() helper
 * gives each ActionData a single extractor that reads the named key as a "$.key" path.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import app.layout.ContainerLayout;
import app.scratch.ScratchContext;
import app.style.AbstractExpression;
import app.style.ValueParser;

import dynamic.view.BaseView;
import dynamic.view.Evaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: actions bound to data, fired when the view enters their state. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {

    static ActionData action(int type, String key) {
        ActionData a = new ActionData();
        a.actionType = type;
        a.payload = new JSONObject();
        Map<String, AbstractExpression> extractors = new HashMap<>();
        // The extractor is stored under the same name as the key it reads, so "$.k" fills payload
        // field "k".
        extractors.put(key, ValueParser.parseExpression("$." + key));
        a.extractors = extractors;
        return a;
    }

    @Test
    public void dataFillsPayloadAndStateChangeFiresAction() throws Exception {
        ContainerLayout view = new ContainerLayout();
        view.view = new FrameLayout(RuntimeEnvironment.getApplication());
        view.visibilityEvaluator = new Evaluator();
        view.jsonBindings = new ArrayList<ScratchContext>();
        // Type 2 is the action for the invisible state. Type 7 matches none of the states this
        // test reaches, so its payload never gets lastStateType.
        ActionData onInvisible = action(2, "k");
        ActionData other = action(7, "k");
        view.animations = new ArrayList<>(java.util.Arrays.asList(onInvisible, other));
        ContainerLayout parent = new ContainerLayout();
        parent.visibilityEvaluator = new Evaluator();
        view.parentView = parent;

        // The extracted 1 lands in the payload of every action bound to "k", including
        // onInvisible.
        view.applyJsonData(new JSONObject("{\"k\":1}"));
        assertEquals(1, onInvisible.payload.getInt("k"));
        // A missing value leaves the earlier one in place.
        view.applyJsonData(new JSONObject("{\"j\":2}"));
        assertEquals(1, onInvisible.payload.getInt("k"));

        final List<Object[]> fired = new ArrayList<>();
        view.setBindingCallback(new BaseView.BindingCallback() {
            @Override
            public void onBind(BaseView v, ActionData actionData) {
                fired.add(new Object[]{v, actionData});
            }
        });
        // INVISIBLE sets layerLevel to 1. In the 1-based action numbering that is type 2, so
        // onInvisible fires once with the view and its ActionData, and the previous level 0 goes
        // along as 1.
        view.updateZIndex(view.view, View.INVISIBLE);
        assertEquals(1, fired.size());
        assertSame(view, fired.get(0)[0]);
        assertSame(onInvisible, fired.get(0)[1]);
        // The state before the change goes along in 1-based numbering.
        assertEquals(1, onInvisible.payload.getInt("lastStateType"));
        assertEquals(1, view.layerLevel);

        // Same level again: nothing new; gone (state 2) has no action.
        view.updateZIndex(view.view, View.INVISIBLE);
        view.updateZIndex(view.view, View.GONE);
        assertEquals(1, fired.size());
        assertNull(other.payload.opt("lastStateType"));
    }

    @Test
    public void laterActionOfSameTypeReplacesEarlier() {
        ContainerLayout view = new ContainerLayout();
        final List<ActionData> fired = new ArrayList<>();
        ActionDispatcher dispatcher = new ActionDispatcher(view, new BaseView.BindingCallback() {
            @Override
            public void onBind(BaseView v, ActionData actionData) {
                fired.add(actionData);
            }
        });
        ActionData first = action(1, "a");
        ActionData second = action(1, "a");
        // Both actions have type 1, so the dispatcher keeps only the second for that type.
        dispatcher.dispatch(java.util.Arrays.asList(first, second));
        // In the 1-based numbering, state 0 maps to type 1, which fires the second action only,
        // and the other state, 2, is recorded as 2 + 1 = 3 in lastStateType.
        view.childViews.get(0).onChildStateChanged(view, 2, 0);
        assertEquals(Collections.singletonList(second), fired);
        assertEquals(3, second.payload.optInt("lastStateType"));
    }
}
