// Stand-in for the protector's runtime, whose native library the project does not hold.
// It registers nothing: classes that call it load, and their native methods stay unimplemented.
package android.support.util;

public final class wnVv {

    private wnVv() {
    }

    public static void classesInit0(int index) {
    }

    public static void classes2Init0(int index) {
    }

    public static void classes3Init0(int index) {
    }
}
