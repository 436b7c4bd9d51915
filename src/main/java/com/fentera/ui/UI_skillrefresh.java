/*
 * Confirmation dialog for refreshing the skills of entry id. It shows a gem price. On confirm it
 * charges that price, raises a refresh counter and rerolls the skills through PlayerJineng with
 * the caller's lock flags. It then copies those flags into saved game data, reports analytics and
 * saves. loadAssetManager must run before initialize, because initialize reads the layout that
 * loadAssetManager loads. The close button, the back key and confirm all leave through
 * GameManager.ChangeModule(null), and confirm also marks the caller's isRefresh.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_skillrefresh extends com.fentera.GameEngine.Module {

	private TextureAtlas.AtlasRegion backAtlasRegion;
	private CCLabelAtlas priceLabelAtlas;

	private int id, price;
	/**
	 * Lock flags per skill slot, held by reference from the caller; confirm reads them after
	 * shuaxinPlayer and mirrors them into GameData.skillsLock[id].
	 */
	private boolean[] islock;
	Component ui;
	UI_Farm_chakan chakan;
	
	public UI_skillrefresh(UI_Farm_chakan chakan, int id,int price,boolean[] islock)
	{
		super();
		this.id=id;
		this.price=price;
		this.islock=islock;
		this.chakan=chakan;
	}

	public void loadAssetManager()
	{		
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui=Component.load(ResourceManager.getFile(CocoUIDef.uijson_skillrefresh_json));
		ui.loadAllTextureAtlas(false);
	}

	public void release() {
		ui.unLoadAllTextureAtlas();

		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		super.release();
	}

	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		priceLabelAtlas = (CCLabelAtlas) ui
				.getComponent("diamond_num06");
		// The price is zero unless isbegin(4) is true, and confirm deducts under the same test, so
		// the shown number and the charge always agree.
		if(!Jiaoxue.instance().isbegin(4)) price=0;
		priceLabelAtlas.setNumber(String.valueOf(price));								
		// Step 15 of tutorial sequence 4 is tied to the confirm button here, and confirm moves the
		// sequence on to step 16.
		Jiaoxue.instance().next(4, 15, (CCButton) ui.getComponent(UIStr.json_skillrefresh_button_confirm1989));
		return false;
	}

	public void run() {
	}

	public void paint() {
		// Offsetting by -30 zoomed units and scaling by screen size over region size plus one
		// stretches the dark backdrop past every screen edge.
		DrawUtil.draw(backAtlasRegion, -30.0f * GameConfig.f_zoom, -30.0f
				* GameConfig.f_zoom, 0, 0, (float) GameConfig.SW
				/ backAtlasRegion.getRegionWidth() + 1, (float) GameConfig.SH
				/ backAtlasRegion.getRegionHeight() + 1, 0, false, false);		
		ui.paint();		
	}

	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key code
		if (keyCode == 4) {
			// While the tutorial is running, the back key is ignored.
			if(!Jiaoxue.instance().isjiaoxue())
			{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
	}

	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, UIStr.json_skillrefresh_button_close1989)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event
				.isUiACTION_UP(ui, UIStr.json_skillrefresh_button_confirm1989)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);	
			if(Jiaoxue.instance().isbegin(4)) GameData.addgem(-price,false);
			// The counter is kept as a String. While it is below the max it goes up by one: with
			// "2" and max "3", 1+2 gives 3 and concatenation stores "3". Once it reaches the max,
			// the per-id landRefreshSkillNum count rises instead.
			if(Integer.parseInt(GameData.shuaxinjineng) < Integer.parseInt(GameData.shuaxinjineng_max))
			{
			GameData.shuaxinjineng = 1+Integer.parseInt(GameData.shuaxinjineng) + "";
			}
			else 
			{
				GameData.landRefreshSkillNum[id] += 1;
			}
			chakan.isRefresh=true;
			PlayerJineng.shuaxinPlayer(id, islock);
			// Counts the locked slots for the skillLocked event while copying each flag into the
			// save data; skillsLock[id] must be at least as long as islock.
			int acount=0;
			for(int i=0;i<islock.length;i++)
			{
				if(islock[i])
				{
					acount+=1;	
				}
				GameData.skillsLock[id][i] = islock[i];
			}
			String[] param2={"cost="+price};
			Platform.platform.collectUserData("skillRefresh",param2);
			if(acount>0)
			{
				// param2 is reused for the second event, so its cost entry is overwritten.
				param2[0]="amount="+acount;
				Platform.platform.collectUserData("skillLocked",param2);
			}
			String[] param4={"item=Refresh_Veggies_Skill"};
			Platform.platform.collectUserData("propUsed",param4);
			String[] param5 ={"baoshi="+price};
			Platform.platform.collectUserData("Refresh_Veggies_Skill", param5);
			GameData.mandi(13, "Refresh_Veggies_Skill");
			// Saving comes after every GameData change above, so the gems, counters and locks
			// persist together.
			GameData.getInstance().save();	
			Jiaoxue.instance().next(4, 16, chakan.close);

			GameManager.ChangeModule(null);											
		}
	}
}
