/*
 * Reads the Variable children of a scene XML element and, once its end tag is reached, queries the
 * element's uri. The first row of the result is copied into the host's scene variables. Names and
 * columns are kept in two parallel lists, paired by index.
 */
package app.xml;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

/**
 * Copies the first row of a content provider query ("uri") into scene variables: each
 * &lt;Variable name="..." column="..."/&gt; child gets that column's text.
 */
public class ContentProviderBinder {
    public AdContext host;
    public String uri;
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> columns = new ArrayList<>();

    public ContentProviderBinder(AdContext host) {
        this.host = host;
    }

    public boolean parse(XmlPullParser parser, String endTag) {
        try {
            uri = parser.getAttributeValue(null, "uri");
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                // Variable tags are taken at any depth before the end tag. Name and column are
                // added together so the two lists stay the same length.
                if (event == XmlPullParser.START_TAG && parser.getName().equals("Variable")) {
                    names.add(parser.getAttributeValue(null, "name"));
                    columns.add(parser.getAttributeValue(null, "column"));
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                    // The query runs inside parse's try block. A failure there is printed, and
                    // parse returns false, even though some variables may already have been set.
                    query();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void query() {
        if (uri == null || columns.isEmpty()) {
            return;
        }
        // The projection is exactly the listed columns. With no selection, all rows match, but
        // only the first is read.
        Cursor cursor = host.context.getContentResolver().query(Uri.parse(uri),
                columns.toArray(new String[0]), null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < names.size(); i++) {
                    // getColumnIndexOrThrow throws when a listed column is missing from the
                    // result, which stops the loop partway through.
                    host.setVariable(names.get(i), cursor.getString(cursor.getColumnIndexOrThrow(columns.get(i))));
                }
            }
        } finally {
            // The finally block closes the cursor even when reading a column throws.
            cursor.close();
        }
    }
}
