package com.ui.converter.model;

/**
 * Format of a part's data; the code is its byte on the wire.
 */
public enum MessageFormat {
    JSON((byte) 0x01),
    STRING((byte) 0x02),
    BINARY((byte) 0x03);

    private final byte code;

    MessageFormat(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }

    public static MessageFormat fromByte(byte code) {
        for (MessageFormat format : values()) {
            if (format.code == code) {
                return format;
            }
        }
        throw new IllegalArgumentException("Unknown message format code: " + code);
    }
}
