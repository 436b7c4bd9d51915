/*
 * Background image actor: its atlas is queued and unloaded by a path under SceneData.assetDir, and
 * its region is looked up on the first getAr call and then reused.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.util.libgdx.ResourceManager;

public class BgActor extends Actor{

	TextureAtlas.AtlasRegion ar = null;
	public TextureAtlas.AtlasRegion getAr() {
		if (ar == null) {
			// The region name comes from getAtalsPng, while the atlas file loaded and unloaded
			// below comes from getAtals.
			ar = ResourceManager.getAtlasRegion(SceneData.assetDir + getActorData().getAtalsPng());
		}
		return ar;
	}
	
	public BgActor() {
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(SceneData.assetDir + getActorData().getAtals());
	}

	@Override
	public void release() {
		ResourceManager.unload(SceneData.assetDir + getActorData().getAtals());
	}

	@Override
	public int getType() {
		return SceneData.TYPE_BG;
	}

	@Override
	public BgData getActorData() {
		return (BgData) super.getActorData();
	}

}
