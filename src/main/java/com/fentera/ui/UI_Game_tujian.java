/*
 * Shows an info card for one sprite kind that slides in from the right, holds, then slides out
 * left and closes. The constructor builds two image names from kind, isingame and pc, and
 * loadAssetManager loads those textures, the sprite's spine data and one of two layouts chosen by
 * isingame. initialize picks the spine animation and puts the two images into the layout. run
 * drives the slide through index: 0 slides in, 1 holds, and 2 slides out. A back key or a touch
 * release moves index from 1 to 2.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.SpriteLibrary;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_Game_tujian extends com.fentera.GameEngine.Module{
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private Component ui;
	public String name1 = "",name2 ="";
	int index = 0;
	float x = 0;
	int kind = -1;
	private SpineUtil spine;
	boolean isingame;
	int pc;
	private TextureAtlas.AtlasRegion ar_name1,ar_name2; 
	 public UI_Game_tujian(int kind,boolean isingame,int pc){
	        this.kind = kind;
	        this.isingame = isingame;
	        this.pc = pc;
	        index = 0;
	        // The card starts 80*zoom short of the right screen edge and moves 25*zoom per frame;
	        // with SW 800 and zoom 1 it starts at 720 and reaches 0 after 29 frames.
	        x = GameConfig.SW - 80*GameConfig.f_zoom;
	        // The suffix _pc is added only when SpriteLibrary.isEnemy(kind) is 0; for example,
	        // isingame true, kind 3 and pc 2 give "w1ite3_2" here and "w3ite3_2" for name2.
	        name1 = "w"+(isingame?1:2)+"ite"+kind+(SpriteLibrary.isEnemy(kind)==0?"_"+pc:"");
	        name2 = "w3ite"+kind+(SpriteLibrary.isEnemy(kind)==0?"_"+pc:"");
	    }
	@Override
	public void loadAssetManager() {
			ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_gameTexture_atlas);  
			ResourceManager.addTexture("texture/illutext/"+name1+".png");
			ResourceManager.addTexture("texture/illutext/"+name2+".png");
			    	
			    SpineData.load(SpriteLibrary.GetSpriteJson(kind, pc));
		if(isingame)
		 ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_enemyinfo_json));
		else
			ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_illustrations02_json));
		 ui.loadAllTextureAtlas(false);
	}
	
	@Override
	public boolean initialize() {
		spine = new SpineUtil();
		// isEnemy 0 plays "std1" from the pc-specific json; kinds 7 and 8 play "std" and any other
		// kind plays "walk", both from the pc -1 json.
		if(SpriteLibrary.isEnemy(kind)==0)
		spine.init(SpriteLibrary.GetSpriteJson(kind, pc),"std1");
		else if(kind ==8 || kind == 7)
		spine.init(SpriteLibrary.GetSpriteJson(kind, -1),"std");
		else
		spine.init(SpriteLibrary.GetSpriteJson(kind, -1),"walk");
		    	
		 ui.init();
         ui.addUITouchListener(this);  
         ui.setWorldXY(x, 0);
		 backAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.game_black_bg01_png);
		 Texture t1 = ResourceManager.getTexture("texture/illutext/"+name1+".png");	
		 Texture t2 = ResourceManager.getTexture("texture/illutext/"+name2+".png");
		 ar_name1 = new TextureAtlas.AtlasRegion(t1, 0, 0, t1.getWidth(), t1.getHeight());
		 ar_name2 = new TextureAtlas.AtlasRegion(t2, 0, 0, t2.getWidth(), t2.getHeight());
				 CCImageView ccImageView=(CCImageView)ui.getComponent(isingame?"einfo01":"infoname");
				 ccImageView.setAtlasRegion(ar_name1, 1.0f);
				 CCImageView ccImageView2=(CCImageView)ui.getComponent(isingame?"einfo02":"infobar");
		 ccImageView2.setAtlasRegion(ar_name2, 1.0f);
			return false;
	}
	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30*GameConfig.f_zoom, -30*GameConfig.f_zoom, 0, 0, (float)GameConfig.SW/backAtlasRegion.getRegionWidth()+1, 
				(float)GameConfig.SH/backAtlasRegion.getRegionHeight()+1, 0, false, false);		
		ui.paint();
		spine.draw();
	}
	@Override
	public void run() {
		// 0: 滑入, 1: 停留, 2: 滑出后关闭
		if(index == 0){
            x-=25*GameConfig.f_zoom;
            if(x<=0){
                x = 0;
                index = 1;
            }
        }else if(index == 2){
            x-=25*GameConfig.f_zoom;
            // Closes once the card has moved as far left as it started on the right, at -(SW -
            // 80*zoom).
            if(x<=-(GameConfig.SW-80*GameConfig.f_zoom)){
            	GameManager.ChangeModule(null);
            }
        }
		 // The position is reapplied every frame, including while holding, so the layout and spine
		 // stay together.
		 ui.setWorldXY(x, 0);
		 Component component=ui.getComponent(isingame?"avatar":"illuavatar");
		 // The spine follows the avatar component, at its horizontal center and its Y, at 1.2
		 // scale, after the layout has moved this frame.
		 spine.update(component.getX()+component.getWidth()/2.0f, component.getY(), 1.2f,1.2f, 0, false, false, null);

	}
	@Override
	public void release() {
		// Uses the same GetSpriteJson(kind, pc) key that loadAssetManager loaded, so the load and
		// unload match.
		SpineData.unload(SpriteLibrary.GetSpriteJson(kind, pc));
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_gameTexture_atlas); 
		ResourceManager.unload("texture/illutext/"+name1+".png");
		ResourceManager.unload("texture/illutext/"+name2+".png");
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 为返回键
		if (keyCode == 4) {
        	if(index == 1){
                index =2;
            }
        }
		return false;
	}
	@Override
	public void onTouchEvent(MotionEvent event) {
		 // 1 为抬起事件
		 if(index == 1 && event.getAction()==1){
             index = 2;
         }
		 ui.onTouchEvent(event);
		
	}
	@Override
	public void onUITouchEvent(Component ui,MotionEvent event){
		
		 
	}
	

}
