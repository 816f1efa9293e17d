package unnamed;

import com.google.gson.JsonArray;

/**
 * A layer filter read from its JSON text; toArray gives the array form the layer takes.
 */
public final class FilterExpression {
    public final JsonArray json;

    public FilterExpression(JsonArray json) {
        this.json = json;
    }

    public Object[] toArray() {
        return (Object[]) JsonUtils.toValue(json);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
