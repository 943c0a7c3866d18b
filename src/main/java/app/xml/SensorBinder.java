/*
 * Reads one SensorBinder element: its type attribute, and then Variable children that place names
 * into a four-slot array by their index attribute. At the element's closing tag it passes the type
 * and the array to the host's sensorBinding and returns true. If the document ends or any
 * exception occurs, it returns false and bindSensor is never called.
 */
package app.xml;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class SensorBinder {
   public AdContext host;
   /**
    * Has four slots filled by index; a slot that no Variable names stays null when it is passed
    * on.
    */
   public String[] variables;

   public SensorBinder(AdContext host) {
      this.host = host;
      this.variables = new String[4];
   }

   public boolean parseSensor(XmlPullParser parser, String endTag) {
      // Read before next() because the attribute belongs to the start tag the parser is on now.
      String type = parser.getAttributeValue((String)null, "type");

      boolean result;
      try {
         // Parser events: 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
         while(true) {
            int event = parser.next();
            if(event == 1) {
               break;
            }

            if(event != 2) {
               if(event == 3 && parser.getName().equals(endTag)) {
                  this.host.sensorBinding.bindSensor(type, this.variables);
                  return true;
               }
            } else if(parser.getName().equals("Variable")) {
               // For example index="2" name="x" puts "x" into slot 2. An index outside 0 to 3, or
               // a missing or non-numeric index, throws; the catch below then returns false.
               this.variables[Integer.parseInt(parser.getAttributeValue((String)null, "index"))] = parser.getAttributeValue((String)null, "name");
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         result = false;
         return result;
      }

      result = false;
      return result;
   }
}
