// Part of the MapLibre stand-in: evaluates a filter, in the array form of MapLibre's expressions
// and legacy filters, against a GeoJSON feature (decision, comparison, membership and lookup
// operators).
package org.maplibre.android.maps;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.maplibre.geojson.Feature;

public final class FeatureFilter {
    // A JSON value as the stand-in keeps it: null, Boolean, Double, String, Object[] or Map.
    public static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            Object[] values = new Object[array.size()];
            for (int index = 0; index < values.length; index++) {
                values[index] = toValue(array.get(index));
            }
            return values;
        }
        if (element.isJsonObject()) {
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                values.put(entry.getKey(), toValue(entry.getValue()));
            }
            return values;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }

    // A missing filter lets every feature through.
    public static boolean matches(Object[] filter, Feature feature) {
        return filter == null || Boolean.TRUE.equals(evaluate(filter, feature));
    }

    static Object evaluate(Object expression, Feature feature) {
        if (!(expression instanceof Object[])) {
            return expression;
        }
        Object[] array = (Object[]) expression;
        if (array.length == 0 || !(array[0] instanceof String)) {
            return expression;
        }
        String operator = (String) array[0];
        switch (operator) {
            case "literal":
                return array[1];
            case "all":
                for (int index = 1; index < array.length; index++) {
                    if (!Boolean.TRUE.equals(evaluate(array[index], feature))) {
                        return false;
                    }
                }
                return true;
            case "any":
                for (int index = 1; index < array.length; index++) {
                    if (Boolean.TRUE.equals(evaluate(array[index], feature))) {
                        return true;
                    }
                }
                return false;
            case "none":
                for (int index = 1; index < array.length; index++) {
                    if (Boolean.TRUE.equals(evaluate(array[index], feature))) {
                        return false;
                    }
                }
                return true;
            case "!":
                return !Boolean.TRUE.equals(evaluate(array[1], feature));
            case "get":
                return property(feature, (String) evaluate(array[1], feature));
            case "has":
                return feature.hasProperty((String) evaluate(array[1], feature));
            case "!has":
                return !feature.hasProperty((String) array[1]);
            case "id":
                return feature.id();
            case "geometry-type":
                return geometryType(feature);
            case "==":
            case "!=":
            case "<":
            case "<=":
            case ">":
            case ">=": {
                boolean legacy = array.length == 3 && array[1] instanceof String && !(array[2] instanceof Object[]);
                Object left = legacy ? legacyValue(feature, (String) array[1]) : evaluate(array[1], feature);
                Object right = legacy ? array[2] : evaluate(array[2], feature);
                return compare(operator, left, right);
            }
            case "in":
            case "!in": {
                boolean found;
                if (array[1] instanceof String && (array.length != 3 || !(array[2] instanceof Object[]))) {
                    Object value = legacyValue(feature, (String) array[1]);
                    found = false;
                    for (int index = 2; index < array.length; index++) {
                        found |= compare("==", value, array[index]);
                    }
                } else {
                    Object needle = evaluate(array[1], feature);
                    Object haystack = evaluate(array[2], feature);
                    if (haystack instanceof Object[]) {
                        found = false;
                        for (Object item : (Object[]) haystack) {
                            found |= compare("==", needle, item);
                        }
                    } else {
                        found = haystack instanceof String && needle != null && ((String) haystack).contains(needle.toString());
                    }
                }
                return operator.equals("in") == found;
            }
            // Any other operator throws here, though MapLibre's expression language also has
            // operators such as case, match and coalesce.
            default:
                throw new IllegalArgumentException("Unsupported filter operator: " + operator);
        }
    }

    private static boolean compare(String operator, Object left, Object right) {
        Integer order = left instanceof Number && right instanceof Number
                ? (Integer) Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue())
                : left instanceof String && right instanceof String ? (Integer) ((String) left).compareTo((String) right) : null;
        if (order != null) {
            switch (operator) {
                case "==":
                    return order == 0;
                case "!=":
                    return order != 0;
                case "<":
                    return order < 0;
                case "<=":
                    return order <= 0;
                case ">":
                    return order > 0;
                default:
                    return order >= 0;
            }
        }
        boolean equal = left instanceof Object[] && right instanceof Object[] ? Arrays.deepEquals((Object[]) left, (Object[]) right) : Objects.equals(left, right);
        if (operator.equals("==")) {
            return equal;
        }
        return operator.equals("!=") && !equal;
    }

    // Legacy filters name a property, or $type and $id.
    private static Object legacyValue(Feature feature, String key) {
        if ("$type".equals(key)) {
            return geometryType(feature);
        }
        if ("$id".equals(key)) {
            return feature.id();
        }
        return property(feature, key);
    }

    private static Object property(Feature feature, String key) {
        return toValue(feature.getProperty(key));
    }

    private static String geometryType(Feature feature) {
        JsonObject geometry = feature.geometry();
        if (geometry == null || !geometry.has("type")) {
            return null;
        }
        String type = geometry.get("type").getAsString();
        return type.startsWith("Multi") ? type.substring(5) : type;
    }
}
