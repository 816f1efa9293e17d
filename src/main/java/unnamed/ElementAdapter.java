package unnamed;

import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.lang.reflect.TypeVariable;

/**
 * The adapter of a collection's elements. Reads go to inner. A written value whose runtime class
 * is more specific than the declared type goes through the mapper's adapter for that class, unless
 * that one is only the reflective adapter while inner is not.
 */
public final class ElementAdapter extends ValueAdapter {
    public final JsonMapper context;
    public final ValueAdapter inner;
    public final Type type;

    public ElementAdapter(JsonMapper context, ValueAdapter inner, Type type) {
        this.context = context;
        this.inner = inner;
        this.type = type;
    }

    @Override
    public final Object read(JsonInput reader) throws MalformedURLException, UnknownHostException, JsonReadException {
        return inner.read(reader);
    }

    @Override
    public final void write(JsonOutput writer, Object value) throws IOException {
        ValueAdapter chosen = inner;
        Type runtimeType = type;
        if (value != null && (type instanceof Class || type instanceof TypeVariable)) {
            runtimeType = value.getClass();
        }
        if (runtimeType != type) {
            ValueAdapter runtimeAdapter = context.getAdapter(Key.get(runtimeType));
            if (!isReflective(runtimeAdapter) || isReflective(inner)) {
                chosen = runtimeAdapter;
            }
        }
        chosen.write(writer, value);
    }

    private static boolean isReflective(ValueAdapter adapter) {
        return adapter.toGson() instanceof ReflectiveTypeAdapterFactory.Adapter;
    }
}
