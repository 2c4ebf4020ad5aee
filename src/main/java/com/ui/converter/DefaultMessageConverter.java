/*
 * Turns an Envelope into a framed byte message and back, picking the body converter by message
 * format from an ordered list in which caller-supplied converters come first and default codecs
 * fill formats they leave uncovered. The header is always written as JSON text through a codec
 * chosen by the header's type, and decoded by reading that type back out of the JSON. The body's
 * converter writes the outgoing frame, but parsing always goes through the BINARY converter, so
 * one must be present or reading throws ConverterNotFoundException.
 */
package com.ui.converter;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.ui.converter.util.StringBytes;
import com.ui.converter.model.CompressionFlags;
import com.ui.converter.model.Envelope;
import com.ui.converter.model.EnvelopeFactory;
import com.ui.converter.model.HeaderTypes.Header;
import com.ui.converter.model.HeaderTypes.HeaderType;
import com.ui.converter.model.Message;
import com.ui.converter.model.MessageFactory;
import com.ui.converter.model.MessageFormat;
import com.ui.converter.model.MessagePart;
import com.ui.converter.model.MessagePartBuilder;
import com.ui.converter.model.PartType;
import com.ui.codec.MessageCodecs;
import com.ui.codec.message.MessageCodec;
import com.ui.codec.message.MessageCodecRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DefaultMessageConverter implements MessageConverter {

    private final MessageCodecRegistry headerMapperResolver;
    private final MessageCodecs defaultConverterResolver;
    // Order matters! Finding of converter looks for them in this sequence.
    private final List<BodyConverter<?>> converters;

    // Default converters only, one for each message format
    public DefaultMessageConverter() {
        // With no custom converters, every format gets its default codec from MessageCodecs.
        this(new MessageCodecRegistry(), new MessageCodecs(), Collections.emptyList());
    }

    /**
     * @param customConverters - order matters
     */
    public DefaultMessageConverter(MessageCodecRegistry headerMapperResolver,
                                   MessageCodecs defaultConverterResolver,
                                   List<BodyConverter<?>> customConverters) {
        this.headerMapperResolver = headerMapperResolver;
        this.defaultConverterResolver = defaultConverterResolver;
        // Custom converters are copied first so they win lookups; defaultConverters() runs before
        // addAll and so sees only the custom ones, adding a default just for formats none of them
        // supports. For example, a custom STRING converter means no default STRING entry is added.
        this.converters = new ArrayList<>(customConverters);
        this.converters.addAll(defaultConverters());
    }

    public static DefaultMessageConverter withConverters(List<BodyConverter<?>> customConverters) {
        return new DefaultMessageConverter(new MessageCodecRegistry(), new MessageCodecs(), customConverters);
    }

    @Override
    public <T> byte[] serialize(Envelope<T> envelope) {
        // The envelope's format picks the converter used both for the body bytes and for writing
        // the final frame.
        MessageFormat bodyFormat = envelope.format();
        var converter = converterFor(bodyFormat);
        // The header part is marked JSON whatever the body format, and each part's compressed flag
        // comes from the envelope's CompressionFlags.
        MessagePart headerPart = new MessagePartBuilder()
            .type(PartType.HEADER)
            .format(MessageFormat.JSON)
            .compressed(envelope.compressionFlags().isCompressed(PartType.HEADER))
            .data(encodeHeader(envelope.header()))
            .build();
        MessagePart bodyPart = new MessagePartBuilder()
            .type(PartType.BODY)
            .format(bodyFormat)
            .compressed(envelope.compressionFlags().isCompressed(PartType.BODY))
            .data(converter.serialize(envelope.body()))
            .build();
        return converter.serializeMessage(MessageFactory.createMessage(headerPart, bodyPart));
    }

    @Override
    public <T> Envelope<T> deserialize(byte[] data, Class<T> clazz) {
        Message message = parseMessage(data);
        MessagePart headerPart = message.header();
        MessagePart bodyPart = message.body();
        Header header = decodeHeader(headerPart);
        MessageFormat bodyFormat = bodyPart.format();
        BodyConverter<T> converter = converterFor(bodyFormat);
        T body = converter.deserialize(bodyPart.data(), clazz);
        // Compression flags are taken from the parsed parts, so the returned envelope reports how
        // the message was actually encoded.
        CompressionFlags compression = CompressionFlags.of(headerPart.isCompressed(), bodyPart.isCompressed());
        return EnvelopeFactory.create(header, body, bodyFormat).withCompression(compression);
    }

    @Override
    public Header readHeader(byte[] data) {
        // The whole frame is parsed, body included, but only the header is decoded.
        Message message = parseMessage(data);
        MessagePart headerPart = message.header();
        return decodeHeader(headerPart);
    }

    private Message parseMessage(byte[] data) {
        // The message frame is read with the binary converter and split into header & body parts.
        BodyConverter<Object> binaryConverter = converterFor(MessageFormat.BINARY);
        return binaryConverter.parseMessage(data);
    }

    /**
     * Called once from the constructor; a default codec is requested for each MessageFormat value
     * not already covered.
     */
    private List<BodyConverter<Object>> defaultConverters() {
        return Stream.of(MessageFormat.values())
            .filter(this::hasNoConverter)
            .map(defaultConverterResolver::getCodec)
            .collect(Collectors.toList());
    }

    private boolean hasNoConverter(MessageFormat format) {
        return converters.stream().noneMatch(converter -> converter.supportsFormat(format));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> BodyConverter<T> converterFor(MessageFormat bodyFormat) {
        // The first converter in list order that supports the format wins; the cast to
        // BodyConverter<T> is not checked here.
        return (BodyConverter<T>) converters.stream()
            .filter(Objects::nonNull)
            .filter(converter -> converter.supportsFormat(bodyFormat))
            .findFirst()
            .orElseThrow(() -> new ConverterNotFoundException(bodyFormat));
    }

    private <T extends Header> byte[] encodeHeader(T header) {
        // The codec is chosen by the header's own type, the same value decodeHeader later reads
        // back from the JSON.
        MessageCodec headerMapper = headerMapperResolver.getCodec(header.type());
        String headerJson = headerMapper.toJson(header).toString();
        return StringBytes.toBytes(headerJson);
    }

    private HeaderType parseHeaderType(JsonObject header) {
        return HeaderType.fromString(header.get(MessageCodec.TYPE_KEY).asString());
    }

    private Header decodeHeader(MessagePart headerPart) {
        String headerJson = StringBytes.fromBytes(headerPart.data());
        JsonObject headerJsonObject = Json.parse(headerJson).asObject();
        // The JSON must carry the type field, since it selects the codec that rebuilds the Header.
        HeaderType messageType = parseHeaderType(headerJsonObject);
        MessageCodec headerMapper = headerMapperResolver.getCodec(messageType);
        return headerMapper.fromJson(headerJsonObject);
    }

}
