/*
 * Parses a JSON object into two parallel vectors, keys and values in reading order, and writes
 * values back as JSON text. The constructor relies on the reader's peek, which consumes the next
 * non-blank character, and next, which steps back one, so a character can be checked and then
 * handed back when it begins a value. Nested objects and arrays come from readValue, which calls
 * back into this constructor with the same reader.
 */
package unnamed;

import java.util.Vector;

/**
 * A JSON object: its fields in the order they were read, and the writing of any value as JSON
 * text.
 */
public final class JsonEncoder {
    private Vector keys = new Vector();
    private Vector values = new Vector();

    public JsonEncoder(String text) throws JsonException {
        this(new JsonReader(text));
    }

    JsonEncoder(JsonReader reader) throws JsonException {
        if (reader.peek() != '{') {
            throw reader.syntaxError("A JSON object must begin with '{'");
        }
        // This peek consumes the character after '{'; an empty object ends here, otherwise next
        // puts it back for readValue.
        if (reader.peek() == '}') {
            return;
        }
        reader.next();
        for (;;) {
            Object key = reader.readValue();
            // The check itself consumes the ':' ahead of the value.
            if (!(key instanceof String) || reader.peek() != ':') {
                throw reader.syntaxError("Expected a key and ':'");
            }
            keys.addElement(key);
            values.addElement(reader.readValue());
            switch (reader.peek()) {
            case ',':
            // A ';' separates fields like ','; a '}' right after the separator is accepted, so
            // {"a":1,} reads as one field.
            case ';':
                if (reader.peek() == '}') {
                    return;
                }
                reader.next();
                continue;
            case '}':
                return;
            default:
                throw reader.syntaxError("Expected a ',' or '}'");
            }
        }
    }

    /**
     * Returns the field's value as text: a string as it is, any other value as JSON.
     */
    public String getField(String key) throws JsonException {
        // indexOf compares with equals, so for a repeated key the first one answers: {"a":1,"a":2}
        // gives "1".
        int i = keys.indexOf(key);
        if (i < 0) {
            throw new JsonException("No field " + key);
        }
        Object value = values.elementAt(i);
        return value instanceof String ? (String) value : encode(value);
    }

    public static String encode(Object value) throws JsonException {
        if (value == null) {
            return "null";
        }
        // A text such as 1e999 reads as an infinite Double and is refused here.
        if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
            throw new JsonException("JSON has no " + value);
        }
        if (!(value instanceof String)) {
            // Long, Boolean and nested JsonEncoder values are written through toString.
            return value.toString();
        }
        String s = (String) value;
        StringBuffer sb = new StringBuffer("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c < ' ') {
                String hex = "000" + Integer.toHexString(c);
                sb.append("\\u").append(hex.substring(hex.length() - 4));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("{");
        try {
            for (int i = 0; i < keys.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(encode(keys.elementAt(i))).append(':').append(encode(values.elementAt(i)));
            }
        } catch (JsonException e) {
            // A single value that cannot be written makes the whole text null.
            return null;
        }
        return sb.append('}').toString();
    }
}
