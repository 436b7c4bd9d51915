package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stage settings (type 8), id = stage id: the time limit in seconds that bounds the time star.
 */
public class LevelData extends ActorData {
	private int time;

	@Override
	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		time = dis.readInt();
	}

	public int getTime() {
		return time;
	}
}
