/*
 * Static-only factory that builds an immutable Envelope from a header, body and format, always
 * setting CompressionFlags.of(false, false) so the envelope is complete without a choice of flags.
 */
package com.ui.converter.model;

import com.ui.converter.model.HeaderTypes.Header;

public final class EnvelopeFactory {

    private EnvelopeFactory() {
    }

    /**
     * Neither part is compressed; use Envelope.withCompression to change that.
     */
    public static <T> Envelope<T> create(Header header, T body, MessageFormat format) {
        return ImmutableEnvelope.<T>builder()
            .header(header)
            .body(body)
            .format(format)
            .compressionFlags(CompressionFlags.of(false, false))
            .build();
    }
}
