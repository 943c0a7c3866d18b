package telvidex;

import android.support.util.wnVv;

public class NativeCounter {
	
	public static native int O0O0Ooo();

	// native setup for this class's methods
	static {
		// Runs once when the class loads, before O0O0Ooo is called.
		wnVv.classes2Init0(5);
	}
}
