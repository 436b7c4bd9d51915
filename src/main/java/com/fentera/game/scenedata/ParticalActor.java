/*
 * Particle effect actor. Its .p file under assetDir/particle/ is queued for loading, and an effect
 * instance is taken from ParticleUtil's pool on first use. Each update moves the effect to its
 * zoomed scene position minus the world offset before advancing it.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;

public class ParticalActor extends Actor{
	
	public ParticalActor() {
	}
	
	@Override
	public int getType() {
		return SceneData.TYPE_PARTICAL;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addParticle(SceneData.assetDir + "particle/" + getActorData().getPartical()+".p");
	}
	
	ParticleEffect pe;
	public ParticleEffect getPe() {
		if(pe == null){
			pe = ParticleUtil.getParticleFromPool(SceneData.assetDir + "particle/" + getActorData().getPartical()+".p");
		}
		return pe;
	}
	
	public void update(float worldX, float worldY) {
		// The zoom factors are set by Background on world maps; x 100, zoomx 2 and worldX 50 place
		// the effect at 150.
		float x = getX() * zoomx;
		float y = getY() * zoomy;
		getPe().setPosition(x - worldX, y - worldY);
		ParticleUtil.update(getPe());
	}
	
	public void paint() {
		ParticleUtil.draw(getPe());
	}
	
	@Override
	public void release() {
		// The pool entry is removed before the particle file itself is unloaded.
		ParticleUtil.removePool(SceneData.assetDir + "particle/" + getActorData().getPartical()+".p");
		ResourceManager.unload(SceneData.assetDir + "particle/" + getActorData().getPartical()+".p");
	}


	@Override
	public ParticalData getActorData() {
		return (ParticalData) super.getActorData();
	}

}
