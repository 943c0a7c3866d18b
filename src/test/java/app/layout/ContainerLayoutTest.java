/*
 * Checks that an AdContainerView passes what it is given down a ContainerLayout tree. Data handed
 * to forwardData reaches every node's bound properties, and an action handler set on the box fires
 * for a child's own action. After setInteractionListener the nodes share one data binding. A
 * second check covers a root with no view of its own: the box then stands in as the root view, and
 * it sizes and places the children itself.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import app.action.ActionData;
import app.action.ActionListener;
import app.api.ApiFacade;
import app.style.AbstractExpression;
import app.style.ValueParser;

import com.qq.e.dl.view.container.AdContainerView;

import dynamic.view.BaseView;
import dynamic.view.BaseViewTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a DL container hands what it gets (data, callbacks, layout) on to its children. */
@RunWith(RobolectricTestRunner.class)
public class ContainerLayoutTest {

    /**
     * Replaces the node's data sources with a single entry, which maps the property key to the
     * expression parsed from the path. Any earlier bindings on the node are dropped. In these
     * tests property "17" drives the view's alpha.
     */
    static void bind(BaseView v, String property, String path) {
        HashMap<String, AbstractExpression> sources = new HashMap<>();
        sources.put(property, ValueParser.parseExpression(path));
        v.dataSources = sources;
    }

    @Test
    public void dataAndHandlerReachTheChildren() throws Exception {
        // Both nodes come from BaseViewTest.node(). The root's view is cast to FrameLayout so the
        // child's view can be added as a real Android child. The parent link, the children list
        // and the view hierarchy are each set by hand.
        ContainerLayout root = BaseViewTest.node();
        ContainerLayout child = BaseViewTest.node();
        child.parentView = root;
        root.children.add(child);
        ((FrameLayout) root.view).addView(child.view);
        // Root and child read different keys, so one data object can show that each node resolves
        // its own path.
        bind(root, "17", "$.ra");
        bind(child, "17", "$.ca");
        // An action with actionType 3 is attached to the child. It fires when the child's view
        // turns GONE, which is what updateZIndex triggers further down.
        ActionData onGone = new ActionData();
        onGone.actionType = 3;
        onGone.payload = new JSONObject();
        child.animations.add(onGone);
        AdContainerView box = new AdContainerView(new ApiFacade(RuntimeEnvironment.getApplication()));
        box.attachContent(root);

        // One forwardData call reaches the whole tree: "ra" 0.3 becomes the root's alpha and "ca"
        // 0.6 the child's.
        box.forwardData(new JSONObject("{\"ra\":0.3,\"ca\":0.6}"));
        assertEquals(0.3f, root.view.getAlpha(), 0f);
        assertEquals(0.6f, child.view.getAlpha(), 0f);

        final List<BaseView> acted = new ArrayList<>();
        // The handler is set after attachContent and after the data. It still reaches the child,
        // so it is passed down when set, not only when the content is attached.
        box.setHandler(new ActionListener() {
            @Override
            public void onAction(BaseView view, ActionData definition) {
                acted.add(view);
            }
        });
        // Hiding the child runs its type 3 action, and the handler is called once with the child
        // as the view.
        child.updateZIndex(child.view, View.GONE);
        assertEquals(Collections.singletonList(child), acted);
        box.setInteractionListener(null);
        // The root and child end up holding the same data binding object.
        assertSame(root.dataBinding, child.dataBinding);
    }

    @Test
    public void viewlessContainerLaysOutItsChildrenInTheBox() {
        // A plain ContainerLayout has no view. The box therefore becomes the root view and the
        // direct parent of the child's view.
        ContainerLayout root = new ContainerLayout();
        ContainerLayout child = BaseViewTest.node();
        child.parentView = root;
        root.children.add(child);
        AdContainerView box = new AdContainerView(new ApiFacade(RuntimeEnvironment.getApplication()));
        box.attachContent(root);
        assertSame(box, box.getRootView());
        assertSame(box, child.view.getParent());

        // The box is measured at exactly 150 by 90 and laid out at (10,20)-(160,110). The child is
        // placed in box-local coordinates at (0,0)-(150,90), so its right edge is 150 and its
        // bottom edge is 90, with the box's offset ignored.
        int exactly = View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY);
        box.measure(exactly, View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
        assertEquals(150, box.getMeasuredWidth());
        assertEquals(90, box.getMeasuredHeight());
        box.layout(10, 20, 160, 110);
        assertEquals(150, child.view.getRight());
        assertEquals(90, child.view.getBottom());
    }
}
