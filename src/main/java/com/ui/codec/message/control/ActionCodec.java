/*
 * Converts an action header to JSON as the common fields plus an action string, and back.
 */
package com.ui.codec.message.control;

import com.eclipsesource.json.JsonObject;
import com.ui.codec.message.MessageCodec;
import com.ui.converter.model.HeaderTypes.Control.ActionBuilder;
import com.ui.converter.model.HeaderTypes.Control.ActionHeader;

public class ActionCodec extends MessageCodec<ActionHeader, ActionBuilder> {

    private static final String ACTION_KEY = "action";

    @Override
    public JsonObject toJson(ActionHeader header) {
        return writeHeader(header).add(ACTION_KEY, header.action());
    }

    /**
     * The action key is required: if it is absent, get returns null and the call fails, and a
     * non-string value throws too.
     */
    @Override
    public ActionHeader fromJson(JsonObject jsonObject) {
        return readHeader(jsonObject).action(jsonObject.get(ACTION_KEY).asString()).build();
    }

    @Override
    protected ActionBuilder createBuilder() {
        return new ActionBuilder();
    }
}
