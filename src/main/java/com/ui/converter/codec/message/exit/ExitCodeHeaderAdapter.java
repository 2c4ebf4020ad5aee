/*
 * Converts exit-code headers to and from JSON by adding an exitCode member to the shared header
 * fields that the base codec writes and reads.
 */
package com.ui.converter.codec.message.exit;

import com.eclipsesource.json.JsonObject;
import com.ui.codec.message.MessageCodec;
import com.ui.converter.model.HeaderTypes.Exit.ExitCodeBuilder;
import com.ui.converter.model.HeaderTypes.Exit.ExitCodeHeader;

public class ExitCodeHeaderAdapter extends MessageCodec<ExitCodeHeader, ExitCodeBuilder> {
    private static final String EXIT_CODE_FIELD = "exitCode";

    @Override
    public JsonObject toJson(ExitCodeHeader header) {
        return writeHeader(header)
                .add(EXIT_CODE_FIELD, header.getExitCode());
    }

    @Override
    public ExitCodeHeader fromJson(JsonObject jsonObject) {
        return readHeader(jsonObject)
                .exitCode(jsonObject.get(EXIT_CODE_FIELD).asLong())
                .build();
    }

    @Override
    protected ExitCodeBuilder createBuilder() {
        return new ExitCodeBuilder();
    }
}
