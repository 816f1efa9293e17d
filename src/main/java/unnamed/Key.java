package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * A key: a type with its raw class (real Gson's TypeToken does the work), or a name, as a
 * preference key. Keys are equal when their types, or their names, are.
 */
public final class Key {
    public final TypeToken token;
    public final String name;

    public Key(Type type) {
        this.token = TypeToken.get(type);
        this.name = null;
    }

    public Key(String name) {
        this.token = null;
        this.name = name;
    }

    public static Key get(Type type) {
        return new Key(type);
    }

    public final Type getType() {
        return token.getType();
    }

    public final Class getRawType() {
        return token.getRawType();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Key)) {
            return false;
        }
        Key key = (Key) other;
        return Objects.equals(token, key.token) && Objects.equals(name, key.name);
    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : name.hashCode();
    }

    @Override
    public String toString() {
        return token != null ? token.toString() : name;
    }
}
