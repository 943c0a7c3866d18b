/*
 * Preloads a sound file during parsing and plays it through the controller on every execute, with
 * no condition or delay check.
 */
package app.ui4;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class SoundAction extends Action {

	public String soundName;
	public float volume;
	public boolean loop;
	public boolean keepCurrent;
	
	public SoundAction(AdContext engine) {
		super(engine);
		// Defaults used when the volume, loop or keepCur attributes are absent.
		volume = 1;
		loop = false;
		keepCurrent = false;
	}

	@Override
	public boolean parse(XmlPullParser p, String namespace) {
		try {
			// 解析标签内的属性，sound属性不能为空
			soundName = p.getAttributeValue(null, "sound");
			if (soundName == null)
			{
				return false;
			}
			soundName = this.engine.basePath + soundName;	
			// Loading happens before the optional attributes are parsed. A bad volume therefore
			// still leaves the sound loaded while parse returns false.
			engine.controller.loadSound(soundName);
			
			String volumeStr = p.getAttributeValue(null, "volume");
			if (volumeStr != null)
			{
				volume = Float.parseFloat(volumeStr);
			}
			
			String loopStr = p.getAttributeValue(null, "loop");
			if (loopStr != null)
			{
				// parseBoolean yields true only for "true" in any letter case.
				loop = Boolean.parseBoolean(loopStr);
			}

            String keepCurStr = p.getAttributeValue(null, "keepCur");
            if (keepCurStr != null)
                keepCurrent = Boolean.parseBoolean(keepCurStr);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void execute() {
		engine.controller.playSound(soundName, volume, loop, keepCurrent);
	}
}
