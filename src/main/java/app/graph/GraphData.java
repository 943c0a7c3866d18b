/*
 * Holds a graph as Java fields with native accessors. GraphData keeps a label, depth, root index,
 * node list and JSON object. Each nested Node keeps maps of other nodes by string key, a list of
 * item nodes, string properties, integer sizes and positions, and a string attribute map. Every
 * method apart from the empty constructors is declared native, so its body runs in native code
 * rather than Java. Each class runs a static initializer that calls a native setup routine with a
 * fixed argument when the class is first initialized.
 */
package app.graph;

import android.support.util.wnVv;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class GraphData {

	/**
	 * The four node maps are ConcurrentHashMap and items is a CopyOnWriteArrayList, so threads can
	 * iterate them while others add entries without ConcurrentModificationException.
	 */
	public static class Node {
		public ConcurrentHashMap<String, Node> inputs;
		public ConcurrentHashMap<String, Node> outputs;
		public ConcurrentHashMap<String, Node> linkMap;
		public ConcurrentHashMap<String, Node> children;
		public int level;
		public CopyOnWriteArrayList<Node> items;
		public String type;
		public String label;
		public String title;
		public String text;
		public String group;
		public String color;
		public String summary;
		public int priority;
		public int count;
		public int width;
		public int height;
		public int order;
		public int top;
		public int left;
		public int depth;
		/**
		 * attributes is a plain HashMap, unlike the node collections, so concurrent writers need
		 * outside locking.
		 */
		public HashMap<String, String> attributes;

		// native setup for this class
		static {
			// Runs once on class initialization, before any Node method can be called; a failure
			// here stops the class from loading.
			wnVv.classesInit0(26);
		}

		/**
		 * Does no work, so every map, list and string starts null and every int 0 until assigned.
		 */
		public Node() {
		}

		/**
		 * None of these methods has a Java body; which field each one reads or writes is decided
		 * in native code, and calling one before the native side is ready throws
		 * UnsatisfiedLinkError.
		 */
		public native ConcurrentHashMap<String, Node> O0O0O0o0();

		public native void O0O0Ooo(String key, Node value);

		public native void O0OOOO0(String value);

		public native void O0OOOo0(int value);

		public native void O0OOo0O(int value);

		public native ConcurrentHashMap<String, Node> O0Oooo();

		public native void O0oo0O0(int value);

		public native void O0oo0oo(String value);

		public native int O0ooOOOO();

		public native String O0ooOOo0();

		public native ConcurrentHashMap<String, Node> O0ooo0OO();

		public native void OOO0(String value);

		public native void OOO0oo(int value);

		public native int OOOOo0OO();

		public native String OOOOooO();

		public native int OOo0O0oo();

		public native int OOo0oo0();

		public native ConcurrentHashMap<String, Node> OOoO();

		public native HashMap<String, String> OOoOo();

		public native void OOoOoo(ConcurrentHashMap<String, Node> map);

		public native void OOooOOo0(String value);

		public native void OOooooo0(ConcurrentHashMap<String, Node> map);

		public native void Oo0o(int value);

		public native int OoOoo();

		public native void Ooo0O0(int value);

		public native void OooO0o(int value);

		public native String OooooO0();

		public native void OooooOO(String key, Node value);

		public native void o0O0ooo0(ConcurrentHashMap<String, Node> map);

		public native void o0OOo(HashMap<String, String> attributes);

		public native int o0OOooo0();

		public native void o0OoOO(String value);

		public native void o0o0OOOO(CopyOnWriteArrayList<Node> items);

		public native void o0o0o0o(String value);

		public native void oO0oO(int value);

		public native void oOo0(ConcurrentHashMap<String, Node> map);

		public native int oOoO0();

		public native int oOoo0();

		public native void oo0oOO(int value);

		public native String ooO0();

		public native void ooO0O0OO(String value);

		public native void ooO0ooOO(String value);

		public native String ooOOo0oo();

		public native void ooOo0oo(String value);

		public native String oooOO();
	}

	public int depth;
	public String label;
	/**
	 * Public fields, so callers may set them directly as well as through the native methods.
	 */
	public List<Node> nodes;
	public JSONObject json;

	public int rootIndex;

	// native setup for this class
	static {
		// Runs once, when GraphData is first initialized, separately from Node's own setup.
		wnVv.classesInit0(149);
	}

	/**
	 * Leaves depth and rootIndex at 0 and label, nodes and json null.
	 */
	public GraphData() {

	}

	/**
	 * Declared native like Node's methods; parameter and return types are the only contract
	 * visible in Java.
	 */
	public native void O0O0O0o0(int value);

	public native JSONObject O0O0Ooo();

	public native void O0ooOOOO(List<Node> nodes);

	public native int OOO0();

	public native List<Node> OOOOooO();

	public native void OOo0O0oo(String label);

	public native void OOoO(int value);

	public native void OOoOo(JSONObject json);

	public native String OooooOO();

	public native int ooO0O0OO();

}
