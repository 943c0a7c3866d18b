package telvidex;

import android.support.util.wnVv;
import android.util.Pair;

public class NativeLookup {
	
	public static native Pair<Integer, Integer> O0O0Ooo(String path);

	// native setup for this class's methods
	static {
		// Runs once on class load, ahead of any O0O0Ooo call.
		wnVv.classes2Init0(258);
	}
}
