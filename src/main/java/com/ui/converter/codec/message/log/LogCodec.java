/*
 * Converts a log header to JSON with the level name and the meta text embedded as parsed JSON, and
 * back.
 */
package com.ui.converter.codec.message.log;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.ui.codec.message.MessageCodec;
import com.ui.converter.model.HeaderTypes.Log.LogBuilder;
import com.ui.converter.model.HeaderTypes.Log.LogHeader;
import com.ui.converter.model.HeaderTypes.Log.LogLevel;

public class LogCodec extends MessageCodec<LogHeader, LogBuilder> {

  private static final String LEVEL_KEY = "level";

  private static final String META_KEY = "meta";

  /**
   * meta must hold valid JSON text, or Json.parse throws. A meta of "{ \"a\": 1 }" is written as a
   * nested object and read back as {"a":1}, losing its spacing.
   */
  @Override
  public JsonObject toJson(LogHeader header) {
    return writeHeader(header).add(LEVEL_KEY, header.level().toString()).add(META_KEY, Json.parse(header.meta()));
  }

  /**
   * meta is read back as compact JSON text, whatever its JSON type.
   */
  @Override
  public LogHeader fromJson(JsonObject jsonObject) {
    return readHeader(jsonObject).level(LogLevel.fromString(jsonObject.get(LEVEL_KEY).asString()))
        .meta(jsonObject.get(META_KEY).toString())
        .build();
  }

  @Override
  protected LogBuilder createBuilder() {
    return new LogBuilder();
  }
}
