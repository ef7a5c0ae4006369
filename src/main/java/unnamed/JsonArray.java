package unnamed;

import java.util.Vector;

/**
 * Represents a JSON array containing JSON values.
 */
public final class JsonArray {
    private Vector elements = new Vector();

    /**
     * Creates a new empty JsonArray.
     */
    public JsonArray() {
        super();
    }

    /**
     * Creates a new JsonArray parsed from a JsonReader.
     *
     * @param reader The JsonReader to parse.
     * @throws JsonException If a parse error occurs.
     */
    public JsonArray(JsonReader reader) throws JsonException {
        this();

        if (reader.peek() != '[') {
            throw reader.syntaxError("A JsonArray text must start with '['");
        }
        // An immediate ']' leaves the array empty.
        if (reader.peek() == ']') {
            return;
        }

        reader.next();
        for (;;) {
            // A ',' with no value before it stores null, so [,1] holds null then 1.
            if (reader.peek() == ',') {
                reader.next();
                // A missing value represents a null value.
                elements.addElement(null);
            } else {
                reader.next();
                elements.addElement(reader.readValue());
            }

            switch (reader.peek()) {
            case ',':
            // A ';' is accepted as an element separator, the same as ','.
            case ';':
                if (reader.peek() == ']') {
                    return;
                }
                reader.next();
                continue;
            case ']':
                return;
            default:
                throw reader.syntaxError("Expected a ',' or ']'");
            }
        }
    }

    /**
     * Encodes each element with JsonEncoder, putting the separator only between elements. An empty
     * array gives "".
     */
    private String joinElements(String separator) throws JsonException {
        int size = elements.size();
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < size; ++i) {
            if (i > 0) {
                s.append(separator);
            }
            s.append(JsonEncoder.encode(elements.elementAt(i)));
        }

        return s.toString();
    }

    /**
     * Returns a string encoding of this array.
     *
     * @return The string encoding.
     */
    public String toString() {
        // Any encoding failure makes this return null instead of throwing.
        try {
            return '[' + joinElements(",") + ']';
        } catch (Exception e) {
            return null;
        }
    }
}
