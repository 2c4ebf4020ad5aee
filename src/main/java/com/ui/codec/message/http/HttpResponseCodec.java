/*
 * Converts an HTTP response header to JSON as the common fields plus a numeric status code and the
 * nested header map, and back.
 */
package com.ui.codec.message.http;

import com.eclipsesource.json.JsonObject;
import com.ui.converter.model.HeaderTypes.Http.HttpResponse;
import com.ui.converter.model.HeaderTypes.Http.HttpResponseBuilder;

public class HttpResponseCodec extends HttpMessageCodec<HttpResponse, HttpResponseBuilder> {

  private static final String STATUS_CODE_KEY = "statusCode";

  @Override
  public JsonObject toJson(HttpResponse header) {
    return writeHeader(header)
        .add(STATUS_CODE_KEY, header.statusCode())
        .add(HEADERS_KEY, writeHeaders(header.headers()));
  }

  /**
   * statusCode must be a whole JSON number within int range, or asInt throws; headers are read as
   * in readHeaders.
   */
  @Override
  public HttpResponse fromJson(JsonObject jsonObject) {
    return readHeader(jsonObject)
        .statusCode(jsonObject.get(STATUS_CODE_KEY).asInt())
        .headers(readHeaders(jsonObject.get(HEADERS_KEY)))
        .build();
  }

  @Override
  protected HttpResponseBuilder createBuilder() {
    return new HttpResponseBuilder();
  }
}
