/*
 * Declares key-value writes, attribute writes, key removal and a flush of pending data.
 */
package app.callback2;

public interface DataSink {
   void flush();

   void putValue(String key, String value);

   void putAttribute(String key, String value);

   void removeKey(String key);
}
