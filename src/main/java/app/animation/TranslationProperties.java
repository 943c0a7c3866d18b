/*
 * Exposes X and Y translation as animatable float properties of a BaseView. Reads come from its
 * view, and writes go through applyTranslation.
 */
package app.animation;

import android.util.Property;
import android.view.View;

import dynamic.view.BaseView;

public class TranslationProperties extends TimelineStep.Properties {

	public TranslationProperties() {

	}
	
	public final Property<BaseView, Float> translationXProperty = new Property<BaseView, Float>(Float.class, "translationX") {

		@Override
		public Float get(BaseView object) {
    		// Without a view, the getter reports 0. The setter passes null for the axis it leaves
    		// alone.
    		View view = object.getView();
    		return view == null ? 0 : view.getTranslationX();
		}

		@Override
		public void set(BaseView object, Float value) {
			object.applyTranslation(value, null);
		}
    }; 
	
	public final Property<BaseView, Float> translationYProperty = new Property<BaseView, Float>(Float.class, "translationY") {
		
		@Override
		public Float get(BaseView object) {
    		View view = object.getView();
    		return view == null ? 0 : view.getTranslationY();
		}

		@Override
		public void set(BaseView object, Float value) {
			object.applyTranslation(null, value);
		}
    }; 
}
