/*
 * Handles the STRING format by converting between String bodies and bytes with StringBytes.
 */
package com.ui.converter;

import com.ui.converter.util.StringBytes;
import com.ui.converter.model.MessageFormat;

import java.util.function.BiFunction;
import java.util.function.Function;

public class StringBodyConverter extends BodyConverter<String> {

    @Override
    boolean supportsFormat(MessageFormat format) {
        return format == MessageFormat.STRING;
    }

    @Override
    Function<String, byte[]> bodyWriter() {
        return StringBytes::toBytes;
    }

    @Override
    BiFunction<byte[], Class<String>, String> bodyReader() {
        // The class argument is unused, and the result is always a String.
        return (bytes, clazz) -> StringBytes.fromBytes(bytes);
    }
}
