/*
 * Renders a scene's background layers: static background images are baked into a libGDX
 * SpriteCache, and sprite and particle actors are updated and drawn each frame after it.
 * loadAssetManager queues assets for the three layer types, initialize pulls the actor lists from
 * SceneData and builds the first cache, update and paint then run per frame, and release frees
 * assets and the cache. The cache is rebuilt only when the world offset differs from the one last
 * passed to update, and it keeps only images that overlap the screen. Level scenes scale
 * background positions by GameConfig factors, while world maps use the constructor's zoom.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.util.libgdx.DrawUtil;

import java.util.ArrayList;

// 背景的渲染、更新类
public class Background{
	public static final int TYPE_LEVEL = 0;
	public static final int TYPE_WORLDMAP = 1;
	
	/**
	 * Only these three SceneData types are loaded and released by this class.
	 */
	private static int[] types = new int[]{SceneData.TYPE_BG, SceneData.TYPE_SPRITE, SceneData.TYPE_PARTICAL};
	SceneData sceneData;
	int size = 0;
	/**
	 * Starts at -1, so the build in initialize always runs; only update records the offset, so the
	 * first update call rebuilds even at (0,0).
	 */
	public float lastWorldX = -1;
	public float lastWorldY = -1;
	float zoom;
	
	int bgtype = TYPE_LEVEL;
	
	public Background(SceneData sceneData, float zoom){
		this.sceneData = sceneData;
		this.zoom = zoom;
		// Scene ids of 10000 or more count as world maps, which switches add() to zoom-based
		// placement.
		if (sceneData.isWorldMap()) {
			setBgType(TYPE_WORLDMAP);
		}
	}
	
	public void setBgType(int bgtype){
		this.bgtype = bgtype;
	}
	
	public void loadAssetManager(){
		for (int i = 0; i < types.length; i++) {
			sceneData.loadAssetManager(types[i]);
		}
	}
	
	ArrayList<Actor> bgList;
	ArrayList<Actor> spriteList;
	ArrayList<Actor> particalList;
	
	public void initialize(){
		bgList = sceneData.getAllActorListByType(SceneData.TYPE_BG);
		spriteList = sceneData.getAllActorListByType(SceneData.TYPE_SPRITE);
		particalList = sceneData.getAllActorListByType(SceneData.TYPE_PARTICAL);
		
		// 世界地图的精灵和粒子放大倍数 = zoom
		if (sceneData.isWorldMap()) {
			for (Actor actor : spriteList) {
				actor.setZoomx(zoom);
				actor.setZoomy(zoom);
			}
			for (Actor actor : particalList) {
				actor.setZoomx(zoom);
				actor.setZoomy(zoom);
			}
		}
		
		// Builds the initial cache at offset (0,0); the check passes because lastWorldX is still
		// -1.
		updataBgActor(0, 0);
	}
	
	/**
	 * The whole cache is rebuilt from every background actor rather than shifted; bgList must hold
	 * only BgActor instances or the cast fails.
	 */
	public void updataBgActor(float worldX, float worldY){
		if(checkUpdate( worldX,  worldY)){
			beginCache();
			for (int j = 0; j < bgList.size(); j++) {
				BgActor actor = (BgActor) bgList.get(j);
				add(actor, worldX, worldY);
			}
			endCache();
		}
	}
	
	public boolean checkUpdate(float worldX, float worldY){
		return (lastWorldX != worldX || lastWorldY != worldY);
	}
	
	SpriteCache cache;
	int layer;
	
	/**
	 * The previous cache is disposed before a new one is created, so each rebuild replaces all
	 * cached sprites and resets the count used by paint.
	 */
	public void beginCache(){
		size = 0;
		if (cache != null) {
			cache.clear();
			try {
				cache.dispose();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		cache = new SpriteCache();
		cache.beginCache();
	}
	
	public void endCache(){
		// The id returned by endCache is the one paint passes to cache.draw.
		layer = cache.endCache();
	}
	
	public void add(BgActor bgActor, float worldX, float worldY) {
		if (bgtype == TYPE_LEVEL) {
			float x = bgActor.getX() * GameConfig.f_zoomx - worldX;
			float y = bgActor.getY() * GameConfig.f_zoomy - worldY;
			TextureAtlas.AtlasRegion ar = bgActor.getAr();
			// Culls against the screen: with a 256-pixel region, zoom 1 and x = -300, the right
			// edge is -44, so the image is skipped.
			if (x + ar.getRegionWidth() * zoom > 0 && x < GameConfig.SW && y + ar.getRegionHeight() * zoom > 0 && y < GameConfig.SH) {
				cache.add(ar.getTexture(),
						x, y, 0, 0, ar.getRegionWidth(), ar.getRegionHeight(),
						GameConfig.f_zoomx, GameConfig.f_zoomy, 0, 
						ar.getRegionX(), ar.getRegionY(), ar.getRegionWidth(), ar.getRegionHeight(),
						false, false);
				// Counts the cached sprites; paint draws exactly this many from the layer.
				size++;
			}
		} else if (bgtype == TYPE_WORLDMAP) {
			float x = bgActor.getX() * zoom - worldX;
			float y = bgActor.getY() * zoom - worldY;
			TextureAtlas.AtlasRegion ar = bgActor.getAr();
			if (x + ar.getRegionWidth() * zoom > 0 && x < GameConfig.SW && y + ar.getRegionHeight() * zoom > 0 && y < GameConfig.SH) {
				cache.add(ar.getTexture(),
						x, y, 0, 0, ar.getRegionWidth(), ar.getRegionHeight(),
						zoom, zoom, 0, 
						ar.getRegionX(), ar.getRegionY(), ar.getRegionWidth(), ar.getRegionHeight(), 
						false, false);
				size++;
			}
		}
		
	}
	
	public void update(float worldX, float worldY){
		// The rebuild compares against the previous offset, so it must run before the new offset
		// is stored.
		updataBgActor(worldX, worldY);
		this.lastWorldX = worldX;
		this.lastWorldY = worldY;
		for (int i = 0; i < spriteList.size(); i++) {
			SpriteActor actor = (SpriteActor) spriteList.get(i);
			actor.update(worldX, worldY);
		}
		for (int i = 0; i < particalList.size(); i++) {
			ParticalActor actor = (ParticalActor) particalList.get(i);
			actor.update(worldX, worldY);
		}
	}
	
	public void paint(){
		
		// With nothing cached, the cache draw and its surrounding batch calls are skipped
		// entirely.
		if (size > 0) {
			DrawUtil.batchBegin();
			DrawUtil.batchEnd();
			// 绘制图片层
			cache.begin();
			cache.draw(layer, 0, size);
			cache.end();
			DrawUtil.batchBegin();
		}
		// Sprites and particles are painted after the cache, so they appear over the background
		// images.
		for (int i = 0; i < spriteList.size(); i++) {
			SpriteActor actor = (SpriteActor) spriteList.get(i);
			actor.paint();
		}
		for (int i = 0; i < particalList.size(); i++) {
			ParticalActor actor = (ParticalActor) particalList.get(i);
			actor.paint();
		}
	}
	
	public void release(){
		for (int i = 0; i < types.length; i++) {
			sceneData.release(types[i]);
		}
		if (cache != null) {
			cache.dispose();
			cache = null;
		}
		// A zero size makes paint skip the disposed cache.
		size = 0;
	}
	
}
