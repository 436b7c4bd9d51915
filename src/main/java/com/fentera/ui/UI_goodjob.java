/*
 * Shows a rating prompt with two buttons. One closes the prompt and saves the current time as
 * pingjiaTime. The other asks the platform to open its pingjia flow, and only if that reports
 * success does it set pingjiaTime to -1, close the prompt and save.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.PingjiaListener;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

public class UI_goodjob extends com.fentera.GameEngine.Module {
	Component ui;
	
	@Override
	public void loadAssetManager(){
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_goodjob_json));
		ui.loadAllTextureAtlas(false);
	}
	@Override
	public boolean initialize(){
		ui.init();
		ui.addUITouchListener(this);

		return false;
	}
	
	@Override
	public void run(){

	}
	
	@Override
	public void paint(){
		ui.paint();         
	}

	@Override
	public void release(){
		ui.unLoadAllTextureAtlas();
	}
	

	@Override
	public void onTouchEvent(MotionEvent event){
		ui.onTouchEvent(event);
	}
	
	@Override
	public void onUITouchEvent(Component ui,MotionEvent event){

		if(event.isUiACTION_UP(ui,"button_uw_1")){
			GameManager.forbidModule(null);
			GameData.pingjiaTime = GameManager.lThreadTime;
			GameData.getInstance().save();
		}else if(event.isUiACTION_UP(ui,"button_uw_0")){
			// The prompt stays open if the platform reports failure.
			Platform.platform.pingjia(new PingjiaListener(){
				@Override
				public void Notify(boolean ok){
					if(ok){
						GameData.pingjiaTime = -1;
						GameManager.forbidModule(null);
						GameData.getInstance().save();
					}
				}
			});
		}
	}
	

}
