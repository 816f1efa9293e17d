package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A JSON converter built from explicit settings; the settings configure a real Gson, which does
 * the work. The int settings are 1-based positions in Gson's enums: longPolicy in
 * LongSerializationPolicy (1 DEFAULT, 2 STRING), the number modes in ToNumberPolicy (1 DOUBLE,
 * 2 LAZILY_PARSED_NUMBER, 3 LONG_OR_DOUBLE, 4 BIG_DECIMAL). Factories come first-wins in list
 * order; each is a Gson TypeAdapterFactory. instanceCreators maps a Type to an InstanceCreator;
 * reflectionFilters hold Gson ReflectionAccessFilters, first-wins.
 */
public final class JsonMapper {
    public static final NamingStrategy DEFAULT_NAMING = field -> field.getName();
    public static final int DEFAULT_OBJECT_NUMBER_MODE = 1;
    public static final int DEFAULT_NUMBER_MODE = 2;

    public final Gson gson;

    public JsonMapper(FieldExcluder excluder, int longPolicy, Map instanceCreators, boolean useJdkUnsafe, NamingStrategy naming, List factories, int objectNumberMode, int numberMode, List reflectionFilters) {
        GsonBuilder builder = new GsonBuilder()
                .excludeFieldsWithModifiers(excluder.modifiers)
                .setLongSerializationPolicy(LongSerializationPolicy.values()[longPolicy - 1])
                .setFieldNamingStrategy(naming::translateName)
                .setObjectToNumberStrategy(ToNumberPolicy.values()[objectNumberMode - 1])
                .setNumberToNumberStrategy(ToNumberPolicy.values()[numberMode - 1]);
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
     * that cannot be written with JsonConversionException.
     */
    public final JsonElement toJsonTree(Object value) {
        try {
            return gson.toJsonTree(value);
        } catch (JsonIOException e) {
            throw new JsonConversionException(e.getMessage(), e);
        }
    }
}
