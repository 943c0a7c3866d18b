/*
 * Keeps the host's name-to-Variable map; every method locks the store. getValue, putValueAsync and
 * addListener create and register a missing variable on demand, while findVariable returns null
 * for it. addVariable keeps the first Variable given for a name, so the code that registers a name
 * first owns that instance.
 */
package app.xml;

import java.util.HashMap;

import engine.AdContext;

public class VariableStore {
   /**
    * Keyed by Variable.getName(); a later variable with the same name never replaces the stored
    * one.
    */
   public HashMap<String, Variable> variables = new HashMap();
   public AdContext host;

   public VariableStore(AdContext host) {
      this.host = host;
   }

   /**
    * Lets the anonymous Runnable in putValueAsync reach the host through the store passed to it.
    */
   public static AdContext getHost(VariableStore store) {
      return store.host;
   }

   public static HashMap getVariables(VariableStore store) {
      return store.variables;
   }

   /**
    * The names screen_height and screen_width return the host's dimension as float text, for
    * example 1920.0 becomes "1920.0", but only when it is nonzero. Otherwise they fall through to
    * an ordinary variable lookup. Any other unknown name is created and registered before its
    * value is read, and the parameter is reused to hold the result.
    */
   public synchronized String getValue(String name) {
      Variable variable;
      if("screen_height".equals(name) && this.host.getScreenHeight() != 0.0F) {
         name = "" + this.host.getScreenHeight();
      } else if("screen_width".equals(name) && this.host.getScreenWidth() != 0.0F) {
         name = "" + this.host.getScreenWidth();
      } else {
         variable = this.variables.get(name);
         if(variable == null) {
            variable = new Variable(this.host, name);
            this.addVariable(variable);
         }

         name = variable.getValue();
      }

      return name;
   }

   // Applies the value on the host's thread, posting to it when called from another thread.
   public synchronized void putValueAsync(final String name, final String value) {
      // The task takes the store lock again because, when posted, it runs after this method has
      // returned and released the lock.
      Runnable task = new Runnable() {
         public void run() {
            synchronized(VariableStore.this) {
               Variable variable = (Variable)VariableStore.getVariables(VariableStore.this).get(name);
               if(variable == null) {
                  variable = new Variable(VariableStore.getHost(VariableStore.this), name);
                  VariableStore.this.addVariable(variable);
               }

               variable.setValue(value);
            }
         }
      };
      // With no host the task runs at once on the caller's thread. When it is posted, a getValue
      // made right after can still return the old value.
      if(this.host != null && Thread.currentThread() != this.host.thread) {
         this.host.handler.post(task);
      } else {
         task.run();
      }

   }

   /**
    * Creating a missing variable here lets a listener attach before any value has been set.
    */
   public synchronized void addListener(String name, VariableListener listener) {
      Variable variable = this.variables.get(name);
      if(variable == null) {
         variable = new Variable(this.host, name);
         this.addVariable(variable);
      }

      variable.addListener(listener);
   }

   public synchronized Variable findVariable(String name) {
      return this.variables.get(name);
   }

   /**
    * When the name is already present, the argument is dropped, so callers that need the shared
    * instance look it up with findVariable first.
    */
   public synchronized void addVariable(Variable variable) {
      if(this.variables.get(variable.getName()) == null) {
         this.variables.put(variable.getName(), variable);
      }

   }

   /**
    * Listeners stay on the removed Variable objects, so a variable created for the same name after
    * this starts with none.
    */
   public synchronized void clear() {
      this.variables.clear();
   }
}
