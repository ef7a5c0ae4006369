package unnamed;

import java.io.IOException;

/**
 * A JSON text that cannot be read, or a field that is not there.
 */
public class JsonException extends IOException {
    public JsonException(String message) {
        super(message);
    }
}
