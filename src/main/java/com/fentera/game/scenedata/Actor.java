package com.fentera.game.scenedata;

import com.fentera.GameEngine.GameConfig;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * An instance placed in sceneData/<id>.bytes. The base record is the int id of its definition
 * (of the actor's own type) and its position x, y (float) in design units.
 */
public abstract class Actor {
	private int dataId;
	private float x;
	private float y;
	/** Level scenes keep the screen scale; Background sets zoom for world maps. */
	protected float zoomx = GameConfig.f_zoomx;
	protected float zoomy = GameConfig.f_zoomy;

	public void init(DataInputStream dis) throws IOException {
		dataId = dis.readInt();
		x = dis.readFloat();
		y = dis.readFloat();
	}

	public abstract int getType();

	public abstract void loadAssetManager();

	public abstract void release();

	public ActorData getActorData() {
		return SceneData.getActorData(getType(), dataId);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setZoomx(float zoomx) {
		this.zoomx = zoomx;
	}

	public void setZoomy(float zoomy) {
		this.zoomy = zoomy;
	}
}
