package app.tls;

import javax.security.auth.x500.X500Principal;

/**
 * Reads one attribute out of a certificate subject, from its RFC 2253 text form: attributes are
 * split on unescaped commas (or plus signs), quoted values and backslash escapes are undone, and
 * the first match (the most specific one in RFC 2253 order) is returned.
 */
public final class X500NameParser {
    private final String dn;

    public X500NameParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
    }

    /** The value of the first attribute whose type equals {@code type}, ignoring case; else null. */
    public String findAttribute(String type) {
        int pos = 0;
        int length = dn.length();
        while (pos < length) {
            int eq = dn.indexOf('=', pos);
            if (eq < 0) {
                return null;
            }
            String attrType = dn.substring(pos, eq).trim();
            StringBuilder value = new StringBuilder();
            int i = eq + 1;
            boolean quoted = i < length && dn.charAt(i) == '"';
            if (quoted) {
                i++;
            }
            for (; i < length; i++) {
                char c = dn.charAt(i);
                if (c == '\\' && i + 1 < length) {
                    i++;
                    value.append(dn.charAt(i));
                } else if (quoted && c == '"') {
                    quoted = false;
                } else if (!quoted && (c == ',' || c == '+')) {
                    break;
                } else {
                    value.append(c);
                }
            }
            if (attrType.equalsIgnoreCase(type)) {
                return value.toString();
            }
            pos = i + 1;
        }
        return null;
    }
}
