/*
 * Reward dialog tied to step 4 of the Jiaoxue sequence. initialize hands the close button to
 * Jiaoxue as step 4, 0, shows the four amounts from reward and hides one icon. The close button
 * grants the rewards through getreward, points Jiaoxue at step 4, 1 using the first land of the
 * owning UI_Farm, then leaves with forbidModule(null). The back key grants the same rewards only
 * outside Jiaoxue's isjiaoxue state and does not advance the sequence.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_JiaoxueTakeReward extends com.fentera.GameEngine.Module {
	/**
	 * Amounts are held as decimal strings, shared by the labels and by getreward, which parses
	 * them with Integer.valueOf. The order is money, gems, item 6, item 4. An entry that is not a
	 * valid integer makes getreward throw NumberFormatException.
	 */
	static final String[] reward={"3000","100","1","5"};
	private Component ui;

	UI_Farm father;


	public UI_JiaoxueTakeReward(UI_Farm f) {
		father=f;
	}
	
	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_newpackage01_json));
		ui.loadAllTextureAtlas(false);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		getComponent();
		
		CCButton Button=(CCButton) ui.getComponent("np_close01");
		Jiaoxue.instance().next(4, 0, Button);
		((CCLabelAtlas) ui.getComponent("npnum01")).setNumber(reward[0]);
		((CCLabelAtlas) ui.getComponent("npnum02")).setNumber(reward[1]);
		((CCLabelAtlas) ui.getComponent("npnum03")).setNumber(reward[2]);
		((CCLabelAtlas) ui.getComponent("npnum04")).setNumber(reward[3]);
		ui.getComponent("npicon05").setVisible(false);
		return false;
	}

	private void getComponent() {
		
	}
	@Override
	public void paint() {
		ui.paint();
	}

	@Override
	public void run() {
		
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4) {
			if(Jiaoxue.instance().isjiaoxue()){
				return false;
			}
			getreward();
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(null);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {

		ui.onTouchEvent(event);
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "np_close01")) {
			getreward();
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			// Needs landList to have at least one entry; the land's coordinates are truncated to
			// ints to form the next step's target.
			UI_Farm_land land = father.landList.get(0);
			int x = (int) land.getLandX();
			int y = (int) land.getLandY();
			Jiaoxue.instance().next(4, 1, new int[]{x,y},"landBg0");
			GameManager.forbidModule(null);

		}
	}
	
	/**
	 * With the current table this grants 3000 money, 100 gems, one of item 6 and five of item 4.
	 * Each call adds again, and both close paths call it exactly once before leaving.
	 */
	private void getreward(){
		GameData.addmoney(Integer.valueOf(reward[0]));
		GameData.addgem(Integer.valueOf(reward[1]));
		GameData.addItem(6, Integer.valueOf(reward[2]));
		GameData.addItem(4, Integer.valueOf(reward[3]));
	}
}
