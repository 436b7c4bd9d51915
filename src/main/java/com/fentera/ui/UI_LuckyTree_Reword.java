/*
 * Shows and grants one reward from the owning UI_luckyTree. The constructor stores a type and an
 * amount. initialize runs getComponent, which replaces them with type 1 and amount 100 unless
 * Jiaoxue reports sequence 16 begun, then shows only the matching icon and prints the amount. It
 * then calls getreward, so the reward is granted when the dialog opens, not when it closes.
 * Closing calls father.cleanBox and forbidModule(null); during step 16, 6 it also moves Jiaoxue to
 * step 16, 7 on father.flush.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_LuckyTree_Reword extends com.fentera.GameEngine.Module {
	private Component ui;
	int reward_num;
	int _type;
	UI_luckyTree father;
	CCImageView[] icons;
	
	/**
	 * t selects the reward kind, 0 to 7 as mapped in getreward, and r the amount.
	 */
	public UI_LuckyTree_Reword(UI_luckyTree f, int t, int r) {
		reward_num=r;
		_type=t;
		father=f;
	}

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_farm04_json));
		ui.loadAllTextureAtlas(false);
	}
	
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		
		getComponent();
		if (Jiaoxue.instance().isbegin(16, 5)) {
			CCButton Button=(CCButton) ui.getComponent("button_close12");
			Jiaoxue.instance().next(16, 6, Button);
		}
		
		getreward();
		return false;
	}

	private void getComponent() {
		
		// There are eight icons, named iconprize02 to iconprize09; _type 0 shows iconprize02 and
		// _type 3 shows iconprize05. A _type outside 0 to 7 hides all of them.
		icons=new CCImageView[8];
		if(!Jiaoxue.instance().isbegin(16)){
			_type=1;
			reward_num=100;
		}
		for(int i=0; i<icons.length; i++){
			icons[i]=(CCImageView) ui.getComponent("iconprize0"+(i+2));
			if(_type==i){
				icons[i].setVisible(true);
			}else{
				icons[i].setVisible(false);
			}
		}
		((CCLabelAtlas)ui.getComponent("num02")).setNumber(String.valueOf(reward_num));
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
		ui.unLoadAllTextureAtlas();
	}
	
	@Override
	public void onTouchEvent(MotionEvent event) {

		ui.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4) {
			if(Jiaoxue.instance().isjiaoxue()){
				return false;
			}
			father.cleanBox();
			GameManager.forbidModule(null);
		}
		return false;
	}
	
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "button_close12")) {
			father.cleanBox();
			GameManager.forbidModule(null);
			if (Jiaoxue.instance().isbegin(16, 6)) {
				Jiaoxue.instance().next(16, 7, father.flush);
			}
		}
	}

	/**
	 * Types 0 and 1 add money and gems; types 2 to 7 map to item IDs 0, 3, 2, 4, 5, 6 in that
	 * order. Any other type grants nothing.
	 */
	private void getreward(){
		switch(_type){
		case 0:
			GameData.addmoney(reward_num);
			break;
		case 1:
			GameData.addgem(reward_num);
			break;
		case 2:
			GameData.addItem(0, reward_num);
			break;
		case 3:
			GameData.addItem(3, reward_num);
			break;
		case 4:
			GameData.addItem(2, reward_num);
			break;
		case 5:
			GameData.addItem(4,reward_num );
			break;
		case 6:
			GameData.addItem(5, reward_num);
			break;
		case 7:
			GameData.addItem(6,reward_num);
			break;
		}
	}
}
