package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A definition record of sceneData/actorData.bytes, kept by type and id. The base record is the
 * int id; each subclass reads its own fields after it.
 */
public abstract class ActorData {
	/** Set by SceneData before init. */
	public int type;
	private int id;

	public void init(DataInputStream dis) throws IOException {
		id = dis.readInt();
	}

	public int getId() {
		return id;
	}

	/** Only monsters carry a level; the other definitions answer 0. */
	public int getLevel() {
		return 0;
	}

	/** Strings are stored as DataOutputStream.writeUTF writes them. */
	protected String readString(DataInputStream dis) throws IOException {
		return dis.readUTF();
	}
}
