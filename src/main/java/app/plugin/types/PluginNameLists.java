package app.plugin.types;

/**
 * Template keys whose values may name plugin-backed views: single names, and keys that may hold a
 * list of names. The first commit names none, so both lists are empty.
 */
public class PluginNameLists {

    public static final String[] singleTypes = {};

    public static final String[] multiTypes = {};
}
