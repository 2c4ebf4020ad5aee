/*
 * Keeps one body converter per message format in a static enum map filled at class load and
 * returns it by format; a format with no entry gives null.
 */
package com.ui.codec;

import com.ui.converter.codec.serialization.JsonCodec;
import com.ui.converter.BinaryBodyConverter;
import com.ui.converter.BodyConverter;
import com.ui.converter.JsonBodyConverter;
import com.ui.converter.StringBodyConverter;
import com.ui.converter.model.MessageFormat;

import java.util.EnumMap;
import java.util.Map;

public class MessageCodecs {

    private static final Map<MessageFormat, BodyConverter<?>> CODECS = new EnumMap<>(MessageFormat.class);

    static {
        CODECS.put(MessageFormat.JSON, createJsonConverter());
        CODECS.put(MessageFormat.STRING, new StringBodyConverter());
        CODECS.put(MessageFormat.BINARY, new BinaryBodyConverter());
    }

    /**
     * The unchecked cast means nothing checks that a body suits the converter chosen for its
     * format.
     */
    @SuppressWarnings("unchecked")
    public BodyConverter<Object> getCodec(MessageFormat format) {
        return (BodyConverter<Object>) CODECS.get(format);
    }

    private static JsonBodyConverter createJsonConverter() {
        // Both functions pass text through: serializing casts the body to String, so any other
        // type throws ClassCastException, and deserializing returns the input whatever class is
        // asked for.
        return new JsonBodyConverter(new JsonCodec(
            obj -> (String) obj,   // No-op serializer
            (s, clazz) -> s        // No-op deserializer
        ));
    }
}
