/*
 * Wraps two pluggable JSON functions as a byte-level Codec. Both directions pass through an
 * intermediate JSON string, converted to and from bytes by StringBytes.
 */
package com.ui.converter.codec.serialization;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.ui.converter.util.StringBytes;

public class JsonCodec implements Codec {
    private final Function<Object, String> toJsonFunction;
    private final BiFunction<String, Class<?>, Object> fromJsonFunction;

    public JsonCodec(Function<Object, String> toJson,
                     BiFunction<String, Class<?>, Object> fromJson) {
        this.toJsonFunction = toJson;
        this.fromJsonFunction = fromJson;
    }

    @Override
    public byte[] serialize(Object obj) {
        String json = toJsonFunction.apply(obj);
        return StringBytes.toBytes(json);
    }

    @Override
    public <T> T deserialize(byte[] data, Class<T> clazz) {
        String json = StringBytes.fromBytes(data);
        // The cast is unchecked, so a function that returns another type only raises
        // ClassCastException where the caller uses the result.
        return (T) fromJsonFunction.apply(json, clazz);
    }
}
