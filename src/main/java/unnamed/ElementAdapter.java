package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * The adapter of a collection's elements. Reads go to inner. A written value whose runtime class
 * is more specific than the declared type goes through the context's adapter for that class,
 * unless that one is only the reflective adapter while inner is not.
 */
public final class ElementAdapter extends TypeAdapter {
    public final Gson context;
    public final TypeAdapter inner;
    public final Type type;

    public ElementAdapter(Gson context, TypeAdapter inner, Type type) {
        this.context = context;
        this.inner = inner;
        this.type = type;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        return inner.read(reader);
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        TypeAdapter chosen = inner;
        Type runtimeType = type;
        if (value != null && (type instanceof Class || type instanceof TypeVariable)) {
            runtimeType = value.getClass();
        }
        if (runtimeType != type) {
            TypeAdapter runtimeAdapter = context.getAdapter(TypeToken.get(runtimeType));
            if (!isReflective(runtimeAdapter) || isReflective(inner)) {
                chosen = runtimeAdapter;
            }
        }
        chosen.write(writer, value);
    }

    private static boolean isReflective(TypeAdapter adapter) {
        return adapter instanceof ReflectiveTypeAdapterFactory.Adapter;
    }
}
