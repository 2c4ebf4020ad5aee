/*
 * Wraps the JDK GZIP streams over in-memory buffers, so a whole byte array is compressed or
 * restored in one call, with checked IOException rethrown unchecked.
 */
package com.ui.converter.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of a whole part; decompress undoes compress. Data that is not GZIP throws
 * UncheckedIOException.
 */
public final class CompressionCodec {

    private CompressionCodec() {
    }

    public static byte[] compress(byte[] data) {
        var out = new ByteArrayOutputStream();
        try (var gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Read only after try-with-resources has closed the GZIP stream, because closing writes
        // the trailer; reading earlier would return incomplete output.
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        try (var gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return gzip.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
