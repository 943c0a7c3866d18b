package app.ui4;

import java.util.ArrayList;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

/**
 * A Trigger of an XML scene: the commands to run when its action ("down", "up", "click",
 * "double"...) happens. Child tags: Command (set an element's property), ExternCommand (a command
 * for the host), VariableCommand, SoundCommand and MediaCommand.
 */
public class Trigger {
    public AdContext engine;
    public String action;
    public ArrayList<Action> actions = new ArrayList<>();

    public Trigger(AdContext engine) {
        this.engine = engine;
    }

    public boolean parse(XmlPullParser parser, String endTag) {
        try {
            action = parser.getAttributeValue(null, "action");
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    Action command = create(parser.getName());
                    if (command != null && command.parse(parser, parser.getName())) {
                        actions.add(command);
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final Action create(String tag) {
        if (tag.equals("Command")) {
            return new Action(engine);
        } else if (tag.equals("ExternCommand")) {
            return new CommandAction(engine);
        } else if (tag.equals("VariableCommand")) {
            return new VariableAction(engine);
        } else if (tag.equals("SoundCommand")) {
            return new SoundAction(engine);
        } else if (tag.equals("MediaCommand")) {
            return new MediaAction(engine);
        }
        return null;
    }

    // Runs the commands in the order they were written.
    public void perform() {
        for (Action command : actions) {
            command.execute();
        }
    }
}
