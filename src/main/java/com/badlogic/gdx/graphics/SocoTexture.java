package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;

/**
 * Access to Texture's package-private table of managed textures, so ResourceManager.reLoad can move
 * the asset manager's textures to a new Application and reload them.
 */
public class SocoTexture {
	/** Every Application that has managed textures, including ones from an earlier Activity. */
	public static Iterable<Application> getApplications() {
		return Texture.managedTextures.keySet();
	}

	public static void clearAllTextures() {
		Texture.managedTextures.clear();
	}

	public static void addManagedTexture(Application app, Texture texture) {
		Array<Texture> textures = Texture.managedTextures.get(app);
		if (textures == null)
			textures = new Array<Texture>();
		textures.add(texture);
		Texture.managedTextures.put(app, textures);
	}

	/** Reloads the managed textures of the current Application through the asset manager. */
	public static void invalidateAllTextures(AssetManager assetManager) {
		Texture.setAssetManager(assetManager);
		Texture.invalidateAllTextures(Gdx.app);
	}
}
