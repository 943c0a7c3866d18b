/*
 * Turns a parsed command attribute into a controller call, gated by the same condition and
 * optional delay as the base action. parse reads no target or value, but it does read the scene
 * attributes. commandRunnable dispatches by command name.
 */
package app.ui4;

import android.os.Handler;
import android.os.Looper;

import engine.AdContext;

import value.AnimatedValue;

import org.xmlpull.v1.XmlPullParser;

public class CommandAction extends Action {

	public String command;

    public CommandAction(AdContext engine) {
		super(engine);
	}

	@Override
	public boolean parse(XmlPullParser p, String namespace) {
		try {
			command = p.getAttributeValue(null, "command");

			String conditionStr = p.getAttributeValue(null, "condition");
			condition = new AnimatedValue(this.engine, null, conditionStr, 1, null, false);
			
			String delayStr = p.getAttributeValue(null, "delay");
			if (delayStr != null)
				delay = Integer.parseInt(delayStr);
			
			String delayConditonStr = p.getAttributeValue(null, "delayCondition");
			delayCondition = new AnimatedValue(this.engine, null, delayConditonStr, 1, null, false);
            parseScene(p);
			return true;
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public Runnable commandRunnable = new Runnable() {
		public void run() {
			// Unlock and vibrate are handled here with a 50 ms vibration, and unlock also tells
			// the controller it is complete.
			if (command.equals("unlock")) {
				  engine.vibrate(50L);
			      engine.controller.onComplete();
			} else if (command.equals("vibrate")) {
                engine.vibrate(50L);
			} else {
			    // Any other command is forwarded with the scene type and the extend source, or
			    // with null when no extend attribute was given.
			    String extSourceArg = extendScene != null ? extendScene.getSource() : null;
			    engine.controller.onMessage(command, sceneType, extSourceArg);
			}
		}
	};
	
	@Override
	public void execute() {
		condition.evaluate(null, null);
		if (condition.getValue() == 0)
			return;
		
		delayCondition.evaluate(null, null);
		if (delayCondition.getValue() == 1 && delay != 0) {
			// Uses the main Looper, so a delayed command runs on the main thread whichever thread
			// called execute.
			new Handler(Looper.getMainLooper()).postDelayed(commandRunnable, delay);
		} else {
			commandRunnable.run();
		}
	}
}
