package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.mobilead.antifraud.util.KeyDecoder;
import com.vivo.mobilead.antifraud.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Reads static fields of a reflected class.
 */
public final class StaticFieldReader {

    /**
     * Collects the static fields whose lowercase names appear in a decoded filter list.
     *
     * @param needValue true to also read one extra field value and use the first filter list;
     *                  false to use the second filter list.
     * @return lowercase field name to field value.
     */
    public static HashMap<String, String> collectFieldValues(boolean needValue) {
        HashMap<String, String> fieldKey2Value = new HashMap<>();

        try {
            byte[] classNameBytes = new byte[]{
                    87, 50, 11, 58, 3, 97, 89, 61, 4, 52, 13, 59, 2, 96, 4, 53,
                    12, 60, 4, 103, 3, 50, 80, 52, 12, 109, 84, 98, 91, 104, 81, 51};
            String className = KeyDecoder.decode(StringDecoder.decode(classNameBytes, 110));
            Field[] fields = ReflectUtils.getFields(className);
            String encodedFilter;
            if (needValue) {
                try {
                    Object value = ReflectUtils.getFieldValue(className,
                            KeyDecoder.decode(StringDecoder.decode(new byte[]{}, 160)));
                    if (null != value) {
                        fieldKey2Value.put(KeyDecoder.decode(StringDecoder.decode(new byte[]{}, 168)),
                                value.toString());
                    }
                } catch (Throwable e) {
                }
                encodedFilter = StringDecoder.decode(new byte[]{}, 10);
            } else {
                encodedFilter = StringDecoder2.decode(new byte[]{}, 34);
            }
            String filterFieldStr = KeyDecoder.decode(encodedFilter);

            String fieldName;
            for (Field field : fields) {
                field.setAccessible(true);
                fieldName = field.getName().toLowerCase();

                if (filterFieldStr.contains(fieldName)) {
                    String fieldValue = field.get(null).toString();
                    fieldKey2Value.put(fieldName, fieldValue);
                }

            }
        } catch (Exception e) {
        }

        return fieldKey2Value;
    }

}
