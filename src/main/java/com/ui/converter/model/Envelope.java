package com.ui.converter.model;

import com.ui.converter.model.HeaderTypes.Header;
import com.ui.converter.style.ImmutableStyle;
import org.immutables.value.Value;

/**
 * A header with its body, the body's format and the parts' compression.
 */
@Value.Immutable
@ImmutableStyle
public interface Envelope<T> {
    Header header();

    T body();

    MessageFormat format();

    CompressionFlags compressionFlags();

    default Envelope<T> withCompression(CompressionFlags flags) {
        return ImmutableEnvelope.copyOf(this).withCompressionFlags(flags);
    }
}
