package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A JSON converter built from explicit settings; the settings configure a real Gson, which does
 * the work. Factories come first-wins in list order; each is a Gson TypeAdapterFactory.
 * instanceCreators maps a Type to an InstanceCreator; reflectionFilters hold Gson
 * ReflectionAccessFilters, first-wins.
 */
public final class JsonMapper {
    public final Gson gson;

    public JsonMapper(FieldExcluder excluder, LongSerializationPolicy longPolicy, Map instanceCreators, boolean useJdkUnsafe, FieldNamingStrategy naming, List factories, ToNumberStrategy objectToNumberStrategy, ToNumberStrategy numberToNumberStrategy, List reflectionFilters) {
        GsonBuilder builder = new GsonBuilder()
                .excludeFieldsWithModifiers(excluder.modifiers)
                .setLongSerializationPolicy(longPolicy)
                .setFieldNamingStrategy(naming)
                .setObjectToNumberStrategy(objectToNumberStrategy)
                .setNumberToNumberStrategy(numberToNumberStrategy);
        if (excluder.version >= 0) {
            builder.setVersion(excluder.version);
        }
        if (!useJdkUnsafe) {
            builder.disableJdkUnsafe();
        }
        Iterator creators = instanceCreators.entrySet().iterator();
        while (creators.hasNext()) {
            Map.Entry entry = (Map.Entry) creators.next();
            builder.registerTypeAdapter((Type) entry.getKey(), entry.getValue());
        }
        // GsonBuilder puts the factory registered last first, so the list is registered backwards.
        for (int i = factories.size() - 1; i >= 0; i--) {
            builder.registerTypeAdapterFactory((TypeAdapterFactory) factories.get(i));
        }
        // addReflectionAccessFilter also puts the newest first.
        for (int i = reflectionFilters.size() - 1; i >= 0; i--) {
            builder.addReflectionAccessFilter((ReflectionAccessFilter) reflectionFilters.get(i));
        }
        this.gson = builder.create();
    }

    /**
     * The value as a JSON tree. A non-finite number fails with IllegalArgumentException, a value
     * that cannot be written with JsonIOException.
     */
    public final JsonElement toJsonTree(Object value) {
        return gson.toJsonTree(value);
    }
}
