/*
 * Holds separate compression switches for the header and the body; isCompressed picks one from a
 * PartType, so HEADER reads header() and BODY reads body().
 */
package com.ui.converter.model;

import com.ui.converter.style.ImmutableStyle;
import org.immutables.value.Value;

/**
 * Whether the header part and the body part travel compressed.
 */
@Value.Immutable
@ImmutableStyle
public interface CompressionFlags {
    @Value.Parameter
    boolean header();

    @Value.Parameter
    boolean body();

    static CompressionFlags of(boolean header, boolean body) {
        return ImmutableCompressionFlags.of(header, body);
    }

    default boolean isCompressed(PartType type) {
        return type.isHeader() ? header() : body();
    }
}
