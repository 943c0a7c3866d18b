/*
 * Builds an AdContext for each test over the Robolectric application, then drives its
 * variableStore, a VariableArrayBinder and a BinderParser with small XML snippets. The binders
 * start reading at the snippet's first start tag, which is where the at helper leaves its parser.
 * AdContext.screenWidth and screenHeight are static and shared, so they are zeroed before and
 * after every test.
 */
package app.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import engine.AdContext;

/** Job: scene variables (VariableStore) and the binders that fill them (VarArray, SensorBinder). */
@RunWith(RobolectricTestRunner.class)
public class VariableStoreTest {

    private static XmlPullParser at(String xml) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader(xml));
        // next moves from START_DOCUMENT to the first START_TAG.
        p.next();
        return p;
    }

    private static AdContext host() {
        return new AdContext(RuntimeEnvironment.getApplication(), "/", null);
    }

    @Before
    @After
    public void resetScreen() {
        AdContext.screenWidth = 0;
        AdContext.screenHeight = 0;
    }

    @Test
    public void screenSizeComesFromTheHostAndOtherNamesFromVariables() {
        AdContext host = host();
        // With screenWidth at 0 the name reads "". Once it is set to 1920 it reads as the float
        // text "1920.0".
        assertEquals("", host.variableStore.getValue("screen_width"));
        AdContext.screenWidth = 1920;
        assertEquals("1920.0", host.variableStore.getValue("screen_width"));

        final ArrayList<String> seen = new ArrayList<>();
        host.variableStore.addListener("v", new VariableListener() {
            @Override
            public void onVariableChanged(String name, String value) {
                seen.add(name + "=" + value);
            }
        });
        host.variableStore.putValueAsync("v", "a");
        // Putting the same value a second time does not reach the listener, so seen holds one
        // entry, and the value can be read back at once.
        host.variableStore.putValueAsync("v", "a");
        assertEquals("a", host.variableStore.getValue("v"));
        assertEquals("[v=a]", seen.toString());
    }

    @Test
    public void varArrayPicksTheItemAtTheIndex() throws Exception {
        AdContext host = host();
        VariableArrayBinder binder = new VariableArrayBinder(host);
        // v takes its index from variable i, which reads as index 0 while unset, and w is fixed at
        // index 1. The third item's value @name refers to variable name.
        assertTrue(binder.parseVarArray(at("<VarArray type=\"string\"><Var name=\"v\" index=\"#i\"/><Var name=\"w\" index=\"1\"/>"
                + "<Item value=\"a\"/><Item value=\"b\"/><Item value=\"@name\"/></VarArray>")));
        assertEquals("a", host.variableStore.getValue("v"));
        assertEquals("b", host.variableStore.getValue("w"));
        // Each setVariable on i re-evaluates v: 1 gives b, and 2 gives the current value of name,
        // z.
        host.setVariable("i", "1");
        assertEquals("b", host.variableStore.getValue("v"));
        host.setVariable("name", "z");
        host.setVariable("i", "2");
        assertEquals("z", host.variableStore.getValue("v"));
        // An index past the three items leaves v at its last value, z, instead of clearing it.
        host.setVariable("i", "5");
        assertEquals("z", host.variableStore.getValue("v"));
    }

    @Test
    public void sensorBinderNamesTheVariablesByIndex() throws Exception {
        AdContext host = host();
        // The sink must exist before parsing, because the SensorBinder records its names into it.
        host.sensorBinding = new engine.SensorSink(RuntimeEnvironment.getApplication(), null);
        assertTrue(new BinderParser(host).parseContent(at("<VariableBinders><SensorBinder type=\"light\">"
                + "<Variable index=\"0\" name=\"lux\"/></SensorBinder></VariableBinders>"), "VariableBinders"));
        // Variable index 0 of the light sensor is stored in slot 0 of that sensor's array.
        assertEquals("lux", host.sensorBinding.sensors.get("light")[0]);
    }
}
