package app.exposure;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import app.resolve.ResultResolver;

/**
 * Assembles a {@link ParamBundle}: the real values win over the fallback ones field by field, and
 * the text of a bundle is a JSON object of its non-empty fields with the requested type.
 */
public class DefaultResolver implements ResultResolver {
    private static final List<Field> FIELDS = new ArrayList<>();

    static {
        for (Field field : ParamBundle.class.getFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                FIELDS.add(field);
            }
        }
    }

    private static String get(Field field, ParamBundle bundle) {
        try {
            return (String) field.get(bundle);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    @Override
    public String readText(ParamBundle request, int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            for (Field field : FIELDS) {
                String value = get(field, request);
                if (!TextUtils.isEmpty(value)) {
                    json.put(field.getName(), value);
                }
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** Adds "partKey.field=value" for each non-empty field of the request. */
    @Override
    public void collectInto(String partKey, ParamBundle request, List<String> tags) {
        if (request == null || tags == null) {
            return;
        }
        for (Field field : FIELDS) {
            String value = get(field, request);
            if (!TextUtils.isEmpty(value)) {
                tags.add(partKey + "." + field.getName() + "=" + value);
            }
        }
    }

    /** Each field from the primary data, or from the fallback where the primary one is empty. */
    @Override
    public ParamBundle buildRequest(ParamBundle primary, ParamBundle fallback, String exKey) {
        if (primary == null || fallback == null) {
            return primary != null ? primary : fallback;
        }
        ParamBundle merged = new ParamBundle();
        for (Field field : FIELDS) {
            String value = get(field, primary);
            try {
                field.set(merged, TextUtils.isEmpty(value) ? get(field, fallback) : value);
            } catch (IllegalAccessException ignored) {
            }
        }
        return merged;
    }
}
