/*
 * Static-only helper that pairs a header part and a body part into an immutable Message.
 */
package com.ui.converter.model;

public final class MessageFactory {

    private MessageFactory() {
    }

    public static Message createMessage(MessagePart header, MessagePart body) {
        return ImmutableMessage.of(header, body);
    }
}
