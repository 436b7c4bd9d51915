package com.cyvabex.totaltomatostrike;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.fentera.GameEngine.GameSave;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Android save backend: the save of each name is a file of that name in the app's private files
 * directory (Gdx local storage), written by gs.writefile and read by gs.loadfile.
 */
public class GameRecord {
	public static boolean saveGame(String name, GameSave gs) {
		try {
			// Written whole once writefile is done, so a failing save leaves the old file intact.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			gs.writefile(out);
			out.close();
			Gdx.files.local(name).writeBytes(bytes.toByteArray(), false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Leaves gs as it is when no save of that name exists yet. */
	public static boolean loadGame(String name, GameSave gs) {
		FileHandle file = Gdx.files.local(name);
		if (!file.exists()) {
			return false;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(file.read());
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
}
