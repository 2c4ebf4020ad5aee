/*
 * Converts an HTTP request header to JSON by adding the method as text, the path and the nested
 * header map to the common fields, and reads the same keys back.
 */
package com.ui.codec.message.http;

import com.eclipsesource.json.JsonObject;
import com.ui.converter.model.HeaderTypes.Http.HttpMethod;
import com.ui.converter.model.HeaderTypes.Http.HttpRequest;
import com.ui.converter.model.HeaderTypes.Http.HttpRequestBuilder;

public class HttpRequestCodec extends HttpMessageCodec<HttpRequest, HttpRequestBuilder> {

  private static final String METHOD_KEY = "method";

  private static final String PATH_KEY = "path";

  @Override
  public JsonObject toJson(HttpRequest header) {
    return writeHeader(header).add(METHOD_KEY, header.method().toString()).add(PATH_KEY, header.path())
        .add(HEADERS_KEY, writeHeaders(header.headers()));
  }

  /**
   * The method and path keys are required strings, and method is parsed with
   * HttpMethod.fromString. Headers go through readHeaders, so a headers value that is not an
   * object gives an empty map.
   */
  @Override
  public HttpRequest fromJson(JsonObject jsonObject) {
    return readHeader(jsonObject)
        .method(HttpMethod.fromString(jsonObject.get(METHOD_KEY).asString()))
        .path(jsonObject.get(PATH_KEY).asString())
        .headers(readHeaders(jsonObject.get(HEADERS_KEY)))
        .build();
  }

  @Override
  protected HttpRequestBuilder createBuilder() {
    return new HttpRequestBuilder();
  }
}
