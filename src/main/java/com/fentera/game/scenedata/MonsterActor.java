/*
 * Monster placed in a scene. Besides the base actor record, it reads a delay and a wave number
 * from the scene stream. Its Spine skeleton is loaded, released and built lazily by the same path
 * scheme as the other Spine actors.
 */
package com.fentera.game.scenedata;

import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

import java.io.DataInputStream;
import java.io.IOException;

public class MonsterActor extends Actor{
	
	private int delayTime;//延时时间
	private int wave;//第几波怪物
	
	public MonsterActor() {
	}

	@Override
	public void init(DataInputStream dis) throws IOException {
		// The read order must match the scene file: base actor fields, then delayTime and wave as
		// two ints.
		super.init(dis);
		delayTime = dis.readInt();
		wave = dis.readInt();
	}

	@Override
	public int getType() {
		return SceneData.TYPE_MONSTER;
	}

	
	private SpineUtil spine = null;
	
	public SpineUtil getSpine() {
		if(spine == null){
			spine = new SpineUtil();
			// Built once, using the definition's spine name and action; later calls return the
			// same instance.
			spine.init(SceneData.assetDir+"spine/"+getActorData().getSpineName()+".json", getActorData().getSpineAction());
		}
		return spine;
	}


	@Override
	public void loadAssetManager() {
		SpineData.load(SceneData.assetDir + "spine/" + getActorData().getSpineName()+".json");
	}

	@Override
	public void release() {
		SpineData.unload(SceneData.assetDir + "spine/" + getActorData().getSpineName()+".json");
	}

	@Override
	public MonsterData getActorData() {
		return (MonsterData) super.getActorData();
	}

	public int getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	public int getWave() {
		return wave;
	}

	public void setWave(int wave) {
		this.wave = wave;
	}

}
