/*
 * Merges IOExceptions from repeated attempts. The first becomes the cause, and each added one gets
 * its predecessor attached as suppressed. Example: built with A, then B and C are added; the cause
 * is A, the last is C, C suppresses B, and B suppresses A.
 */
package network;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 功能: 处理多io异常的整合和记录
 */
public final class MultiIOException extends Exception {

    public static final Method addSuppressedMethod;
    static {
        Method m;
        try {
            m =  Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
        } catch (Exception e) {
            m = null;
        }
        addSuppressedMethod = m;
    }

    public IOException lastException;

    public MultiIOException(IOException exception) {
        super(exception);
        lastException = exception;
    }

    public void addException(IOException e) {
        invokeAddSuppressed(e, lastException);
        lastException = e;
    }

    public final void invokeAddSuppressed(IOException e1, IOException e2) {
        if (addSuppressedMethod != null) {
            try {
                // Adding the current last exception again makes addSuppressed reject
                // self-suppression, and invoke wraps that in InvocationTargetException, which is
                // ignored here.
                addSuppressedMethod.invoke(e1, e2);
            } catch (InvocationTargetException | IllegalAccessException ignored) {
            }
        }
    }

    public IOException getLastException() {
        return lastException;
    }

}
