/*
 * Base for per-format body converters: each subclass states which MessageFormat it handles and
 * supplies writer and reader functions, which serialize and deserialize fetch on every call. Every
 * converter can also frame a whole message, encoding the header part and then the body part with
 * its PartCodec and joining them, and parse such a frame back into a Message.
 */
package com.ui.converter;

import com.ui.converter.model.Message;
import com.ui.converter.model.MessageFactory;
import com.ui.converter.model.MessageFormat;
import com.ui.converter.model.MessagePart;

import java.nio.ByteBuffer;
import java.util.function.BiFunction;
import java.util.function.Function;

public abstract class BodyConverter<T> {

    private final PartCodec partCodec;

    public BodyConverter() {
        this(new PartCodec());
    }

    public BodyConverter(PartCodec partCodec) {
        this.partCodec = partCodec;
    }

    abstract boolean supportsFormat(MessageFormat format);

    abstract Function<T, byte[]> bodyWriter();

    abstract <O extends T> BiFunction<byte[], Class<O>, O> bodyReader();

    public byte[] serialize(T data) {
        return bodyWriter().apply(data);
    }

    public <O extends T> O deserialize(byte[] data, Class<O> clazz) {
        BiFunction<byte[], Class<O>, O> bodyReaderFunction = bodyReader();
        return bodyReaderFunction.apply(data, clazz);
    }

    public byte[] serializeMessage(Message message) {
        byte[] header = partCodec.serializePart(message.header());
        byte[] body = partCodec.serializePart(message.body());

        // The buffer is sized exactly to the two encoded parts, so array() returns the frame with
        // no spare bytes.
        ByteBuffer buffer = ByteBuffer.allocate(header.length + body.length);
        buffer.put(header);
        buffer.put(body);

        return buffer.array();
    }

    public Message parseMessage(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(data.length).put(data).asReadOnlyBuffer();
        // put left the position at the end, and the read-only view copies that position, so rewind
        // moves it back to 0 before the parts are read; bytes after the second part are ignored.
        buffer.rewind();
        MessagePart firstPart = partCodec.deserializePart(buffer);
        MessagePart secondPart = partCodec.deserializePart(buffer);
        // parts may come in either order; the header part is passed first
        return firstPart.type().isHeader()
            ? MessageFactory.createMessage(firstPart, secondPart)
            : MessageFactory.createMessage(secondPart, firstPart);
    }

}
