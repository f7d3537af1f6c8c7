/*
 * Buffered byte stream that also accepts strings, encoding them with a charset resolved once at
 * construction through HttpRequest.defaultCharset.
 */
package com.cmcm.onews.http;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class EncodingOutputStream extends BufferedOutputStream {

    private final CharsetEncoder encoder;

    public EncodingOutputStream(final OutputStream output, final String charset,
                                final int size) {
        super(output, size);
        encoder = Charset.forName(HttpRequest.defaultCharset(charset))
                .newEncoder();
    }


    public EncodingOutputStream writeString(String message) throws IOException {
        ByteBuffer bytes = encoder.encode(CharBuffer.wrap(message));
        // Only bytes up to limit() are written, because the encoder's backing array can be longer
        // than the encoded text.
        super.write(bytes.array(), 0, bytes.limit());
        return this;
    }
}
