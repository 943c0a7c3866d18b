package com.zk.adengine.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import engine.AdContext;

/** Job: the ImageNumber element draws a number from digit images prefix_N.suffix. */
@RunWith(RobolectricTestRunner.class)
public class NumberViewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static NumberView number(AdContext host, String number) throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader("<ImageNumber src=\"n.png\" number=\"" + number + "\"/>"));
        p.next();
        NumberView view = new NumberView(host);
        assertTrue(view.loadFromXml(p, "ImageNumber"));
        return view;
    }

    @Test
    public void measuresTheDigitsOfItsNumber() throws Exception {
        for (int i = 0; i < 10; i++) {
            ImageIO.write(new BufferedImage(10, 8 + i, BufferedImage.TYPE_INT_ARGB), "png",
                    new File(tmp.getRoot(), "n_" + i + ".png"));
        }
        AdContext host = new AdContext(RuntimeEnvironment.getApplication(), tmp.getRoot().getPath() + "/", null);
        NumberView fixed = number(host, "42");
        assertEquals(20f, fixed.width.getValue(), 0);
        assertEquals(12f, fixed.height.getValue(), 0);

        NumberView view = number(host, "#count");
        host.setVariable("count", "7");
        assertEquals(10f, view.width.getValue(), 0);
        assertEquals(15f, view.height.getValue(), 0);
    }
}
