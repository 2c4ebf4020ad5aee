/*
 * Builds an HTTP_REQUEST header for GET /greeting with one Accept entry and wraps it with the body
 * "hello" as STRING, with both compression flags off. It serializes that envelope, decodes the
 * bytes back, and prints the encoded length, the decoded header, and the body with its format.
 */
import com.ui.converter.DefaultMessageConverter;
import com.ui.converter.model.Envelope;
import com.ui.converter.model.EnvelopeFactory;
import com.ui.converter.model.HeaderTypes.Http.HttpMethod;
import com.ui.converter.model.HeaderTypes.Http.HttpRequestBuilder;
import com.ui.converter.model.MessageFormat;

import java.util.Map;

/**
 * Frames an HTTP_REQUEST header with a STRING body, then decodes the bytes again.
 */
public class Example {
    public static void main(String[] args) {
        var header = new HttpRequestBuilder()
            .id("req-1")
            .timestamp(System.currentTimeMillis())
            .method(HttpMethod.GET)
            .path("/greeting")
            .headers(Map.of("Accept", "text/plain"))
            .build();
        var converter = new DefaultMessageConverter();

        byte[] bytes = converter.serialize(EnvelopeFactory.create(header, "hello", MessageFormat.STRING));
        // The String.class argument sets the body type of the returned envelope.
        Envelope<String> decoded = converter.deserialize(bytes, String.class);

        System.out.println("encoded " + bytes.length + " bytes");
        System.out.println("header: " + decoded.header());
        System.out.println("body (" + decoded.format() + "): " + decoded.body());
    }
}
