package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads JSON through a real Gson JsonReader. peek gives the token as a code: 1 begin array, 2 end
 * array, 3 begin object, 4 end object, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end of
 * document. JSON that cannot be read (malformed, or the source failing) fails with
 * JsonReadException.
 */
public class JsonInput {
    public final JsonReader in;

    public JsonInput(JsonReader in) {
        this.in = in;
    }

    public final int peek() throws JsonReadException {
        try {
            return in.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonReadException(e.getMessage(), e);
        }
    }

    public final void beginArray() throws JsonReadException {
        try {
            in.beginArray();
        } catch (IOException e) {
            throw new JsonReadException(e.getMessage(), e);
        }
    }

    public final void endArray() throws JsonReadException {
        try {
            in.endArray();
        } catch (IOException e) {
            throw new JsonReadException(e.getMessage(), e);
        }
    }

    public final boolean hasNext() throws JsonReadException {
        try {
            return in.hasNext();
        } catch (IOException e) {
            throw new JsonReadException(e.getMessage(), e);
        }
    }

    public final void nextNull() throws JsonReadException {
        try {
            in.nextNull();
        } catch (IOException e) {
            throw new JsonReadException(e.getMessage(), e);
        }
    }

    public final String nextString() throws JsonReadException {
        try {
            return in.nextString();
        } catch (IOException e) {
            throw new JsonReadException(e.getMessage(), e);
        }
    }

    public final String getPath() {
        return in.getPath();
    }

    public final String getPreviousPath() {
        return in.getPreviousPath();
    }
}
