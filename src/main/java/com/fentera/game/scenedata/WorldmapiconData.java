package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stage icon of a world map (type 6): its atlas, the open, closed and hard-mode images and
 * the stage type (SceneData.SCENCE_ICONTYPE_*).
 */
public class WorldmapiconData extends ActorData {
	private String atals;
	private String openPng;
	private String closePng;
	private String hardPng;
	private int stageType;

	@Override
	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		atals = readString(dis);
		openPng = readString(dis);
		closePng = readString(dis);
		hardPng = readString(dis);
		stageType = dis.readInt();
	}

	public String getAtals() {
		return atals;
	}

	public String getOpenPng() {
		return openPng;
	}

	public String getClosePng() {
		return closePng;
	}

	public String getHardPng() {
		return hardPng;
	}

	public int getStageType() {
		return stageType;
	}
}
