/*
 * Single-method contract with no arguments and no result, run through execute.
 */
package app.callback2;

public interface ClosableTask {
   void execute();
}
