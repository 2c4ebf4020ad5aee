/*
 * Maps each listed header type to the codec that turns that header into a JSON object and back.
 * The map is built once in a static block, and getCodec returns the codec with its generics
 * widened to plain Header so callers can handle any type alike.
 */
package com.ui.codec.message;

import com.ui.converter.codec.message.exit.EmptyHeaderAdapter;
import com.ui.converter.codec.message.exit.ExitCodeHeaderAdapter;
import com.ui.codec.message.control.ActionCodec;
import com.ui.codec.message.control.ErrorCodec;
import com.ui.converter.codec.message.error.ErrorHeaderAdapter;
import com.ui.converter.codec.message.name.NameHeaderAdapter;
import com.ui.codec.message.http.HttpRequestCodec;
import com.ui.codec.message.http.HttpResponseCodec;
import com.ui.converter.codec.message.log.LogCodec;
import com.ui.converter.model.HeaderTypes.Header;
import com.ui.converter.model.HeaderTypes.HeaderType;

import java.util.EnumMap;
import java.util.Map;

public class MessageCodecRegistry {

  private static final Map<HeaderType, MessageCodec<? extends Header, ? extends Header.Builder>>
      CODECS_BY_TYPE = new EnumMap<>(HeaderType.class);

  static {
    // REQUEST uses the action codec and RESPONSE the error codec, so a response is read with
    // optional error text and code.
    CODECS_BY_TYPE.put(HeaderType.REQUEST, new ActionCodec());
    CODECS_BY_TYPE.put(HeaderType.RESPONSE, new ErrorCodec());
    CODECS_BY_TYPE.put(HeaderType.HTTP_REQUEST, new HttpRequestCodec());
    CODECS_BY_TYPE.put(HeaderType.HTTP_RESPONSE, new HttpResponseCodec());
    CODECS_BY_TYPE.put(HeaderType.LOG, new LogCodec());
    CODECS_BY_TYPE.put(HeaderType.EVENT, new NameHeaderAdapter());
    CODECS_BY_TYPE.put(HeaderType.ERROR, new ErrorHeaderAdapter());
    CODECS_BY_TYPE.put(HeaderType.COMMAND_REQUEST, new EmptyHeaderAdapter());
    CODECS_BY_TYPE.put(HeaderType.COMMAND_RESPONSE, new ExitCodeHeaderAdapter());
  }

  /**
   * A type with no entry gives null. Because the cast is unchecked, passing a header of another
   * class to toJson fails only with a ClassCastException inside the codec.
   */
  @SuppressWarnings("unchecked")
  public MessageCodec<Header, Header.Builder> getCodec(HeaderType type) {
    return (MessageCodec<Header, Header.Builder>) CODECS_BY_TYPE.get(type);
  }
}
