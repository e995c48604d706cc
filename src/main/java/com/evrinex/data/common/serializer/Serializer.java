/*
 * Wraps one Gson instance to turn objects into JSON and back, by Class or, for generic types, by
 * TypeToken.
 */
package com.evrinex.data.common.serializer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrinex.data.common.entity.BaseHydraEntityCollection;

public class Serializer {

    private final Gson gson = new Gson();

    public <T> T deserialize(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public String serialize(Object object, Class broadcastClass) {
        return gson.toJson(object, broadcastClass);
    }

    /**
     * Converts an object to another type through a JSON string, so a map with key id becomes an
     * object whose id field is set.
     */
    public <T> T deserialize(Object object, Class<T> classOfT) {
        String json = gson.toJsonTree(object).toString();
        return deserialize(json, classOfT);
    }

    public String serialize(Object object, TypeToken typeToken) {
        return gson.toJson(object, typeToken.getType());
    }

    /**
     * The TypeToken is raw, so the caller must pass one whose type is a BaseHydraEntityCollection
     * of T.
     */
    public <T> BaseHydraEntityCollection<T> deserialize(String json, TypeToken typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
