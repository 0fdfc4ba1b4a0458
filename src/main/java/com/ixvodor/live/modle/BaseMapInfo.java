package com.ixvodor.live.modle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.ToNumberPolicy;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * An envelope whose data is read as a plain map, e.g. {"code": ..., "msg": ..., "data": {"info": [...]}}.
 */
public class BaseMapInfo {
    private String code;
    private String msg;
    @JsonAdapter(WholeNumbersAsInteger.class)
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * The list under data.info.
     */
    public static List getInfo(BaseMapInfo info) {
        return (List) info.getData().get("info");
    }

    /**
     * Reads the data map with whole numbers as Integer (Long when too big), as its readers cast
     * them; other numbers stay Double. Writing it back gives the map as it is.
     */
    static class WholeNumbersAsInteger implements JsonDeserializer<Map<String, Object>>, JsonSerializer<Map<String, Object>> {
        private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(in -> {
            Number number = ToNumberPolicy.LONG_OR_DOUBLE.readNumber(in);
            return number instanceof Long && number.longValue() == number.intValue() ? (Number) number.intValue() : number;
        }).create();

        @Override
        public Map<String, Object> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return GSON.fromJson(json, type);
        }

        @Override
        public JsonElement serialize(Map<String, Object> data, Type type, JsonSerializationContext context) {
            return GSON.toJsonTree(data);
        }
    }
}
