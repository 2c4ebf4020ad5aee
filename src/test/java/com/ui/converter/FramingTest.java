/*
 * Exercises the per-format codecs from MessageCodecs and the framing done by the BINARY codec. It
 * covers byte conversion for each format, the exact part layout, parsing with the parts in either
 * order, and rejection of truncated frames or frames with bad codes, all around one fixed two-part
 * MESSAGE.
 */
package com.ui.converter;

import com.ui.codec.MessageCodecs;
import com.ui.converter.model.Message;
import com.ui.converter.model.MessageFactory;
import com.ui.converter.model.MessageFormat;
import com.ui.converter.model.MessagePartBuilder;
import com.ui.converter.model.PartType;
import org.junit.jupiter.api.Test;

import java.nio.BufferUnderflowException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class FramingTest {

    private final MessageCodecs codecs = new MessageCodecs();

    /**
     * A header part with 5 payload bytes and a body part with 3, giving parts of 8 + 5 = 13 and 8
     * + 3 = 11 bytes.
     */
    private static final Message MESSAGE = MessageFactory.createMessage(
        new MessagePartBuilder().type(PartType.HEADER).format(MessageFormat.JSON).compressed(false)
            .data("hello".getBytes(StandardCharsets.UTF_8)).build(),
        new MessagePartBuilder().type(PartType.BODY).format(MessageFormat.BINARY).compressed(false)
            .data(new byte[] {1, 2, 3}).build());

    @Test
    void eachFormatHasItsConverter() {
        var string = codecs.getCodec(MessageFormat.STRING);
        assertArrayEquals("hé".getBytes(StandardCharsets.UTF_8), string.serialize("hé"));
        assertEquals("hé", string.deserialize("hé".getBytes(StandardCharsets.UTF_8), String.class));

        byte[] bytes = {9, 8};
        assertArrayEquals(bytes, codecs.getCodec(MessageFormat.BINARY).serialize(bytes));
        assertEquals("{}", codecs.getCodec(MessageFormat.JSON).deserialize("{}".getBytes(StandardCharsets.UTF_8), String.class));
    }

    @Test
    void partsAreLaidOutAndSplitInEitherOrder() {
        var binary = codecs.getCodec(MessageFormat.BINARY);
        byte[] bytes = binary.serializeMessage(MESSAGE);

        // 8-byte part header, length big-endian: the 5-byte header payload makes a 13-byte part
        assertEquals(13 + 11, bytes.length);
        // Bytes 0 and 1 are the part-type and format codes; for this uncompressed 5-byte part the
        // other six read 0, 0, 0, 0, 0, 5.
        assertArrayEquals(new byte[] {PartType.HEADER.getCode(), MessageFormat.JSON.getCode(), 0, 0, 0, 0, 0, 5},
            Arrays.copyOf(bytes, 8));
        assertEquals(MESSAGE, binary.parseMessage(bytes));

        // Moves the 11-byte body part to the front and the 13-byte header part after it; an equal
        // result shows that position does not decide which part is which.
        byte[] bodyFirst = new byte[bytes.length];
        System.arraycopy(bytes, 13, bodyFirst, 0, 11);
        System.arraycopy(bytes, 0, bodyFirst, 11, 13);
        assertEquals(MESSAGE, binary.parseMessage(bodyFirst));
    }

    @Test
    void brokenFramesAreRefused() {
        var binary = codecs.getCodec(MessageFormat.BINARY);
        byte[] bytes = binary.serializeMessage(MESSAGE);

        // With one byte cut off, the body part's declared length of 3 runs past the end of the
        // buffer.
        assertThrows(BufferUnderflowException.class, () -> binary.parseMessage(Arrays.copyOf(bytes, bytes.length - 1)));
        // Byte 1 is the header part's format code, and 0x7F matches no MessageFormat code.
        bytes[1] = 0x7F;
        assertThrows(IllegalArgumentException.class, () -> binary.parseMessage(bytes));
    }
}
