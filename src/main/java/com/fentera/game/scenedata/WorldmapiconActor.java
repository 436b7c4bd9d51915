/*
 * Draws one stage icon on the world map. Each icon has a button whose image depends on whether the
 * stage is open and whether hard mode is on, a two-digit stage number or a challenge label, up to
 * three star images, an optional head button and particle effects. The order of calls matters:
 * init reads the stage id, and loadAssetManager queues the atlases and particles that initialize
 * later fetches. setOpen, setStars and setHeadRegion must run before initialize, because it builds
 * the star and head views from their values. paint is then called with the map scroll offset, and
 * release unloads what loadAssetManager added, using the same stage-type and stage-id tests.
 */
package com.fentera.game.scenedata;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.OtherImageDef;
import com.fentera.resource.ParticleDef;
import com.fentera.ui.GameData;
import com.fentera.ui.WorldMap;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldmapiconActor extends Actor {

	private int stageId;
	boolean open;
	private int stars;
	CCImageView stageName;
	CCImageView starLeft;
	CCImageView starMid;
	CCImageView starRight;
	CCLabelAtlas stageNum;
	CCButton button;
	CCButton headButton;
	/**
	 * Copied from WorldMap.zoom when the actor is constructed; later changes to WorldMap.zoom are
	 * not picked up here.
	 */
	float zoom = WorldMap.zoom;
	TextureAtlas.AtlasRegion ar = null;
	TextureAtlas.AtlasRegion starLeftRegion;
	TextureAtlas.AtlasRegion starRightRegion;
	TextureAtlas.AtlasRegion starMidRegion;
	TextureAtlas.AtlasRegion numAtlasRegion;
	TextureAtlas.AtlasRegion headRegion;
	/**
	 * Copied from GameData when the actor is constructed; setHard can override it per icon.
	 */
	boolean isHard = GameData.isHardModel;
	

	/**
	 * Recomputed on every call, so a change to open or isHard shows on the next paint. An open
	 * stage uses the hard image if isHard is set, otherwise the open image; a closed stage always
	 * uses the close image whatever isHard is.
	 */
	public TextureAtlas.AtlasRegion getAr() {
		if (isOpen()) {
			if (isHard) {
				ar = ResourceManager.getAtlasRegion(SceneData.assetDir + this.getActorData().getHardPng());
			} else {
				ar = ResourceManager.getAtlasRegion(SceneData.assetDir + this.getActorData().getOpenPng());
			}
		} else {
			ar = ResourceManager.getAtlasRegion(SceneData.assetDir + this.getActorData().getClosePng());
		}
		return ar;
	}

	@Override
	public void init(DataInputStream dis) throws IOException {
		super.init(dis);
		// The stage id is read after the base fields, so it must follow them in the stream.
		this.stageId = dis.readInt();
	}

	@Override
	public int getType() {
		return 6;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addTextureAtlas(SceneData.assetDir + CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.addTextureAtlas(SceneData.assetDir +  this.getActorData().getAtals());

		// Only the first matching test applies: stage type 6, then type 4, then portal ids 3001 to
		// 3003. initialize, paint and release use the same priority, so they load, start, draw and
		// unload the same effect.
		if (this.getActorData().getStageType() == 6) {
			ResourceManager.addParticle(ParticleDef.particle_SL_Challenge_00_p);
		} else if(this.getActorData().getStageType() == 4){
			ResourceManager.addParticle(ParticleDef.particle_SL_BossPoints_00_p);
		} else if(stageId == 3001){
			ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
		} else if (stageId == 3002) {
			ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
		} else if (stageId == 3003) {
			ResourceManager.addParticle(ParticleDef.particle_SL_Portal_00_p);
		}
		// Queued for every icon, although it is only started when a head button exists.
		ResourceManager.addParticle(ParticleDef.particle_SL_Property_00_p);
	}
	
	/**
	 * 重设关卡数字索引
	 * @param num
	 */
	public void resetNum(int num){
      // Pads to two digits, for example 7 becomes "07" while 12 stays "12", matching the label
      // built in initialize.
      if(num < 10){
    	  stageNum.setNumber("0" + String.valueOf(num));
      }else{
    	  stageNum.setNumber(String.valueOf(num));
      }

	}

	public void initialize(com.fentera.GameEngine.Module module, int index) {
		// The index keeps each icon's button name distinct; the image comes from the open state at
		// this moment.
		button = new CCButton("WorldmapiconActor" + index, getAr());
		button.addUITouchListener(module);
		button.setZoom(zoom);
		numAtlasRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + CocoUIDef.number_num_03_png);
		String num = stageId + "";
		if (stageId < 10) {
			num = "0" + stageId;
		}
		stageNum = new CCLabelAtlas("WorldmapiconActor_stageNum" + index, num, numAtlasRegion, 1, 10);

		// One star shows only the middle image, two show left and right, and three show all three.
		// Any other count, including the default 0, creates no star views. Since the views are
		// made only here, setStars after initialize changes nothing on screen.
		if (stars == 1) {
			starMidRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_stagestar01_png);
			starMid = new CCImageView("WorldmapiconActor_Star" + index, starMidRegion);
		} else if (stars == 2) {
			starLeftRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_stagestar03_png);
			starLeft = new CCImageView("WorldmapiconActor_Star" + index, starLeftRegion);
			starRightRegion = ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_stagestar02_png);
			starRight = new CCImageView("WorldmapiconActor_Star" + index, starRightRegion);
		} else if (stars == 3) {
			starMidRegion = ResourceManager.getAtlasRegion(SceneData.assetDir
					+ OtherImageDef.worldmapicon_stagestar01_png);
			starMid = new CCImageView("WorldmapiconActor_Star" + index, starMidRegion);

			starLeftRegion = ResourceManager.getAtlasRegion(SceneData.assetDir
					+ OtherImageDef.worldmapicon_stagestar03_png);
			starLeft = new CCImageView("WorldmapiconActor_Star" + index, starLeftRegion);
			starRightRegion = ResourceManager.getAtlasRegion(SceneData.assetDir
					+ OtherImageDef.worldmapicon_stagestar02_png);
			starRight = new CCImageView("WorldmapiconActor_Star" + index, starRightRegion);
		}

		// headButton exists only if setHeadRegion ran first; its particle is started here and
		// moved to the head area in paint.
		if (headButton != null) {
			headButton.addUITouchListener(module);
			headButton.setZoom(zoom);

			SL_selfeffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Property_00_p);
			SL_selfeffect.setPosition(button.getX(), button.getY());
			SL_selfeffect.start();
		}

		// Ids 1001 to 1999 get the challenge label, but paint draws it only for stage type 6.
		if (stageId > 1000 && stageId < 2000) {
			stageName = new CCImageView("WorldmapiconActor_challenge",
					ResourceManager.getAtlasRegion(SceneData.assetDir + OtherImageDef.worldmapicon_cmode_png));
		}

		// Map coordinates are scaled by zoom; the effects start here and are recentred on every
		// paint.
		button.setX(this.getX() * zoom);
		button.setY(this.getY() * zoom);
		
		 if (this.getActorData().getStageType() == 6){
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Challenge_00_p);
            SL_effect.setPosition(button.getX(), button.getY());
            SL_effect.start();
        } else if (this.getActorData().getStageType() == 4) {
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BossPoints_00_p);
            SL_effect.setPosition(button.getX(), button.getY());
            SL_effect.start();
		} else if (stageId == 3001){
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
			SL_effect.setPosition(button.getX(), button.getY());
			SL_effect.start();
		} else if (stageId == 3002) {
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
			SL_effect.setPosition(button.getX(), button.getY());
			SL_effect.start();
		} else if (stageId == 3003) {
			SL_effect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Portal_00_p);
			SL_effect.setPosition(button.getX(), button.getY());
			SL_effect.start();
		}
    }

	private ParticleEffect SL_effect;
	private ParticleEffect SL_selfeffect;
	
	boolean visible = true;
	/**
	 * px and py are the scroll offset, so screen position is the map coordinate times zoom minus
	 * the offset.
	 */
	public void paint(float px, float py) {
		// The global bounding flag is switched off while drawing and restored on both return
		// paths.
		boolean oldShowUIBounding = GameConfig.SHOW_COCOUI_BOUNDING;
		GameConfig.SHOW_COCOUI_BOUNDING = false;
		float left = this.getX() * zoom - px;
		float top = this.getY() * zoom - py;
		ar = getAr();
		
		// Culling is horizontal only. For example, with region width 100, zoom 1 and left -100,
		// the sum is 0, so the icon is hidden. An icon at left equal to the screen width is hidden
		// too.
		if (!visible || ar.getRegionWidth() * zoom + left <= 0 || left >= GameConfig.SW) {
			button.setVisible(false);
			if (headButton != null) {
				headButton.setVisible(false);
			}
			GameConfig.SHOW_COCOUI_BOUNDING = oldShowUIBounding;
			return;
		}
		
		button.setVisible(true);
		button.replaceAtlasRegion(ar);
		button.setX(left);
		button.setY(top);
		button.paint();
        
        // The same conditions as in initialize, so SL_effect has been created whenever this branch
        // runs.
        if(this.getActorData().getStageType() == 4 || this.getActorData().getStageType() == 6 || stageId == 3001 || stageId == 3002 || stageId == 3003){
            SL_effect.setPosition(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
            ParticleUtil.update(SL_effect);
            ParticleUtil.draw(SL_effect);
        }

		// Stage type 5 and the portal ids draw no label.
		if (this.getActorData().getStageType() == 5 || stageId == 3001 || stageId == 3002 || stageId == 3003) {
			// 不写关卡数字
		} else if (this.getActorData().getStageType() == 6) {
			// 挑战关写CMode
			if (stageName != null) {
				stageName.setX(left + (button.getWidth() - stageName.getWidth()) / 2);
				// The challenge label's vertical offset is divided by 4, while the stage number
				// below uses 2.
				stageName.setY(top - (button.getHeight() - stageName.getHeight() + stageName.getAtlasRegion().getRegionHeight()) / 4);
				stageName.paint();
			}
		} else {
			// 普通关写数字
			stageNum.setX(left + (button.getWidth() - stageNum.getWidth()) / 2);
			stageNum.setY(top - (button.getHeight() - stageNum.getHeight() + numAtlasRegion.getRegionHeight()) / 2);
			stageNum.paint();
		}

		// With no middle star the divisor stays 2, and each side star shifts out by half its
		// width. With a middle star it becomes 1: the shift is the full width plus 5 times (1 - 2)
		// times zoom, that is width - 5 * zoom, so the side stars clear the middle one.
		float starRightDis = 2;// 左右星星水平偏移的除数
		float starMidDis = 2;// 中间星星距离button上部的长度
		// Ends as the button height plus the height of the last star drawn, so the head sits above
		// the stars.
		float headDis = button.getHeight();// 头像距离button上部的长度
		if (starMid != null) {
			starMid.setX(left + (button.getWidth() - starMid.getWidth()) / 2);// 星星画在中间
			starMid.setY(top + button.getHeight() - starMidDis * zoom);
			starMid.paint();
			starRightDis = 1;
			headDis = button.getHeight() + starMid.getHeight();
		}
		if (starLeft != null) {
			starLeft.setX(left + (button.getWidth() - starLeft.getWidth()) / 2 - starLeft.getWidth() / starRightDis - 5
					* (starRightDis - 2) * zoom);// 左边的星星长度一半走出去
			// Side stars sit 10 * zoom lower than the middle star.
			starLeft.setY(top + button.getHeight() - (starMidDis + 10) * zoom);
			starLeft.paint();
			headDis = button.getHeight() + starLeft.getHeight();
		}
		if (starRight != null) {
			starRight.setX(left + (button.getWidth() - starRight.getWidth()) / 2 + starRight.getWidth() / starRightDis + 5
					* (starRightDis - 2) * zoom);// 右边的星星长度一半走出去
			starRight.setY(top + button.getHeight() - (starMidDis + 10) * zoom);
			starRight.paint();
			headDis = button.getHeight() + starRight.getHeight();
		}

		if (headButton != null) {
			SL_selfeffect.setPosition(button.getX() + button.getWidth() / 2, top + headDis + button.getHeight() / 2);
            ParticleUtil.update(SL_selfeffect);
            ParticleUtil.draw(SL_selfeffect);
			
			headButton.setVisible(true);
			headButton.setX(left + (button.getWidth() - headButton.getWidth()) / 2);
			// The head overlaps the star row by 10 * zoom.
			headButton.setY(top + headDis - 10 * zoom);
			headButton.paint();
		}
		
		GameConfig.SHOW_COCOUI_BOUNDING = oldShowUIBounding;
	}

	@Override
	public void release() {
		// Mirrors loadAssetManager, so each atlas and particle added there is unloaded once here.
		ResourceManager.unload(SceneData.assetDir + this.getActorData().getAtals());
		ResourceManager.unload(SceneData.assetDir + CocoUIDef.cocoUI_numberTexture_atlas);
		
		if(this.getActorData().getStageType() == 6){
			ResourceManager.unload(ParticleDef.particle_SL_Challenge_00_p);
		} else if(this.getActorData().getStageType() == 4){
			ResourceManager.unload(ParticleDef.particle_SL_BossPoints_00_p);
		} else if(this.stageId == 3001) {
			ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
		} else if (this.stageId == 3002) {
			ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
		} else if (this.stageId == 3003) {
			ResourceManager.unload(ParticleDef.particle_SL_Portal_00_p);
		}
		ResourceManager.unload(ParticleDef.particle_SL_Property_00_p);
	}

	@Override
	public WorldmapiconData getActorData() {
		// The actor data must be a WorldmapiconData, or this cast throws ClassCastException.
		return (WorldmapiconData) super.getActorData();
	}

	public void onTouchEvent(MotionEvent me) {
		// Only the main button receives touch events through this method.
		button.onTouchEvent(me);
	}

	public int getStageId() {
		return stageId;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		// Ignored while the stage is closed, so setOpen(true) must come first; otherwise the
		// previous value, 0 by default, remains.
		if (this.open) {
			this.stars = stars;
		}
	}

	public boolean isHard() {
		return isHard;
	}

	public void setHard(boolean isHard) {
		this.isHard = isHard;
	}

	public TextureAtlas.AtlasRegion getHeadRegion() {
		return headRegion;
	}

	public void setHeadRegion(String id, TextureAtlas.AtlasRegion headRegion) {
		this.headRegion = headRegion;
		// A new head button is made on each call, and it only gets its listener, zoom and particle
		// if this runs before initialize.
		headButton = new CCButton(id, headRegion);
	}

	public CCButton getButton() {
		// Returns null and prints a message if initialize has not yet run.
		CCButton ccb = null;
		if (button != null) {
			ccb = button;
		} else {
			System.out.println("button is null");
		}
		return ccb;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		// Read by paint, which hides the button and the head button on the next frame when this is
		// false.
		this.visible = visible;
	}
}
