/*
 * Tests the converter end to end by serializing envelopes and decoding them again. It checks that
 * the header, body, format and flags come back equal for each body format, each header kind, a
 * custom JSON converter and a compressed body. headerJsonRules frames header JSON by hand through
 * the BINARY codec to see how missing fields and unknown kinds decode. Most tests use roundTrip
 * and the shared HEADER.
 */
package com.ui.converter;

import com.eclipsesource.json.Json;
import com.ui.codec.MessageCodecs;
import com.ui.converter.codec.serialization.JsonCodec;
import com.ui.converter.model.CompressionFlags;
import com.ui.converter.model.Envelope;
import com.ui.converter.model.EnvelopeFactory;
import com.ui.converter.model.HeaderTypes.Control.ActionBuilder;
import com.ui.converter.model.HeaderTypes.Control.ErrorBuilder;
import com.ui.converter.model.HeaderTypes.Control.ErrorHeader;
import com.ui.converter.model.HeaderTypes.Error.ErrorCode;
import com.ui.converter.model.HeaderTypes.Error.ErrorHeaderBuilder;
import com.ui.converter.model.HeaderTypes.Exit.EmptyHeaderBuilder;
import com.ui.converter.model.HeaderTypes.Exit.ExitCodeBuilder;
import com.ui.converter.model.HeaderTypes.Header;
import com.ui.converter.model.HeaderTypes.Http.HttpMethod;
import com.ui.converter.model.HeaderTypes.Http.HttpRequestBuilder;
import com.ui.converter.model.HeaderTypes.Http.HttpResponseBuilder;
import com.ui.converter.model.HeaderTypes.Log.LogBuilder;
import com.ui.converter.model.HeaderTypes.Log.LogLevel;
import com.ui.converter.model.HeaderTypes.Name.NameHeaderBuilder;
import com.ui.converter.model.MessageFactory;
import com.ui.converter.model.MessageFormat;
import com.ui.converter.model.MessagePartBuilder;
import com.ui.converter.model.PartType;
import com.ui.converter.util.StringBytes;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DefaultMessageConverterTest {

    /**
     * An ActionHeader, so its type() is REQUEST; it is shared as the default header across the
     * tests.
     */
    private static final Header HEADER = new ActionBuilder().id("a-1").timestamp(42).action("start").build();

    private final DefaultMessageConverter converter = new DefaultMessageConverter();

    /**
     * Feeds the bytes from serialize straight to deserialize; Envelope<?> accepts any body type,
     * while bodyClass sets the body type of the result.
     */
    private <T> Envelope<T> roundTrip(Envelope<?> envelope, Class<T> bodyClass) {
        return converter.deserialize(converter.serialize(envelope), bodyClass);
    }

    @Test
    void eachBodyFormatComesBackWithItsHeader() {
        // The é takes two bytes in UTF-8, so this checks that multi-byte text survives the STRING
        // path.
        var text = roundTrip(EnvelopeFactory.create(HEADER, "héllo", MessageFormat.STRING), String.class);
        assertEquals(HEADER, text.header());
        assertEquals("héllo", text.body());
        assertEquals(MessageFormat.STRING, text.format());
        assertEquals(CompressionFlags.of(false, false), text.compressionFlags());

        // 0xFF alone is not valid UTF-8, so getting equal bytes back shows that the BINARY body is
        // not passed through text decoding.
        byte[] bytes = {0, 1, (byte) 0xFF};
        assertArrayEquals(bytes, roundTrip(EnvelopeFactory.create(HEADER, bytes, MessageFormat.BINARY), byte[].class).body());

        String json = "{\"a\":[1,2]}";
        // A JSON body given as a String comes back as identical text, not reformatted.
        assertEquals(json, roundTrip(EnvelopeFactory.create(HEADER, json, MessageFormat.JSON), String.class).body());
    }

    @Test
    void readHeaderGivesTheHeaderAlone() {
        byte[] bytes = converter.serialize(EnvelopeFactory.create(HEADER, "body", MessageFormat.STRING));
        // readHeader needs no body class and returns only the header.
        assertEquals(HEADER, converter.readHeader(bytes));
    }

    record Point(int x, int y) {
    }

    @Test
    void ownJsonConverterWinsOverTheDefaultOne() {
        // JsonCodec takes an object-to-JSON function and a JSON-to-object function that receives
        // the text and the target class. Here both map Point by hand with com.eclipsesource.json,
        // and a missing field reads as 0.
        var codec = new JsonCodec(
            obj -> Json.object().add("x", ((Point) obj).x()).add("y", ((Point) obj).y()).toString(),
            (json, clazz) -> {
                var object = Json.parse(json).asObject();
                return new Point(object.getInt("x", 0), object.getInt("y", 0));
            });
        // Supplies a converter for JSON only; a Point body that comes back equal shows this
        // converter did the mapping.
        var own = DefaultMessageConverter.withConverters(List.of(new JsonBodyConverter(codec)));

        byte[] bytes = own.serialize(EnvelopeFactory.create(HEADER, new Point(3, 4), MessageFormat.JSON));
        assertEquals(new Point(3, 4), own.deserialize(bytes, Point.class).body());
        // formats the given converters leave out still get the defaults
        bytes = own.serialize(EnvelopeFactory.create(HEADER, "text", MessageFormat.STRING));
        assertEquals("text", own.deserialize(bytes, String.class).body());
    }

    @Test
    void everyHeaderKindComesBackEqual() {
        // One header from each builder, both ErrorHeader kinds included; the body is empty, so
        // only header decoding is exercised.
        List<Header> headers = List.of(
            HEADER,
            new ErrorBuilder().id("2").timestamp(2).error("failed").errorCode(7).build(),
            new HttpRequestBuilder().id("3").timestamp(3).method(HttpMethod.POST).path("/x")
                .headers(Map.of("A", "b")).build(),
            new HttpResponseBuilder().id("4").timestamp(4).statusCode(404).headers(Map.of("C", "d")).build(),
            new LogBuilder().id("5").timestamp(5).level(LogLevel.WARN).meta("{\"user\":\"ann\"}").build(),
            new NameHeaderBuilder().id("6").timestamp(6).name("started").build(),
            new ErrorHeaderBuilder().id("7").timestamp(7).error("gone").errorCode(ErrorCode.NOT_FOUND).build(),
            new EmptyHeaderBuilder().id("8").timestamp(8).build(),
            new ExitCodeBuilder().id("9").timestamp(9).exitCode(3L).build());

        for (Header header : headers) {
            assertEquals(header, roundTrip(EnvelopeFactory.create(header, "", MessageFormat.STRING), String.class).header());
        }
    }

    @Test
    void compressedBodyTravelsCompressedAndComesBackWhole() {
        // 3000 bytes in UTF-8; the repetition lets GZIP shrink the whole frame below the 1500
        // bytes the test requires.
        String body = "abc".repeat(1000);
        var flags = CompressionFlags.of(false, true);
        byte[] bytes = converter.serialize(EnvelopeFactory.create(HEADER, body, MessageFormat.STRING).withCompression(flags));

        assertTrue(bytes.length < body.length() / 2);
        var decoded = converter.deserialize(bytes, String.class);
        assertEquals(body, decoded.body());
        // The flags are read back from the frame, so (false, true) returns rather than the factory
        // default of (false, false).
        assertEquals(flags, decoded.compressionFlags());
    }

    /**
     * Builds a frame directly with MessagePartBuilder and the BINARY codec, so the header JSON can
     * be anything, including input the converter would never write. The body is an empty STRING
     * part.
     */
    private static byte[] frame(String headerJson) {
        var header = new MessagePartBuilder().type(PartType.HEADER).format(MessageFormat.JSON).compressed(false)
            .data(StringBytes.toBytes(headerJson)).build();
        var body = new MessagePartBuilder().type(PartType.BODY).format(MessageFormat.STRING).compressed(false)
            .data(new byte[0]).build();
        return new MessageCodecs().getCodec(MessageFormat.BINARY)
            .serializeMessage(MessageFactory.createMessage(header, body));
    }

    @Test
    void headerJsonRules() {
        // RESPONSE decodes to Control.ErrorHeader, and its absent error and errorCode come back as
        // "" and 0 rather than failing.
        var response = (ErrorHeader) converter.readHeader(frame("{\"id\":\"1\",\"type\":\"RESPONSE\",\"timestamp\":1}"));
        assertEquals("", response.error());
        assertEquals(0, response.errorCode());

        // REQUEST without the action field fails with NullPointerException instead of taking a
        // default.
        assertThrows(NullPointerException.class,
            () -> converter.readHeader(frame("{\"id\":\"1\",\"type\":\"REQUEST\",\"timestamp\":1}")));
        // An unknown type name is refused with IllegalArgumentException, which matches what
        // HeaderType.fromString throws.
        assertThrows(IllegalArgumentException.class,
            () -> converter.readHeader(frame("{\"id\":\"1\",\"type\":\"NOPE\",\"timestamp\":1}")));
    }
}
