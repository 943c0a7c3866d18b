/*
 * Declares command lifecycle callbacks (start, parameter, error, finish), an init and a cancel
 * step, and the CommandSink to which commands go.
 */
package app.callback2;

import app.model.CommandSink;

public interface CommandHandler {
   void handleCommand(String command);

   void onCommandError(String error);

   void onCommandStart();

   void setCommandSink(CommandSink sink);

   void onCommandFinish();

   void cancel();

   void init();

   void onCommandParam(String param);
}
