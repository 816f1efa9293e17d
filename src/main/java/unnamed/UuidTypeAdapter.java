/*
 * Converts UUIDs to and from their JSON string form for Gson, with JSON null and Java null mapping
 * to each other in both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.UUID;

public class UuidTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The null token is consumed so the reader moves past it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String nextString = reader.nextString();
        try {
            return UUID.fromString(nextString);
        } catch (IllegalArgumentException e) {
            // A malformed string goes to Assertions.fail with the text and the reader's previous
            // path; null comes back only if that call returns.
            Assertions.fail(nextString, "' as UUID; at path ", reader.getPreviousPath(), e);
            return null;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        UUID value = (UUID) obj;
        // A null UUID is written as a JSON null rather than a string.
        writer.value(value == null ? null : value.toString());
    }
}
