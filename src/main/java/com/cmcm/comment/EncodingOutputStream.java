/*
 * Buffered byte stream that also accepts text: each string is encoded with a charset encoder
 * chosen by name at construction, and the bytes go through the buffer.
 */
package com.cmcm.comment;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class EncodingOutputStream extends BufferedOutputStream{

	private CharsetEncoder encoder;
	
	
	public EncodingOutputStream writeText(String text) throws IOException{
		// The encoded buffer starts at position 0, so bytes 0 to limit are exactly the encoded
		// text, while the backing array may be longer.
		ByteBuffer encode = encoder.encode(CharBuffer.wrap(text));
        super.write(encode.array(),0,encode.limit());
		return this;
	}
	
	protected EncodingOutputStream(OutputStream output, String charset){
        super(output);
        encoder = Charset.forName(charset).newEncoder();
    }
}
