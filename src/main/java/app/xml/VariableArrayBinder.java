/*
 * Parses a VarArray element, in which Var children name variables with index expressions and Item
 * children list the values those indexes choose from. Items containing "@" are resolved through an
 * ExtendLoader: its current value holds the position until onExtend delivers a match. At the
 * closing tag, each Var gets an AnimatedValue that watches its index, and onValueChanged copies
 * the chosen item into the variable. Variables come from the host's VariableStore and are created
 * there if they are missing, so other code sees the values set here. Two pairs of lists share
 * positions: varList with indexList and arrayBindings, and valueList with bindingList.
 */
package app.xml;

import java.util.ArrayList;

import value.AnimatedValue;
import value.ExtendLoader;
import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VariableArrayBinder implements AnimatedValue.ValueListener, ExtendLoader.ExtendCallback {
   /**
    * Holds one entry per Item at the same position as valueList: null for a literal value, the
    * loader for an "@" value.
    */
   public ArrayList<ExtendLoader> bindingList;
   /**
    * Filled only at the closing tag, one entry per Var in varList order, so get(i) belongs to
    * varList entry i.
    */
   public ArrayList<AnimatedValue> arrayBindings;
   public AdContext host;
   /**
    * Holds the raw index attribute of each Var, in varList order; it is evaluated only once its
    * AnimatedValue is created.
    */
   public ArrayList<String> indexList;
   /**
    * Holds the candidate values selected by position; an index of 0 picks the first Item.
    */
   public ArrayList<String> valueList;
   /**
    * Comes from the VarArray type attribute and is copied onto every Var in the element.
    */
   public String varType;
   public ArrayList<Variable> varList;

   public VariableArrayBinder(AdContext host) {
      this.host = host;
      this.varList = new ArrayList();
      this.indexList = new ArrayList();
      this.valueList = new ArrayList();
      this.bindingList = new ArrayList();
      this.arrayBindings = new ArrayList();
   }

   /**
    * Returns true only at the closing VarArray tag. The end of the document or any exception,
    * caught as XmlPullParserException or Throwable, gives false with no bindings created.
    */
   public boolean parseVarArray(XmlPullParser parser) {
      this.varType = parser.getAttributeValue((String)null, "type");

      try {
         // Parser events: 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
         for(int event = parser.next(); event != 1; event = parser.next()) {
            if(event != 2) {
               // The closing name is fixed as "VarArray", so the Var and Item end tags are passed
               // over.
               if(event == 3 && parser.getName().equals("VarArray")) {
                  // Each variable follows its "<name>.index" expression into the value list
                  for(int i = 0; i < this.varList.size(); ++i) {
                     Variable variable = (Variable)this.varList.get(i);
                     // The ".index" suffix is what onValueChanged strips to find this variable
                     // again.
                     this.arrayBindings.add(new AnimatedValue(this.host, variable.getName() + ".index", (String)this.indexList.get(i), 0.0F, this, false));
                     // The index the scene gives is applied now; later changes come to onValueChanged.
                     this.onValueChanged(variable.getName() + ".index", this.arrayBindings.get(i).getValue());
                  }

                  return true;
               }
            } else if(parser.getName().equals("Var")) {
               String name = parser.getAttributeValue((String)null, "name");
               // An existing variable is reused so that its listeners and other readers see the
               // values chosen here.
               Variable variable = this.host.variableStore.findVariable(name);
               if(variable == null) {
                  variable = new Variable(this.host, name);
                  this.host.variableStore.addVariable(variable);
               }

               // Set even on a reused variable, so the array's type replaces any earlier one.
               variable.type = this.varType;
               this.varList.add(variable);
               this.indexList.add(parser.getAttributeValue((String)null, "index"));
            } else if(parser.getName().equals("Item")) {
               String value = parser.getAttributeValue((String)null, "value");
               // An Item with no value attribute makes contains throw, which the Throwable handler
               // turns into a false result.
               if(!value.contains("@")) {
                  this.valueList.add(value);
                  // The null placeholder keeps bindingList in step with valueList, so a position
                  // found in one is valid in the other.
                  this.bindingList.add((ExtendLoader)null);
               } else {
                  ExtendLoader loader = new ExtendLoader(this.host, value, this);
                  // The loader's current value holds this position until onExtend replaces it.
                  this.valueList.add(loader.getValue());
                  this.bindingList.add(loader);
               }
            }
         }
      } catch (XmlPullParserException e) {
         e.printStackTrace();
      } catch (Throwable e) {
         e.printStackTrace();
      }

      return false;
   }

   @Override
   public void onExtend(String value) {
      int index = 0;

      for(ExtendLoader loader : this.bindingList) {
         if(loader != null && loader.getValue().equals(value)) {
            // Removing and then inserting at the same index replaces the entry without shifting
            // later positions.
            this.valueList.remove(index);
            this.valueList.add(index, value);
            break;
         }

         ++index;
      }

      // Every binding is applied again because it cannot be told which variables point at the
      // changed position.
      for(AnimatedValue binding : this.arrayBindings) {
         this.onValueChanged(binding.name, binding.getValue());
      }

   }

   @Override
   public void onValueChanged(String name, float index) {
      String varName = name.substring(0, name.lastIndexOf('.'));

      for(Variable variable : this.varList) {
         if(variable.getName().equals(varName) && index >= 0.0F && index < (float)this.valueList.size()) {
            variable.setValue((String)this.valueList.get((int)index));
            break;
         }
      }

   }
}
