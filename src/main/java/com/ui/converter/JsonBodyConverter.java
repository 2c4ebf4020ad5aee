/*
 * Handles the JSON format by delegating body serialization and deserialization to the injected
 * Codec.
 */
package com.ui.converter;

import com.ui.converter.model.MessageFormat;
import com.ui.converter.codec.serialization.Codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public class JsonBodyConverter extends BodyConverter<Object> {

    private final Codec mapper;

    public JsonBodyConverter(Codec mapper) {
        this.mapper = mapper;
    }

    @Override
    boolean supportsFormat(MessageFormat format) {
        return format == MessageFormat.JSON;
    }

    @Override
    Function<Object, byte[]> bodyWriter() {
        return mapper::serialize;
    }

    @Override
    <T> BiFunction<byte[], Class<T>, T> bodyReader() {
        // The target class is handed straight to the codec, which builds an object of that type
        // from the bytes.
        return mapper::deserialize;
    }

}
