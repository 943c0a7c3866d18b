/*
 * Loads, plays or changes the volume of a named media resource, driven by play, sound and reset
 * expressions built at parse time. execute reads their values without evaluating them and does not
 * use the inherited condition or delay.
 */
package app.ui4;

import engine.AdContext;

import value.AnimatedValue;

import org.xmlpull.v1.XmlPullParser;

public class MediaAction extends Action {

    public String resourceName;
	public String src;
	public AnimatedValue playCondition;
	public AnimatedValue resetCondition;
	public AnimatedValue soundCondition;
    
    public MediaAction(AdContext engine) {
		super(engine);
	}

	@Override
	public boolean parse(XmlPullParser p, String namespace) {
		try {
		    resourceName = p.getAttributeValue(null, "name");
			src = p.getAttributeValue(null, "src");
			playCondition = new AnimatedValue(this.engine, "play", 
					p.getAttributeValue(null, "play"), -1, null, false);
            soundCondition = new AnimatedValue(this.engine, "sound", 
                    p.getAttributeValue(null, "sound"), -1, null, false);
			resetCondition = new AnimatedValue(this.engine, "reset", 
					p.getAttributeValue(null, "reset"), 1, null, false);
            parseScene(p);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void execute() {
	    // A sound value other than -1 means a volume change only. The volume is stored and applied
	    // to the media, and nothing is loaded or played.
	    if (soundCondition.getValue() != -1) {
	        float soundVolume = soundCondition.getValue();
            this.engine.setMediaVolume(resourceName, soundVolume);
            this.engine.updateMediaSound(resourceName, soundVolume);
	    } else {
            // With src, the media is loaded from basePath plus src along with its scene data and
            // then always started. Without src, the play value decides whether existing media
            // plays. Reset is true only for a value of exactly 1.
            if (src != null) {
                this.engine.loadMedia(resourceName, engine.basePath + src, scene, sceneType,
                        extendScene != null ? extendScene.getSource() : "", report);
                this.engine.playMedia(resourceName, true, resetCondition.getValue() == 1);
            } else {
                this.engine.playMedia(resourceName, playCondition.getValue() == 1, resetCondition.getValue() == 1);
            }
	    }
	}
}
