/*
 * Contract for turning envelopes into bytes and back, and for reading only the header of a
 * message.
 */
package com.ui.converter;

import com.ui.converter.model.Envelope;
import com.ui.converter.model.HeaderTypes.Header;

public interface MessageConverter {

    <T> byte[] serialize(Envelope<T> envelope);

    <T> Envelope<T> deserialize(byte[] data, Class<T> bodyClass);

    Header readHeader(byte[] data);

}
