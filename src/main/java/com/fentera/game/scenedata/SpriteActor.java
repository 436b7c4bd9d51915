/*
 * Spine-animated scene decoration. The skeleton file is loaded and released by path, and one
 * SpineUtil is built on the first getSpine call. update places the skeleton at its zoomed scene
 * position minus the world offset, and paint draws it.
 */
package com.fentera.game.scenedata;

import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;

public class SpriteActor extends Actor{
	
	public SpriteActor() {
	}

	SpineUtil spine = null;
	
	public SpineUtil getSpine() {
		if(spine == null){
			spine = new SpineUtil();
			spine.init(SceneData.assetDir+"spine/"+getActorData().getSpineName()+".json", getActorData().getSpineAction());
		}
		return spine;
	}
	
	@Override
	public int getType() {
		return SceneData.TYPE_SPRITE;
	}

	@Override
	public void loadAssetManager() {
		SpineData.load(SceneData.assetDir + "spine/" + getActorData().getSpineName()+".json");
	}

	public void update(float worldX, float worldY) {
		float x = getX() * zoomx;
		float y = getY() * zoomy;
		// The Spine scale is the actor zoom divided by GameConfig.f_zoom2; when zoomx equals
		// f_zoom2, the skeleton is drawn at scale 1.
		getSpine().update(x - worldX, y - worldY, zoomx / GameConfig.f_zoom2, zoomy / GameConfig.f_zoom2, 0, false, false, null);
	}
	
	public void paint() {
		getSpine().draw();
	}
	
	@Override
	public void release() {
		SpineData.unload(SceneData.assetDir + "spine/" + getActorData().getSpineName()+".json");
	}

	@Override
	public SpriteData getActorData() {
		return (SpriteData) super.getActorData();
	}
}
