/*
 * Reads a decorative skeleton definition: the base id, then the skeleton name and its action, both
 * stored as UTF strings.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Decorative skeleton (type 2): spine/<spineName>.json playing spineAction.
 */
public class SpriteData extends ActorData {
	private String spineName;
	private String spineAction;

	@Override
	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		// The name comes before the action; swapping these reads would swap the two fields.
		spineName = readString(dis);
		spineAction = readString(dis);
	}

	public String getSpineName() {
		return spineName;
	}

	public String getSpineAction() {
		return spineAction;
	}
}
