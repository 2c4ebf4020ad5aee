package com.ui.converter.model;

/**
 * Kind of a framed part; the code is its byte on the wire.
 */
public enum PartType {
    HEADER((byte) 0x01),
    BODY((byte) 0x02);

    private final byte code;

    PartType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }

    public boolean isHeader() {
        return this == HEADER;
    }

    public static PartType fromByte(byte code) {
        for (PartType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown part type code: " + code);
    }
}
