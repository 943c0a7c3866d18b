// Stand-in for the GDT protector's entry class yaq.gdtadv. Its bodies live in the protector's
// native library, which the project does not hold, so they stay native: a call throws
// UnsatisfiedLinkError.
package yaq;

public final class gdtadv {

    private gdtadv() {
    }

    public static native int getIresult(int id, int mode, Object... args);

    public static native float getFresult(int id, int mode, Object... args);

    public static native boolean getZresult(int id, int mode, Object... args);

    public static native void getVresult(int id, int mode, Object... args);

    public static native Object getobjresult(int id, int mode, Object... args);
}
