package com.ui.converter.model;

import com.ui.converter.style.PrivateImmutableStyle;
import org.immutables.value.Value;

/**
 * One framed part; data is the uncompressed payload. Built through the generated MessagePartBuilder.
 */
@Value.Immutable
@PrivateImmutableStyle
public interface MessagePart {
    PartType type();

    MessageFormat format();

    boolean isCompressed();

    byte[] data();
}
