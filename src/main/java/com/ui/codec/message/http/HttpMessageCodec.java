/*
 * Shared base for the HTTP request and response codecs. It converts a string-to-string header map
 * to a nested JSON object stored under the headers key, and back.
 */
package com.ui.codec.message.http;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.ui.codec.message.MessageCodec;
import com.ui.converter.model.HeaderTypes.Header;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

abstract class HttpMessageCodec<T extends Header, U extends Header.Builder> extends
    MessageCodec<T, U> {

  static final String HEADERS_KEY = "headers";

  /**
   * Returns the map as a nested JSON object, the form readHeaders reads back.
   */
  JsonObject writeHeaders(Map<String, String> headers) {
    final var jsonHeaders = Json.object();
    headers.forEach(jsonHeaders::add);
    return jsonHeaders;
  }

  /**
   * A value that is not an object, such as JSON null, gives an empty immutable map. Each header
   * value must be a JSON string or asString throws, and if a name repeats, the later member
   * overwrites the earlier one.
   */
  Map<String, String> readHeaders(JsonValue headers) {
    if (!headers.isObject()) {
      return Collections.emptyMap();
    }

    final var headersJsonObject = headers.asObject();
    final Map<String, String> headerMap = new HashMap<>(headersJsonObject.size());
    headersJsonObject.forEach(header -> headerMap.put(header.getName(), header.getValue().asString()));

    return headerMap;
  }
}
