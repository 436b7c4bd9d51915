/*
 * Inflates a zlib byte array into a new array. It works in 4096-byte steps into an output buffer
 * sized at twice the input.
 */
package com.fentera.util.lang;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

/**
 * Unpacks zlib-compressed file data.
 */
public class Decode {
	public byte[] inflate(byte[] data) throws Exception {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
		byte[] buf = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// A step that yields nothing and still wants input means the stream ended early;
				// throwing stops an endless loop.
				if (n == 0 && inflater.needsInput())
					throw new java.util.zip.DataFormatException("truncated data");
				out.write(buf, 0, n);
			}
		} finally {
			// Frees the Inflater's native memory even when inflating throws.
			inflater.end();
		}
		return out.toByteArray();
	}
}
