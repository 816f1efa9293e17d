package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes JSON through a real Gson JsonWriter.
 */
public class JsonOutput {
    public final JsonWriter out;

    public JsonOutput(JsonWriter out) {
        this.out = out;
    }

    public final void nullValue() throws IOException {
        out.nullValue();
    }

    public final void beginArray() throws IOException {
        out.beginArray();
    }

    public final void endArray() throws IOException {
        out.endArray();
    }

    public final void value(String value) throws IOException {
        out.value(value);
    }
}
