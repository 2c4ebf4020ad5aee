/*
 * Writes one MessagePart in the binary layout drawn below and reads one back from a buffer,
 * compressing on write and decompressing on read when the compressed flag is set. Each read
 * advances the shared buffer past the part, so consecutive calls walk the successive parts of a
 * frame.
 */
package com.ui.converter;

import com.ui.converter.util.CompressionCodec;
import com.ui.converter.model.MessageFormat;
import com.ui.converter.model.MessagePart;
import com.ui.converter.model.MessagePartBuilder;
import com.ui.converter.model.PartType;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Part structure (binary):
 * ┌─────────────┬──────────────┬─────────────┬──────────┬─────────────┬───────────────────────────────┐
 * │ PartType    │ MessageFormat│ Compressed  │ Reserved │ DataLength  │         Data                  │
 * │ (1 byte)    │ (1 byte)     │ (0 or 1)    │(1 byte)  │ (4 bytes)   │ (DataLength bytes)            │
 * └─────────────┴──────────────┴─────────────┴──────────┴─────────────┴───────────────────────────────┘
 * |<------------------------ PART_HEADER_LENGTH ------------------------>|
 */
class PartCodec {

    private static final int PART_HEADER_LENGTH = 8;
    private static final byte RESERVED_BYTE = 0x00;
    private static final int COMPRESSED_FLAG = 0x01;

    byte[] serializePart(MessagePart part) {
        byte[] uncompressedData = part.data();
        boolean shouldCompress = part.isCompressed();
        byte[] data = shouldCompress ? CompressionCodec.compress(uncompressedData) : uncompressedData;

        // The length field counts the stored bytes after compression; for example, 5 uncompressed
        // bytes give a 13-byte part.
        var buffer = ByteBuffer.allocate(PART_HEADER_LENGTH + data.length);
        buffer.put(part.type().getCode());
        buffer.put(part.format().getCode());
        buffer.put((byte) (shouldCompress ? COMPRESSED_FLAG : 0x00));
        buffer.put(RESERVED_BYTE);
        // putInt writes big-endian, ByteBuffer's default order, and getInt reads it back the same
        // way.
        buffer.putInt(data.length);
        buffer.put(data);

        return buffer.array();
    }

    MessagePart deserializePart(ByteBuffer buffer) {
        PartType type = PartType.fromByte(buffer.get());
        MessageFormat format = MessageFormat.fromByte(buffer.get());
        // Only the exact value 0x01 means compressed; any other byte is read as uncompressed.
        boolean shouldDecompress = buffer.get() == COMPRESSED_FLAG;
        buffer.position(buffer.position() + 1); // skip reserved byte
        int partLength = buffer.getInt();
        // A negative length, or one longer than what remains, is rejected before the array is
        // allocated.
        if (partLength < 0 || partLength > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] rawData = new byte[partLength];
        buffer.get(rawData);
        byte[] decompressedData = shouldDecompress ? CompressionCodec.decompress(rawData) : rawData;

        // The rebuilt part keeps the compressed flag but holds the decompressed data, matching
        // what serializePart was given.
        return new MessagePartBuilder()
            .type(type)
            .format(format)
            .compressed(shouldDecompress)
            .data(decompressedData)
            .build();
    }
}
