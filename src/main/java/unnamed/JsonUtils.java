/*
 * Reads text as one JSON value and turns JSON trees into plain Java values. parse reads with a
 * strict reader and then requires the end of the document. Any parser or I/O failure is wrapped in
 * InvalidJsonException. toValue converts recursively, keeping array and member order.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Strict JSON reading for the map's arguments, and JSON values as plain Java values.
 */
public final class JsonUtils {
    // One complete JSON value, read strictly; null text, trailing text and lenient forms fail.
    public static JsonElement parse(String text) throws InvalidJsonException {
        if (text == null) {
            throw new InvalidJsonException("No JSON text.", null);
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setStrictness(Strictness.STRICT);
            JsonElement element = JsonParser.parseReader(reader);
            // Text after the value is rejected; a failure raised here or by the reader becomes
            // InvalidJsonException.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new InvalidJsonException("Text after the JSON value.", null);
            }
            return element;
        } catch (RuntimeException | IOException e) {
            // Keeps the underlying message and the exception as its cause.
            throw new InvalidJsonException(e.getMessage(), e);
        }
    }

    // null, Boolean, Double, String, Object[] for an array, Map for an object.
    public static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            // Nested arrays become nested Object[] in the same order.
            Object[] values = new Object[array.size()];
            for (int index = 0; index < values.length; index++) {
                values[index] = toValue(array.get(index));
            }
            return values;
        }
        if (element.isJsonObject()) {
            // LinkedHashMap keeps the object's members in their JSON order.
            Map values = new LinkedHashMap();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                values.put(entry.getKey(), toValue(entry.getValue()));
            }
            return values;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            // Every number becomes a Double, so 3 comes back as 3.0.
            return primitive.getAsDouble();
        }
        // Any remaining primitive is a string.
        return primitive.getAsString();
    }
}
