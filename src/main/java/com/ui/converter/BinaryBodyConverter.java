/*
 * Handles the BINARY format by passing byte arrays through unchanged in both directions, so body
 * bytes reach the part framing exactly as given.
 */
package com.ui.converter;

import com.ui.converter.model.MessageFormat;

import java.util.function.BiFunction;
import java.util.function.Function;

public class BinaryBodyConverter extends BodyConverter<byte[]> {

    @Override
    boolean supportsFormat(MessageFormat format) {
        return format == MessageFormat.BINARY;
    }

    @Override
    Function<byte[], byte[]> bodyWriter() {
        return Function.identity();
    }

    @Override
    BiFunction<byte[], Class<?>, byte[]> bodyReader() {
        // The requested class is ignored and the same array is returned.
        return (bytes, clazz) -> bytes;
    }

}
