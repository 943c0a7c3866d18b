package value;

import java.util.ArrayList;

import app.xml.VariableListener;

import engine.AdContext;

/**
 * A text of an XML scene in which each "@name" is replaced by the text of that variable. It is
 * resolved when created and again whenever one of those variables changes; the callback hears of
 * each new text.
 */
public class ExtendLoader implements VariableListener {

    public interface ExtendCallback {
        void onExtend(String value);
    }

    public AdContext context;
    public String source;
    public String value;
    public ExtendCallback callback;

    public ExtendLoader(AdContext context, String source, ExtendCallback callback) {
        this.context = context;
        this.source = source;
        this.callback = callback;
        for (String variable : names(source)) {
            context.variableStore.addListener(variable, this);
        }
        value = resolve();
    }

    // The text with its variables filled in.
    public String getValue() {
        return value;
    }

    // The text as written in the scene.
    public String getSource() {
        return source;
    }

    @Override
    public void onVariableChanged(String name, String newValue) {
        String resolved = resolve();
        if (resolved.equals(value)) {
            return;
        }
        value = resolved;
        if (callback != null) {
            callback.onExtend(value);
        }
    }

    public final String resolve() {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < source.length()) {
            char c = source.charAt(i);
            int end = i + 1;
            while (c == '@' && end < source.length() && isNameChar(source.charAt(end))) {
                end++;
            }
            if (c == '@' && end > i + 1) {
                String stored = context.variableStore.getValue(source.substring(i + 1, end));
                sb.append(stored != null ? stored : "");
                i = end;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    public static ArrayList<String> names(String text) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '@') {
                int end = i + 1;
                while (end < text.length() && isNameChar(text.charAt(end))) {
                    end++;
                }
                if (end > i + 1) {
                    result.add(text.substring(i + 1, end));
                }
                i = end - 1;
            }
        }
        return result;
    }

    public static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }
}
