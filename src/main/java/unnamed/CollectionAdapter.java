/*
 * Serves as a Gson TypeAdapter whose behaviour depends on which constructor built it: the
 * collection form streams JSON arrays element by element, and the checked form reads through a
 * wrapped delegate and then checks the runtime class of the value. A null collection is always
 * read and written as JSON null rather than as an empty array.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

/**
 * Two adapters, chosen by kind. 0 reads and writes JSON arrays as collections built by the
 * ObjectConstructor. 1 wraps a delegate and checks that each value read is an instance of the
 * class.
 */
public final class CollectionAdapter extends TypeAdapter {
    public final int kind;
    /**
     * Holds the ObjectConstructor when kind is 0 and the AdapterWrapper when kind is 1; read and
     * write cast this field by kind, so each constructor must keep that pairing.
     */
    public final Object constructorOrDelegate;
    /**
     * Holds an ElementAdapter when kind is 0 and the expected Class when kind is 1.
     */
    public final Object elementOrClass;

    public CollectionAdapter(AdapterWrapper wrapper, Class cls) {
        this.kind = 1;
        this.constructorOrDelegate = wrapper;
        this.elementOrClass = cls;
    }

    public CollectionAdapter(Gson gson, Type type, TypeAdapter elementAdapter, ObjectConstructor instanceConstructor) {
        this.kind = 0;
        // Elements are read through the ElementAdapter's inner adapter, but they are written
        // through ElementAdapter.write itself.
        this.elementOrClass = new ElementAdapter(gson, elementAdapter, type);
        this.constructorOrDelegate = instanceConstructor;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 0:
                // A NULL token is consumed with nextNull and read as null, not as an empty
                // collection.
                if (reader.peek() != JsonToken.NULL) {
                    // Each read builds a fresh collection from the constructor and fills it in
                    // array order, so [1,2,2] gives a collection that received add three times.
                    Collection collection = (Collection) ((ObjectConstructor) this.constructorOrDelegate).construct();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        collection.add(((ElementAdapter) this.elementOrClass).inner.read(reader));
                    }
                    reader.endArray();
                    return collection;
                }
                reader.nextNull();
                return null;
            default:
                Object read = ((AdapterWrapper) this.constructorOrDelegate).delegate.read(reader);
                // A null from the delegate skips the class check and is returned as is.
                if (read != null) {
                    Class cls = (Class) this.elementOrClass;
                    if (!cls.isInstance(read)) {
                        // For example, expecting String but getting Integer at path $.name gives
                        // "Expected a java.lang.String but was java.lang.Integer; at path $.name".
                        throw new JsonSyntaxException("Expected a " + cls.getName() + " but was " + read.getClass().getName() + "; at path " + reader.getPath());
                    }
                }
                return read;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                Collection collection = (Collection) obj;
                if (collection == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginArray();
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    ((ElementAdapter) this.elementOrClass).write(writer, iterator.next());
                }
                writer.endArray();
                return;
            default:
                ((AdapterWrapper) this.constructorOrDelegate).delegate.write(writer, obj);
                return;
        }
    }
}
