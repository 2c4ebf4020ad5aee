/*
 * Contract for turning objects into bytes and bytes back into typed objects.
 */
package com.ui.converter.codec.serialization;

public interface Codec {
    byte[] serialize(Object obj);
    <T> T deserialize(byte[] data, Class<T> clazz);
}
