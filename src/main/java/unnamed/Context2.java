package unnamed;

import com.google.gson.Gson;

/**
 * The JSON converter with default settings; real Gson does the work.
 */
public class Context2 {
    public Gson gson;

    public Context2() {
        this(new Gson());
    }

    protected Context2(Gson gson) {
        this.gson = gson;
    }

    /** The JSON text of a value: a map becomes an object, a list an array, null "null". */
    public final String encode(Object value) {
        return gson.toJson(value);
    }
}
