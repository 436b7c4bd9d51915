/*
 * Shows a scrolling list of five info images over a dark backdrop, with three particle effects
 * that switch on one after another as time passes. loadAssetManager registers the layout, atlases,
 * sounds and particle file, and initialize builds the list images and takes the particles from the
 * pool. run advances a timed stage counter that decides which particles update. paint lays the
 * list out inside a clip band and moves each particle onto its item. onTouchEvent feeds the drag
 * offset that paint reads and eases back within bounds, and the close button leaves this screen
 * and clears the first-login flag.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.util.ArrayList;

public class UI_updateInfo extends com.fentera.GameEngine.Module {
	
	// --------------------------------------------------------------------------------
	// 粒子
	public ParticleEffect pe[];
	Component ui;
	/**
	 * Number of list images; initialize and paint both loop to it, while only the first pe.length
	 * items get a particle.
	 */
	int size = 5;
	TextureAtlas.AtlasRegion[] atlasRegions;
	// 背景
	TextureAtlas.AtlasRegion backAtlasRegion;
	private ArrayList<CCImageView> listItems = new ArrayList<CCImageView>();
	// -------------------------------------------------- Module functions
	@Override
	public void loadAssetManager() {

		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_help02_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_mapselectTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_info01_ogg);
		ResourceManager.addSound(AudioDef.Sound_info02_ogg);
		ResourceManager.addSound(AudioDef.Sound_info03_ogg);
		ResourceManager.addSound(AudioDef.Sound_info04_ogg);
		ResourceManager.addSound(AudioDef.Sound_info05_ogg);
		ResourceManager.addParticle(ParticleDef.particle_INFO_EF01_1_p);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);


		for (int i = 0; i < size; i++) {
			// String.replace swaps every "1" in the region name for i+1, so the name may hold "1"
			// only where the index belongs; i=2 puts "3" there.
			TextureAtlas.AtlasRegion atlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.mapselect_info01_png.replace("1", (i+1) + ""));
			CCImageView item = new CCImageView("item" + i,atlasRegion);
			listItems.add(item);
			
		}

		// 粒子
		soundtime = 0f;
		soundid = 0;
		// Three effects, one for each of the first three list items; paint positions pe[i] on item
		// i.
		pe = new ParticleEffect[3];
		for (int i = 0; i < pe.length; i++) {
			pe[i] = ParticleUtil.getParticleFromPool(ParticleDef.particle_INFO_EF01_1_p);
		}
		return false;
	}

	public long system_time;
	float soundtime = 0f;
	int soundid = 0;
	@Override
	public void run() {

		// Frame time in seconds. It is 0 on the first call because system_time starts at 0, and it
		// is capped at 0.1 so a long pause cannot jump the stages or particles forward.
		float time = 0;
		if (system_time > 0)
			time = (System.currentTimeMillis() - system_time) / 1000f;
		if (time > 0.1f) {
			time = 0.1f;
		}
		system_time = System.currentTimeMillis();
		soundtime += time;
		// Stage 0 moves to 1 after 0.4 s without resetting soundtime, so stage 2 comes once the
		// running total passes 2.6 s, about 2.2 s later. Stages 3, 4 and 5 then follow one second
		// apart, each resetting the timer.
		switch (soundid) {
		case 0:
			if (soundtime > 0.4f) {
				soundid = 1;
			}
			break;
		case 1:
			if (soundtime > 2.6f) {
				soundid = 2;
				soundtime = 0;
			}
			break;
		case 2:
			if (soundtime > 1f) {
				soundid = 3;
				soundtime = 0;
			}
			break;
		case 3:
			if (soundtime > 1f) {
				soundid = 4;
				soundtime = 0;
			}
			break;
		case 4:
			if (soundtime > 1f) {
				soundid = 5;
				soundtime = 0;
			}
			break;
		}
		// Each particle starts updating one stage after the one before: pe[0] from stage 2, pe[1]
		// from stage 3 and pe[2] from stage 4.
		if (soundid > 1) {
			pe[0].update(time);
		}
		if (soundid > 2) {
			pe[1].update(time);
		}
		if (soundid > 3) {
			pe[2].update(time);
		}
	}

	@Override
	public void paint() {
		// 画背景

		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);

		ui.paint();

		DrawUtil.batchEnd();
		// The clip band runs from 195 to 650 design pixels in y, so its height is 455*f_zoomy.
		float clipy = 195 * GameConfig.f_zoomy;
		boolean clip = DrawUtil.clipBegin(0, clipy, GameConfig.SW, 650 * GameConfig.f_zoomy - clipy);

		int temph = 0;
		for (int i = 0; i < size; i++) {
			CCImageView bar = listItems.get(i);
			
			// Snap-back runs only while no finger is down, and because it sits inside the item
			// loop it steps 10*f_zoomy once per item, or 50*f_zoomy per frame. With f_zoomy 1 and
			// an offset of -25, the steps give -15, -5, then clamp to 0. If the list fits the band
			// the offset is reset to 0. Otherwise it is held between 0 and the total height minus
			// 455; with 200-pixel items that is 1015-455=560.
			if (tuodongY == -1) {
				float tempallH = (bar.getHeight() + 3 * GameConfig.f_zoomy) * size;
				if (tempallH > 650 * GameConfig.f_zoomy - clipy) {
					if (tuodongDistance < 0) {
						tuodongDistance += 10 * GameConfig.f_zoomy;
						if (tuodongDistance > 0) {
							tuodongDistance = 0;
						}
					} else if (tuodongDistance > tempallH - (650 * GameConfig.f_zoomy - clipy)) {
						tuodongDistance -= 10 * GameConfig.f_zoomy;
						if (tuodongDistance < tempallH - (650 * GameConfig.f_zoomy - clipy)) {
							tuodongDistance = tempallH - (650 * GameConfig.f_zoomy - clipy);
						}
					}
				} else {
					tuodongDistance = 0;
				}
			}
			// The first item sits at the band top plus the drag offset and a 3-pixel gap; temph
			// moves each later item down by one item height plus that gap.
			int tempy = (int) ((650 * GameConfig.f_zoomy - clipy) - temph + tuodongDistance + 3 * GameConfig.f_zoomy);
			if (!GameData.ispad()) {
				tempy = (int)(tempy + 60 * GameConfig.f_zoom);
			}
			bar.setWorldXY((GameConfig.SW - bar.getWidth()) / 2, tempy);
			bar.paint();
			temph = (int) (temph + (bar.getHeight() + 3 * GameConfig.f_zoomy));
			
			if (i < pe.length) {
				// The particle is centred horizontally on the screen and vertically on its item.
				pe[i].setPosition(GameConfig.SW / 2, tempy + bar.getHeight() / 2);
			}
		}

		for (int i = 0; i < pe.length; i++) {
			ParticleUtil.draw(pe[i]);
		}
		
		// clipEnd is called only when clipBegin reported that a clip was started.
		if (clip) {
			DrawUtil.clipEnd();
		}
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_info01_ogg);
		ResourceManager.unload(AudioDef.Sound_info02_ogg);
		ResourceManager.unload(AudioDef.Sound_info03_ogg);
		ResourceManager.unload(AudioDef.Sound_info04_ogg);
		ResourceManager.unload(AudioDef.Sound_info05_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_mapselectTexture_atlas);
		// The pool is removed before the particle file is unloaded; initialize took its three
		// effects from that pool.
		ParticleUtil.removePool(ParticleDef.particle_INFO_EF01_1_p);
		ResourceManager.unload(ParticleDef.particle_INFO_EF01_1_p);
	}

	// -------------------------------------------------- event functions
	int tuodongY;
	/**
	 * The drag offset is added to every item's y in paint. tuodongY holds the last touch y, or -1
	 * after a release, and its default of 0 keeps paint's snap-back off until the first touch-up.
	 */
	float tuodongDistance;
	@Override
	public void onTouchEvent(MotionEvent event) {
		// UI
		ui.onTouchEvent(event);
		// 0: 按下, 1: 抬起, 2: 拖动
		if (event.getAction() == 0) {
			tuodongY = (int) event.getY();
		} else if (event.getAction() == 1) {
			tuodongY = -1;
		} else if (event.getAction() == 2) {
			// A drag adds the y change since the previous event to the offset, then stores the new
			// y as the base for the next event.
			tuodongDistance += event.getY() - tuodongY;
			tuodongY = (int) event.getY();
		}

	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		// Closing replaces this module, passes a new UI_MRjiangli7(0) to forbidModule, clears
		// login_First and saves GameData so the cleared flag persists.
		if (event.isUiACTION_UP(ui, "button_close00")) {
			GameManager.ChangeModule(null);
			GameManager.forbidModule(new UI_MRjiangli7(0));
			GameData.login_First = false;
			GameData.getInstance().save();
		}
	}
}
