package com.ui.converter.model;

import com.ui.converter.style.ImmutableStyle;
import org.immutables.value.Value;

/**
 * The two parts of a framed message.
 */
@Value.Immutable
@ImmutableStyle
public interface Message {
    @Value.Parameter
    MessagePart header();

    @Value.Parameter
    MessagePart body();
}
