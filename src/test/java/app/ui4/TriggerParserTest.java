/*
 * Parses XML snippets with an XmlPullParser placed on the root start tag, and checks triggers,
 * variable commands, visibility commands and button states. Each parse call gets the root tag name
 * along with the parser. The AdContext host holds the variable store and the map of named
 * elements. Parsing fills both, and commands and tests read them back.
 */
package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.zk.adengine.lk_view.LayoutNode;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import engine.AdContext;

/** Job: triggers and their commands (TriggerParser, Action and its kinds, InteractiveElement). */
@RunWith(RobolectricTestRunner.class)
public class TriggerParserTest {

    /**
     * A single next() moves the parser from START_DOCUMENT to the root start tag, where the parse
     * methods expect it.
     */
    private static XmlPullParser at(String xml) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader(xml));
        p.next();
        return p;
    }

    private static AdContext host() {
        return new AdContext(RuntimeEnvironment.getApplication(), "/", null);
    }

    @Test
    public void firesTheCommandsOfTheMatchingTrigger() throws Exception {
        AdContext host = host();
        TriggerParser parser = new TriggerParser(host);
        // One trigger on "down" holds two VariableCommands, and the second one runs only under the
        // condition "#n == 0".
        assertTrue(parser.parseTriggers(at("<Triggers><Trigger action=\"down\">"
                + "<VariableCommand name=\"n\" expression=\"3+4\"/>"
                + "<VariableCommand name=\"m\" expression=\"1\" condition=\"#n == 0\"/>"
                + "</Trigger></Triggers>"), "Triggers"));
        assertEquals(1, parser.triggers.size());
        // Firing an action that has no trigger changes nothing, and an unset variable reads as an
        // empty string.
        parser.fireTriggers("up");
        assertEquals("", host.variableStore.getValue("n"));
        parser.fireTriggers("down");
        // 3+4 is evaluated as a floating value and stored as "7.0". Because n is 7 by the time m's
        // condition is checked, m stays unset, which shows the commands run in order.
        assertEquals("7.0", host.variableStore.getValue("n"));
        assertEquals("", host.variableStore.getValue("m"));
    }

    @Test
    public void commandsSetTheVisibilityOfNamedElements() throws Exception {
        AdContext host = host();
        LayoutNode root = new LayoutNode(host);
        // The tree holds a named group, a button with bounds and a click trigger, and a button
        // with visibility 0.
        assertTrue(root.parseElement(at("<Group><Group name=\"box\"/>"
                + "<Button name=\"b\" x=\"10\" y=\"20\" w=\"100\" h=\"40\">"
                + "<Trigger action=\"click\"><Command target=\"box.visibility\" value=\"toggle\"/></Trigger>"
                + "</Button><Button name=\"h\" visibility=\"0\"/></Group>"), "Group"));
        // visibility 0 disables the button as soon as it is parsed.
        assertTrue(((InteractiveElement) host.namedElements.get("h")).isDisabled());
        LayoutNode box = (LayoutNode) host.namedElements.get("box");
        InteractiveElement button = (InteractiveElement) host.namedElements.get("b");
        // The bounds span x 10 to 110 and y 20 to 60, so (50,30) is inside and (5,30) lies to the
        // left.
        assertTrue(button.contains(50, 30));
        assertFalse(button.contains(5, 30));

        // Each click toggles box.visibility, first from 1 to 0 and then back to 1.
        button.onClick();
        assertEquals(0f, box.getAbsoluteVisibility(), 0);
        button.onClick();
        assertEquals(1f, box.getAbsoluteVisibility(), 0);

        // Hiding the root also disables the button inside it.
        root.setVisible(0);
        assertTrue(button.isDisabled());
    }

    @Test
    public void buttonsSwapTheirNormalAndPressedLooks() throws Exception {
        AdContext host = host();
        LayoutNode root = new LayoutNode(host);
        assertTrue(root.parseElement(at("<Group><Button name=\"b\" w=\"10\" h=\"10\">"
                + "<Normal><Frame w=\"10\" h=\"10\"/></Normal><Pressed><Frame w=\"10\" h=\"10\"/></Pressed>"
                + "</Button></Group>"), "Group"));
        InteractiveElement button = (InteractiveElement) host.namedElements.get("b");
        android.view.View normal = (android.view.View) button.normalState.elements.get(0);
        android.view.View pressed = (android.view.View) button.pressedState.elements.get(0);
        // At first the normal look is opaque and the pressed look is hidden. Touch down swaps them
        // and touch up swaps them back.
        assertEquals(1f, normal.getAlpha(), 0);
        assertEquals(0f, pressed.getAlpha(), 0);
        button.onTouchDown(5, 5);
        assertEquals(0f, normal.getAlpha(), 0);
        assertEquals(1f, pressed.getAlpha(), 0);
        button.onTouchUp(5, 5);
        assertEquals(1f, normal.getAlpha(), 0);
    }

    @Test
    public void aCommandWithoutATargetPropertyIsRejected() throws Exception {
        Trigger trigger = new Trigger(host());
        // The target has no property part, so the trigger still parses but the command is dropped.
        assertTrue(trigger.parse(at("<Trigger action=\"up\"><Command target=\"novalue\" value=\"1\"/></Trigger>"), "Trigger"));
        assertTrue(trigger.actions.isEmpty());
    }
}
