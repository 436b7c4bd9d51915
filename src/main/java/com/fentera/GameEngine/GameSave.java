package com.fentera.GameEngine;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Game state that SaveData or the platform writes to and reads from a named save.
 */
public interface GameSave {
	String getSaveDataName();

	void writefile(ObjectOutputStream out) throws Exception;

	void loadfile(ObjectInputStream in) throws Exception;
}
