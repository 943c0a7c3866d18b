/*
 * Collects the Trigger children of one XML element and later fires the ones whose action matches
 * an event name. parseTriggers must run first to fill the list; fireTriggers then runs the
 * matching triggers in document order. Repeated parsing appends to the same list.
 */
package app.ui4;

import java.util.ArrayList;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TriggerParser {
    public AdContext parentView;
    public ArrayList<Trigger> triggers;

    public TriggerParser(AdContext view) {
        parentView = view;
        triggers = new ArrayList<>();
    }

    /**
     * Matching is exact and case-sensitive. Triggers with no action never fire, and a null event
     * matches nothing.
     */
    public void fireTriggers(String event) {
        for (Trigger trigger : triggers) {
            if (trigger.action != null && trigger.action.equals(event))
                trigger.perform();
        }
    }

    /**
     * Returns true at the end tag named endTagName. Other start tags are ignored, but their
     * contents are still walked, so Trigger elements nested deeper are collected too. END_DOCUMENT
     * or any exception returns false and keeps the triggers already added.
     */
    public boolean parseTriggers(XmlPullParser parser, String endTagName) {
        try {
            int eventType;
            while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("Trigger")) {
                            Trigger trigger = new Trigger(parentView);
                            // A trigger is kept only if its own parse reaches its closing tag.
                            if (trigger.parse(parser, "Trigger")) {
                                triggers.add(trigger);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals(endTagName)) {
                            return true;
                        }
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
