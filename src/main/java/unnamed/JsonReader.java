package unnamed;

/**
 * Reads JSON values from a string, one character at a time.
 */
public final class JsonReader {
    private String text;
    private int index = 0;

    public JsonReader(String text) {
        this.text = text;
    }

    /**
     * Consumes and returns the next character that is not blank, or 0 at the end of the text.
     */
    public char peek() {
        while (index < text.length()) {
            char c = text.charAt(index++);
            if (c > ' ') {
                return c;
            }
        }
        return 0;
    }

    /**
     * Steps back one character, so the last one consumed is read again.
     */
    public void next() {
        if (index > 0) {
            index--;
        }
    }

    public JsonException syntaxError(String message) {
        return new JsonException(message + " at character " + index);
    }

    /**
     * Reads the next value: a String, a Long or Double, a Boolean, null, a JsonEncoder for an
     * object or a JsonArray for an array.
     */
    public Object readValue() throws JsonException {
        char c = peek();
        if (c == '"' || c == '\'') {
            return readString(c);
        }
        next();
        if (c == '{') {
            return new JsonEncoder(this);
        }
        if (c == '[') {
            return new JsonArray(this);
        }
        int start = index;
        while (index < text.length() && ",;:]}/\"[{ \t\r\n".indexOf(text.charAt(index)) < 0) {
            index++;
        }
        String word = text.substring(start, index);
        if (word.length() == 0) {
            throw syntaxError("Missing value");
        }
        if (word.equals("true")) {
            return Boolean.TRUE;
        }
        if (word.equals("false")) {
            return Boolean.FALSE;
        }
        if (word.equals("null")) {
            return null;
        }
        try {
            if (word.indexOf('.') >= 0 || word.indexOf('e') >= 0 || word.indexOf('E') >= 0) {
                return Double.valueOf(word);
            }
            return Long.valueOf(word);
        } catch (NumberFormatException e) {
            throw syntaxError("Bad value " + word);
        }
    }

    private String readString(char quote) throws JsonException {
        StringBuffer sb = new StringBuffer();
        while (index < text.length()) {
            char c = text.charAt(index++);
            if (c == quote) {
                return sb.toString();
            }
            if (c == '\\' && index < text.length()) {
                c = text.charAt(index++);
                if (c == 'n') {
                    c = '\n';
                } else if (c == 't') {
                    c = '\t';
                } else if (c == 'r') {
                    c = '\r';
                } else if (c == 'b') {
                    c = '\b';
                } else if (c == 'f') {
                    c = '\f';
                } else if (c == 'u' && index + 4 <= text.length()) {
                    try {
                        c = (char) Integer.parseInt(text.substring(index, index + 4), 16);
                    } catch (NumberFormatException e) {
                        throw syntaxError("Bad escape");
                    }
                    index += 4;
                }
            }
            sb.append(c);
        }
        throw syntaxError("Unterminated string");
    }
}
