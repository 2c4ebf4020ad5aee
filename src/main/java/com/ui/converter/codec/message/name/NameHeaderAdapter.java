/*
 * Converts name headers to and from JSON, storing the name as a string member alongside the shared
 * base header fields.
 */
package com.ui.converter.codec.message.name;

import com.eclipsesource.json.JsonObject;
import com.ui.codec.message.MessageCodec;
import com.ui.converter.model.HeaderTypes.Name.NameHeader;
import com.ui.converter.model.HeaderTypes.Name.NameHeaderBuilder;

public class NameHeaderAdapter extends MessageCodec<NameHeader, NameHeaderBuilder> {
    private static final String NAME_FIELD = "name";

    @Override
    public JsonObject toJson(NameHeader header) {
        return writeHeader(header)
                .add(NAME_FIELD, header.getName());
    }

    @Override
    public NameHeader fromJson(JsonObject jsonObject) {
        return readHeader(jsonObject)
                .name(jsonObject.get(NAME_FIELD).asString())
                .build();
    }

    @Override
    protected NameHeaderBuilder createBuilder() {
        return new NameHeaderBuilder();
    }
}
