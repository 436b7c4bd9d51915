package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Vegetable card (type 7), id = kind - 999: the companion cooldown in seconds.
 */
public class PlayerData extends ActorData {
	private float cd;

	@Override
	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		cd = dis.readFloat();
	}

	public float getCd() {
		return cd;
	}
}
