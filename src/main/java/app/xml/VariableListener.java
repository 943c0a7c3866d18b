/*
 * Single callback that receives a variable's name and its value as a string.
 */
package app.xml;

public interface VariableListener {
   void onVariableChanged(String name, String value);
}
