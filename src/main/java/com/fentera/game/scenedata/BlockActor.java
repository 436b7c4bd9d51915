/*
 * Block actor backed by a Spine skeleton at assetDir + "spine/" + name + ".json". That file is
 * registered on load and released on release, and getSpine builds one SpineUtil with the data's
 * action on first call and returns it afterwards.
 */
package com.fentera.game.scenedata;

import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

public class BlockActor extends Actor{
	
	public BlockActor() {
	}

	SpineUtil spine = null;
	
	@Override
	public void loadAssetManager() {
		SpineData.load(SceneData.assetDir + "spine/" + getActorData().getSpineName()+".json");
	}

	@Override
	public void release() {
		SpineData.unload(SceneData.assetDir + "spine/" + getActorData().getSpineName()+".json");
	}

	@Override
	public int getType() {
		return SceneData.TYPE_BLOCK;
	}

	public SpineUtil getSpine() {
		if(spine == null){
			spine = new SpineUtil();
			spine.init(SceneData.assetDir+"spine/"+getActorData().getSpineName()+".json", getActorData().getSpineAction());
		}
		return spine;
	}

	@Override
	public BlockData getActorData() {
		return (BlockData) super.getActorData();
	}

}
