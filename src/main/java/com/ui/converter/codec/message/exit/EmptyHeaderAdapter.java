/*
 * Converts headers that carry nothing beyond the shared base fields, so both directions hand off
 * entirely to the base codec's writeHeader and readHeader.
 */
package com.ui.converter.codec.message.exit;

import com.eclipsesource.json.JsonObject;
import com.ui.codec.message.MessageCodec;
import com.ui.converter.model.HeaderTypes.Exit.EmptyHeader;
import com.ui.converter.model.HeaderTypes.Exit.EmptyHeaderBuilder;

public class EmptyHeaderAdapter extends MessageCodec<EmptyHeader, EmptyHeaderBuilder> {
    @Override
    public JsonObject toJson(EmptyHeader header) {
        return writeHeader(header);
    }

    @Override
    public EmptyHeader fromJson(JsonObject jsonObject) {
        return readHeader(jsonObject)
                .build();
    }

    @Override
    protected EmptyHeaderBuilder createBuilder() {
        // Each call returns a new builder, so separate decodes share no builder state.
        return new EmptyHeaderBuilder();
    }
}
