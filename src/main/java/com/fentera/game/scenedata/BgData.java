package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Background image (type 1): the atlas to load and the image path of its region.
 */
public class BgData extends ActorData {
	private String atals;
	private String atalsPng;

	@Override
	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		atals = readString(dis);
		atalsPng = readString(dis);
	}

	public String getAtals() {
		return atals;
	}

	public String getAtalsPng() {
		return atalsPng;
	}
}
