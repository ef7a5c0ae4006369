/*
 * Checks the JSON classes. JsonEncoder parses an object and gives each field back as text,
 * JsonArray reads an array from a JsonReader, and toString writes the parsed value back. Bad input
 * or a missing field raises JsonException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonTest {

    @Test
    public void objectGivesFieldsAsTextAndWritesBack() throws Exception {
        String text = "{\"url\":\"http://a/b\",\"n\":5,\"found\":true,\"ad\":{\"sizes\":[240,50]},\"none\":null,\"t\":\"a\\\"b\\n\"}";
        JsonEncoder json = new JsonEncoder(text);
        assertEquals("http://a/b", json.getField("url"));
        assertEquals("5", json.getField("n"));
        assertEquals("true", json.getField("found"));
        // A nested object comes back as its compact JSON text, and a null field as the text
        // "null".
        assertEquals("{\"sizes\":[240,50]}", json.getField("ad"));
        assertEquals("null", json.getField("none"));
        // getField decodes the escapes, yet toString re-escapes them, so the whole input comes
        // back unchanged.
        assertEquals("a\"b\n", json.getField("t"));
        assertEquals(text, json.toString());
    }

    @Test
    public void arraysEmptyMissingElementsAndSemicolons() throws Exception {
        assertEquals("[]", new JsonArray(new JsonReader(" [ ] ")).toString());
        // A missing element before a comma reads as null; semicolons separate elements like
        // commas, and spaces are dropped.
        assertEquals("[null,1]", new JsonArray(new JsonReader("[,1]")).toString());
        assertEquals("[1,\"a\",[2.5],{}]", new JsonArray(new JsonReader("[1; \"a\" ;[2.5], {}]")).toString());
    }

    @Test
    public void syntaxErrorsAndMissingFieldsThrow() throws Exception {
        String[] bad = {"[1 2]", "{\"a\" 1}", "[\"open", "{\"a\":}", "x"};
        for (String text : bad) {
            try {
                // Text starting with [ goes to JsonArray; the rest, including "x", goes to
                // JsonEncoder.
                if (text.startsWith("[")) {
                    new JsonArray(new JsonReader(text));
                } else {
                    new JsonEncoder(text);
                }
                fail("no error for " + text);
            } catch (JsonException e) {
            }
        }
        try {
            new JsonEncoder("{}").getField("isAdFound");
            fail("no error for a missing field");
        } catch (JsonException e) {
        }
    }
}
