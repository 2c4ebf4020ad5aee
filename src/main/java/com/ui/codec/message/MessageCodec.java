/*
 * Base of the header codecs. Subclasses write the common fields with writeHeader and add their
 * own. To read, they take the builder from readHeader, set their own fields and build.
 */
package com.ui.codec.message;

import com.eclipsesource.json.JsonObject;
import com.ui.converter.model.HeaderTypes.Header;

public abstract class MessageCodec<T extends Header, U extends Header.Builder> {

    public static final String TYPE_KEY = "type";

    private static final String ID_KEY = "id";

    private static final String TIMESTAMP_KEY = "timestamp";

    public abstract JsonObject toJson(T header);

    public abstract T fromJson(JsonObject jsonObject);

    protected abstract U createBuilder();

    protected JsonObject writeHeader(T header) {
        return new JsonObject()
            .add(ID_KEY, header.id())
            .add(TYPE_KEY, header.type().toString())
            .add(TIMESTAMP_KEY, header.timestamp());
    }

    /**
     * Only id and timestamp are read back, not type. A missing key makes get return null and the
     * call fail, as does a non-string id or a non-number timestamp.
     */
    protected U readHeader(JsonObject json) {
        final U builder = createBuilder();
        builder.id(json.get(ID_KEY).asString()).timestamp(json.get(TIMESTAMP_KEY).asLong());
        return builder;
    }
}
