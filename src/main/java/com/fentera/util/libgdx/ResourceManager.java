/*
 * Wraps one static libGDX AssetManager with a reference count per asset key, so several callers
 * can share an asset. An asset is queued for loading only on its first add and unloaded only when
 * its last reference is released. The add methods only queue work, so a get succeeds only after
 * update or waitLoadFinsh has let the manager finish loading. getAtlasRegion maps an image path
 * onto a region inside a packed atlas. reLoad registers the textures of counted textures, atlases,
 * particle effects and fonts with SocoTexture again, then blocks until the manager finishes
 * loading.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.SocoTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.fentera.SocoMain;

import java.util.HashMap;
import java.util.Map;

public class ResourceManager {
	private static final AssetManager assetManager = new AssetManager();
	private static final HashMap<String, FileHandle> files = new HashMap<String, FileHandle>();
	/**
	 * Reference count per asset key. Audio is counted under AudioUtil.getKey(name) and other types
	 * under the raw name. Between them, add and unload keep only positive counts here, and an
	 * entry is removed when its count reaches zero.
	 */
	private static final HashMap<String, Integer> couters = new HashMap<String, Integer>();

	/**
	 * Returns the cached handle when there is one, otherwise an internal handle. A missing file
	 * yields null and is not cached, so later calls check the disk again.
	 */
	public static FileHandle getFile(final String name) {
		FileHandle file = files.get(name);
		if (file == null) {
			file = Gdx.files.internal(name);
			if (!file.exists()) {
				System.out.println("filename = " + name + "is not exists");
				file = null;
			} else {
				files.put(name, file);
			}
		}

		return file;
	}

	public static void unload(final String name) {
		if (name != null && name.length() != 0) {
			// The key is always derived through AudioUtil.getKey, so for a texture, font or atlas
			// it must equal the raw name that asset was added under, or its count is not found.
			final String key = AudioUtil.getKey(name);
			Integer count = couters.get(key);
			if (count == null) {
				// Screens unload what they may not have added; that name is let go.
				return;
			}
			// A count of 1 means this is the last reference, so the asset leaves the AssetManager
			// before the counter is dropped. With a count of 3 the call only lowers it to 2.
			if (count <= 1) {
				Log.warning("ResourceManager unload: " + key);
				assetManager.unload(key);
				if (key.endsWith(".p")) {
					ParticleUtil.unload(key);
				}
			}
			count--;
			if (count == 0) {
				couters.remove(key);
			} else {
				couters.put(key, count);
			}

		} else {
			System.out
					.println("卸载资源传入的name长度为0，请坚持代码！！！！");
		}
	}

	// 引用计数，首次加入时返回true
	private static boolean add(final String name) {
		boolean added = false;
		if (name != null && name.length() != 0) {
			Integer count = couters.get(name);
			// A missing entry, or one at zero or below, restarts at 1. Every other call only
			// increments, so calling addTexture twice queues one load and needs two unloads.
			if (count == null || count <= 0) {
				count = 1;
				couters.put(name, count);
				Log.warning("ResourceManager add: " + name);
				added = true;
			} else {
				count++;
				couters.put(name, count);
			}
		} else {
			System.out
					.println("加载资源传入的name长度为0，请坚持代码！！！！");
		}
		return added;
	}

	public static void addMusic(final String name) {
		String key = AudioUtil.getKey(name);
		if (add(key)) {
			try {
				// AssetManager.load only queues the file. A failure to queue is logged, and the
				// count raised by add stays raised.
				assetManager.load(key, Music.class);
			} catch (Exception e) {
				Log.error(e);
			}
		}
	}

	public static Music getMusic(final String name) {
		String key = AudioUtil.getKey(name);
		Music music;
		try {
			// Unlike getSound, a failed lookup, such as an asset still loading, is logged and
			// turned into null rather than thrown.
			music = (Music) assetManager.get(key);
		} catch (Exception e) {
			Log.error(e);
			music = null;
		}

		return music;
	}

	public static void addSound(final String name) {
		String key = AudioUtil.getKey(name);
		if (add(key)) {
			assetManager.load(key, Sound.class);
		}
	}

	public static Sound getSound(final String name) {
		String key = AudioUtil.getKey(name);
		return (Sound) assetManager.get(key);
	}

	public static void addTexture(final String name) {
		if (add(name)) {
			assetManager.load(name, Texture.class);
		}
	}

	/**
	 * Wraps the whole loaded texture as a single region from (0,0) to its full size, so a 256x128
	 * texture gives a 256x128 region.
	 */
	public static TextureAtlas.AtlasRegion getAtlasRegionByTexture(String name) {
		Texture texture = assetManager.get(name, Texture.class);
		return new TextureAtlas.AtlasRegion(texture, 0, 0, texture.getWidth(),
				texture.getHeight());

	}

	public static Texture getTexture(final String name) {
		return assetManager.get(name, Texture.class);
	}

	public static void addBitmapFont(final String name) {
		if (add(name)) {
			assetManager.load(name, BitmapFont.class);
		}

	}

	public static BitmapFont getBitmapFont(final String name) {
		return assetManager.get(name, BitmapFont.class);

	}

	public static void addTextureAtlas(final String name) {
		if (add(name)) {
			assetManager.load(name, TextureAtlas.class);
		}
	}

	public static TextureAtlas getTextureAtlas(final String name) {
		return assetManager.get(name, TextureAtlas.class);
	}

	public static void addParticle(final String name) {
		if (add(name)) {
			assetManager.load(name, ParticleEffect.class);
		}
	}

	public static ParticleEffect getParticle(final String name) {
		return assetManager.get(name, ParticleEffect.class);
	}

	/*
	 * 根据文件名获取AtlasRegion：
	 * 去掉.png/.jpg扩展名，以上级目录名作为图集名（xxxTexture.atlas），
	 * 名字末尾的 _数字 作为图集中的索引
	 */
	public static TextureAtlas.AtlasRegion getAtlasRegion(final String fileName) {
		return getAtlasRegion(fileName, null);
	}

	public static TextureAtlas.AtlasRegion getAtlasRegion(final String fileName,
			final TextureAtlas atlas) {

		final String[] sourceName = fileName.split("/");
		int size = sourceName.length;

		// Without a passed atlas the path needs at least one slash, because the atlas name comes
		// from the parent folder.
		if (size < 2 && atlas == null) {
			throw new GdxRuntimeException("getAtlasRegion not support format fileName");
		}

		String atalsName;
		String name;
		String pack;
		int index;
		String fileName1;
		fileName1 = fileName;
		// 预处理
		if (fileName.indexOf(".png") != -1 || fileName.indexOf(".jpg") != -1) {
			fileName1 = fileName.substring(0, fileName.length() - 4);
		}
		pack = fileName1;
		atalsName = fileName1;
		name = fileName1;
		index = fileName1.lastIndexOf("/");

		if (index != -1) {
			pack = fileName1.substring(0, index);
			atalsName = pack;
			name = fileName1.substring(index + 1);

			index = atalsName.lastIndexOf("/");
			if (index != -1) {
				atalsName = atalsName.substring(index + 1);
			}
		}

        // With three or more path parts, the folder that named the atlas is cut off pack.
        // "ui/main/button_2.png" gives pack "ui" and atlas "ui/mainTexture.atlas". With two parts,
        // "a/icon.png" keeps pack "a" and gives "a/aTexture.atlas".
        if(size>2){
            index = pack.lastIndexOf("/");
            pack = pack.substring(0,index);

        }
        TextureAtlas tempTextureAtlas = atlas ;
		if (atlas == null) {
			tempTextureAtlas = getTextureAtlas(pack + "/" + atalsName + "Texture.atlas");
		}

		int textureIndex = -1;
		String oldName = name;
		int i = oldName.length() - 1;

		// 拆分末尾的 _数字 索引
		while (i > -1) {
			try {
				textureIndex = Integer.parseInt(oldName.substring(i));
				name = oldName.substring(0, i);
				String a = name.substring(name.length() - 1);
				if (a.equals("_")) {
					name = name.substring(0, name.length() - 1);
				} else {
					name = oldName;
					textureIndex = -1;
				}

				i--;
			} catch (final Exception e) {
				break;
			}
		}

		// A missing region throws instead of returning null, so callers never receive null from
		// this method.
		TextureAtlas.AtlasRegion atlasRegion = tempTextureAtlas.findRegion(name, textureIndex);

		if (atlasRegion == null) {
			throw new GdxRuntimeException(fileName + "TextureRegion is Null");
		}

		return atlasRegion;
	}

	/**
	 * Advances loading by one step. True means every queued asset is loaded, and an exception is
	 * logged and reported as not finished.
	 */
	public static boolean update() {
		boolean update;
		try {
			update = assetManager.update();
		} catch (Exception e) {
			Log.error(e);
			update = false;
		}
		return update;
	}

	// 同步创建
	public static void waitLoadFinsh() {
		// Polls with a 1 ms sleep until the queue drains. An interrupt is printed and polling goes
		// on.
		while (!ResourceManager.update()) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static float getProgress() {
		return assetManager.getProgress();
	}

	public static int getLoadedAssets() {
		return assetManager.getLoadedAssets();
	}

	public static void reLoad() {
		// Frame buffers are cleared and the game's own frame buffer is disposed before any texture
		// is registered again. refreshForbidMode runs only when that buffer existed.
		for (Application app : SocoTexture.getApplications()) {
			FrameBuffer.clearAllFrameBuffers(app);
		}
		if (SocoMain.getInstance().gm.frameBuffer != null) {
			SocoMain.getInstance().gm.frameBuffer.dispose();
			SocoMain.getInstance().gm.frameBuffer = null;
			SocoMain.getInstance().gm.refreshForbidMode();
		}
		SocoTexture.clearAllTextures();
		// Collects every texture each counted key draws from: a texture itself, all atlas pages,
		// each particle sprite's texture and each font region's texture. Music and sound entries
		// match no branch and are skipped.
		for (Map.Entry<String, Integer> entry : couters.entrySet()) {
			if(assetManager.getAssetType(entry.getKey())==Texture.class){
				Texture texture = (Texture) assetManager.get(entry.getKey());
				SocoTexture.addManagedTexture(Gdx.app, texture);			
			}
			else if(assetManager.getAssetType(entry.getKey())==TextureAtlas.class){
				TextureAtlas textureAtlas = assetManager.get(entry.getKey());
				 for (Texture texture : textureAtlas.getTextures()) {
					 SocoTexture.addManagedTexture(Gdx.app, texture);
				 }
			}
			else if(assetManager.getAssetType(entry.getKey())==ParticleEffect.class){
				ParticleEffect particleEffect = assetManager.get(entry.getKey());
				Array<ParticleEmitter> emitters = particleEffect.getEmitters();
				for (ParticleEmitter emitter : emitters) {
					for (Sprite sprite : emitter.getSprites())
						SocoTexture.addManagedTexture(Gdx.app, sprite.getTexture());
				}
			}
			else if(assetManager.getAssetType(entry.getKey())==BitmapFont.class){
				BitmapFont font = assetManager.get(entry.getKey());
				Array<TextureRegion> ts = font.getRegions();
				for (int j = 0; j < ts.size; j++) {
					SocoTexture.addManagedTexture(Gdx.app, ts.get(j).getTexture());
				}
			}

		}
		// The registration list is complete before invalidateAllTextures runs. The loop after it
		// prints progress and blocks until update reports every asset loaded.
		SocoTexture.invalidateAllTextures(assetManager);
		
		while (!ResourceManager.update()) {
			System.out.println(getProgress());
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
