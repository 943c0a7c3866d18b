/*
 * Holds one parsed action element and applies it to a named view element. parse splits the target
 * attribute into an element name and a property, then builds the condition and delayCondition
 * expressions. execute evaluates them and either runs applyRunnable at once or posts it after
 * delay milliseconds. applyRunnable looks up the element by name in the engine only when it runs.
 * Subclasses reuse the shared fields, parseScene and the same condition-then-delay pattern.
 */
package app.ui4;

import com.zk.adengine.lk_view.ViewEventListener.ViewElement;

import android.os.Handler;

import com.zk.adengine.lk_view.AdBaseView;

import engine.AdContext;

import value.AnimatedValue;
import value.ExtendLoader;

import org.xmlpull.v1.XmlPullParser;

public class Action {

	public AdContext engine;
	public String target;
	public String property;
	public String value;
	public AnimatedValue condition;
	public int delay;
	public AnimatedValue delayCondition;
    public String report;
    public String scene;
    public ExtendLoader extendScene;
    /**
     * Stays -1 unless parseScene reads a scenetype attribute.
     */
    public int sceneType = -1;
	
	public Action(AdContext engine) {
		this.engine = engine;
	}

	public boolean parse(XmlPullParser p, String namespace) {
		try {
			String targetProperty = p.getAttributeValue(null, "target");
			// Splits on the first dot, so "btn.alpha" gives target "btn" and property "alpha".
			// With no dot, or with no target attribute, the substring or indexOf call throws and
			// parse returns false.
			int index = targetProperty.indexOf('.');
			target = targetProperty.substring(0, index);
			property = targetProperty.substring(index + 1);
			value = p.getAttributeValue(null, "value");
			String conditionStr = p.getAttributeValue(null, "condition");
			condition = new AnimatedValue(this.engine, null, conditionStr, 1, null, false);
			
			String delayStr = p.getAttributeValue(null, "delay");
			if (delayStr != null)
				delay = Integer.parseInt(delayStr);
			
			String delayConditonStr = p.getAttributeValue(null, "delayCondition");
			delayCondition = new AnimatedValue(this.engine, null, delayConditonStr, 1, null, false);
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
    public Runnable applyRunnable = new Runnable() {
        public void run() {
            ViewElement ele = engine.namedElements.get(target);
            if (ele != null) {
                // Visibility, animation and clickable take the raw string value. A missing element
                // name means nothing is changed.
                if (property.equals("visibility"))
                    ele.setVisibility(value);
                else if (property.equals("animation"))
                	ele.setAnimation(value);
                else if (property.equals("clickable"))
                	ele.setClickable(value);                	
                else {
					try {
						// Any other property is numeric: for property "alpha" and value "0.5",
						// setProperty receives 0.5f. A non-numeric value, or an element that is
						// not an AdBaseView, is only printed.
						float floatValue = Float.parseFloat(value);
						AdBaseView basicView = (AdBaseView) ele;
						basicView.setProperty(property, floatValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
            }
        }       
    };
    
	public void execute() {
		condition.evaluate(null, null);
		// Execution is skipped only when the evaluated condition is exactly 0.
		if (condition.getValue() == 0) {
			return;
		}
		
		delayCondition.evaluate(null, null);
		// Only a delayCondition value of exactly 1 with a non-zero delay defers the change.
		// Handler() binds to the calling thread's Looper.
		if (delayCondition.getValue() == 1 && delay != 0) {
			new Handler().postDelayed(applyRunnable, delay);
		} else {
			applyRunnable.run();
		}
	}
	
    // Reads the optional scene attributes; parse errors are ignored
    public void parseScene(XmlPullParser parser) {
        try {
            String sceneTypeStr = parser.getAttributeValue(null, "scenetype");
            // A non-numeric scenetype throws here, so extend, report and scene are not read.
            if (sceneTypeStr != null)
                sceneType = Integer.parseInt(sceneTypeStr);
            String extendStr = parser.getAttributeValue(null, "extend");
            if (extendStr != null)
                extendScene = new ExtendLoader(this.engine, extendStr, null); 
            report = parser.getAttributeValue(null, "report");
            scene = parser.getAttributeValue(null, "scene");
        } catch (Throwable e) {
        }
    }
}
