/*
 * Assigns the result of an expression to a named engine variable, gated by a condition and an
 * optional delay as in the base action. parse reads no scene attributes. The expression is
 * evaluated only when assignRunnable runs.
 */
package app.ui4;

import android.os.Handler;

import engine.AdContext;

import value.AnimatedValue;

import org.xmlpull.v1.XmlPullParser;

public class VariableAction extends Action {
	
	public String variableName;
	public String expression;
	public AnimatedValue valueExpression;

	public VariableAction(AdContext engine) {
		super(engine);	
	}

	@Override
	public boolean parse(XmlPullParser p, String namespace) {
		try {
			variableName = p.getAttributeValue(null, "name");
			expression = p.getAttributeValue(null, "expression");
			valueExpression = new AnimatedValue(engine, null, expression, 0, null, false);
			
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
	
	public Runnable assignRunnable = new Runnable() {
		public void run() {
			// Evaluating inside the runnable means a delayed assignment uses the values current
			// when it fires, not when execute was called.
			valueExpression.evaluate(null, null);
			// String concatenation turns the numeric result into the text that setVariable stores.
			String assignValue = "" + valueExpression.getValue();
			engine.setVariable(variableName, assignValue);
		}
	};	

    @Override
    public void execute() {
    	condition.evaluate(null, null);
        if (condition.getValue() == 0)
            return;
    	
        delayCondition.evaluate(null, null);
        if (delayCondition.getValue() == 1 && delay != 0) {
            // Handler() binds to the calling thread's Looper, unlike the main-Looper handler in
            // CommandAction.
            new Handler().postDelayed(assignRunnable, delay);
        } else {
        	assignRunnable.run(); 
        }
    }
}
