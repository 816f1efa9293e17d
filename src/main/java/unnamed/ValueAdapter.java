package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Converts values of one type to and from JSON. toGson gives the same adapter as a real Gson
 * TypeAdapter, and of wraps a real one.
 */
public abstract class ValueAdapter {
    /** A URL or host adapter may fail with its own exceptions; any other read failure is a JsonReadException. */
    public abstract Object read(JsonInput reader) throws MalformedURLException, UnknownHostException, JsonReadException;

    public abstract void write(JsonOutput writer, Object value) throws IOException;

    public TypeAdapter toGson() {
        return new TypeAdapter() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                ValueAdapter.this.write(new JsonOutput(out), value);
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                return ValueAdapter.this.read(new JsonInput(in));
            }
        };
    }

    public static ValueAdapter of(final TypeAdapter adapter) {
        return new ValueAdapter() {
            @Override
            public Object read(JsonInput reader) throws MalformedURLException, UnknownHostException, JsonReadException {
                try {
                    return adapter.read(reader.in);
                } catch (MalformedURLException | UnknownHostException | JsonReadException e) {
                    throw e;
                } catch (IOException e) {
                    throw new JsonReadException(e.getMessage(), e);
                }
            }

            @Override
            public void write(JsonOutput writer, Object value) throws IOException {
                adapter.write(writer.out, value);
            }

            @Override
            public TypeAdapter toGson() {
                return adapter;
            }
        };
    }
}
