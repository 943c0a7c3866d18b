/*
 * Walks an XML pull parser until the closing tag named by the caller and hands each
 * ContentProviderBinder or SensorBinder start tag to a new binder of that kind. The parser is
 * shared, so each binder reads its own element's children and the loop then continues past them.
 * The result is true only when the closing tag is reached; the end of the document or any
 * exception gives false.
 */
package app.xml;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class BinderParser {
   public AdContext host;

   public BinderParser(AdContext host) {
      this.host = host;
   }

   public boolean parseContent(XmlPullParser parser, String endTag) {
      boolean result;
      try {
         // Parser events: 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
         while(true) {
            int event = parser.next();
            if(event == 1) {
               break;
            }

            if(event != 2) {
               // End tags of nested elements with other names are passed over; only the requested
               // name ends the walk.
               if(event == 3 && parser.getName().equals(endTag)) {
                  return true;
               }
            } else {
               // Start tags with any other name are ignored, but their children are still read by
               // this loop.
               if(parser.getName().equals("ContentProviderBinder")) {
                  (new ContentProviderBinder(this.host)).parse(parser, "ContentProviderBinder");
               } else if(parser.getName().equals("SensorBinder")) {
                  (new SensorBinder(this.host)).parseSensor(parser, "SensorBinder");
               }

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
