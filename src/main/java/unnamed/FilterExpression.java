package unnamed;

import com.google.gson.JsonArray;

/**
 * A layer filter read from its JSON text; toArray gives the array form the layer takes.
 */
public final class FilterExpression extends LayerFilterCarrier {
    public final JsonArray json;

    public FilterExpression(JsonArray json) {
        super(json);
        this.json = json;
    }

    @Override
    public Object[] toArray() {
        return (Object[]) JsonUtils.toValue(json);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
