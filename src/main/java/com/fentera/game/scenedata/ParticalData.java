/*
 * Reads a particle definition: the base id, then one UTF string naming the effect file.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Particle (type 3): particle/<partical>.p.
 */
public class ParticalData extends ActorData {
	private String partical;

	@Override
	public void init(DataInputStream dis) throws IOException {
		// Reads the id first, so the name that follows is aligned.
		super.init(dis);
		partical = readString(dis);
	}

	public String getPartical() {
		return partical;
	}
}
