package com.cyvabex.totaltomatostrike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.fentera.GameEngine.GameSave;
import com.fentera.GameEngine.SocoCRC;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Android save backend: the save of each name is a file of that name in the app's private files
 * directory (Gdx local storage), in SaveData's format: a 4-byte CRC of the data, then the data
 * gs.writefile wrote. A save whose CRC does not match is not read at all.
 */
public class GameRecord {
	public static boolean saveGame(String name, GameSave gs) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			gs.writefile(out);
			out.close();
			byte[] data = bytes.toByteArray();
			int crc = crc(data, 0);
			byte[] file = new byte[data.length + 4];
			for (int i = 0; i < 4; i++) {
				file[i] = (byte) (crc >>> (24 - 8 * i));
			}
			System.arraycopy(data, 0, file, 4, data.length);
			// Written whole once writefile is done, so a failing save leaves the old file intact.
			Gdx.files.local(name).writeBytes(file, false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Leaves gs as it is when no save of that name exists or the save is damaged. */
	public static boolean loadGame(String name, GameSave gs) {
		FileHandle file = Gdx.files.local(name);
		if (!file.exists()) {
			return false;
		}
		try {
			byte[] data = file.readBytes();
			int crc = (data[0] & 0xff) << 24 | (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | data[3] & 0xff;
			if (crc != crc(data, 4)) {
				throw new Exception("damaged save " + name);
			}
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data, 4, data.length - 4));
			try {
				gs.loadfile(in);
			} finally {
				in.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static int crc(byte[] data, int from) {
		byte[] part = new byte[data.length - from];
		System.arraycopy(data, from, part, 0, part.length);
		SocoCRC crc = new SocoCRC();
		crc.Update(part);
		return crc.GetDigest();
	}
}
