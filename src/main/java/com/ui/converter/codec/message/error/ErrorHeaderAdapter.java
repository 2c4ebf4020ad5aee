/*
 * Converts error headers to and from JSON objects. It adds an error message and a numeric error
 * code to the shared header fields that the base codec's writeHeader and readHeader handle.
 * Decoding fills a fresh builder and then builds the header.
 */
package com.ui.converter.codec.message.error;

import com.eclipsesource.json.JsonObject;
import com.ui.codec.message.MessageCodec;
import com.ui.converter.model.HeaderTypes.Error.ErrorCode;
import com.ui.converter.model.HeaderTypes.Error.ErrorHeader;
import com.ui.converter.model.HeaderTypes.Error.ErrorHeaderBuilder;

public class ErrorHeaderAdapter extends MessageCodec<ErrorHeader, ErrorHeaderBuilder> {
    private static final String ERROR_FIELD = "error";
    private static final String ERROR_CODE_FIELD = "errorCode";

    @Override
    public JsonObject toJson(ErrorHeader header) {
        return writeHeader(header)
                .add(ERROR_FIELD, header.getError())
                .add(ERROR_CODE_FIELD, header.getErrorCode().getCode());
    }

    @Override
    public ErrorHeader fromJson(JsonObject jsonObject) {
        return readHeader(jsonObject)
                .error(jsonObject.get(ERROR_FIELD).asString())
                .errorCode(ErrorCode.fromCode(jsonObject.get(ERROR_CODE_FIELD).asInt()))
                .build();
    }

    @Override
    protected ErrorHeaderBuilder createBuilder() {
        return new ErrorHeaderBuilder();
    }
}
