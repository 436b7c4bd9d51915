package com.fentera.GameEngine;

import java.util.zip.CRC32;

/**
 * 32-bit checksum (CRC-32) of save data.
 */
public class SocoCRC {
	private final CRC32 crc = new CRC32();

	public void Update(byte[] data) {
		crc.update(data);
	}

	public int GetDigest() {
		return (int) crc.getValue();
	}
}
