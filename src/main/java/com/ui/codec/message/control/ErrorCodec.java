/*
 * Converts an error header to JSON by adding error text and an error code to the common fields,
 * and reads both back leniently.
 */
package com.ui.codec.message.control;

import com.eclipsesource.json.JsonObject;
import com.ui.codec.message.MessageCodec;
import com.ui.converter.model.HeaderTypes.Control.ErrorBuilder;
import com.ui.converter.model.HeaderTypes.Control.ErrorHeader;

public class ErrorCodec extends MessageCodec<ErrorHeader, ErrorBuilder> {

  private static final String ERROR_KEY = "error";

  private static final String ERROR_CODE_KEY = "errorCode";

  private static final String EMPTY_STRING = "";

  private static final int DEFAULT_ERROR_CODE = 0;

  @Override
  public JsonObject toJson(ErrorHeader header) {
    return writeHeader(header).add(ERROR_KEY, header.error()).add(ERROR_CODE_KEY, header.errorCode());
  }

  /**
   * Missing error and errorCode keys fall back to the defaults, so {"id":"a","timestamp":5}
   * decodes to empty error text and code 0. The id and timestamp keys stay required.
   */
  @Override
  public ErrorHeader fromJson(JsonObject jsonObject) {
    return readHeader(jsonObject)
        .error(jsonObject.getString(ERROR_KEY, EMPTY_STRING))
        .errorCode(jsonObject.getInt(ERROR_CODE_KEY, DEFAULT_ERROR_CODE))
        .build();
  }

  @Override
  protected ErrorBuilder createBuilder() {
    return new ErrorBuilder();
  }
}
