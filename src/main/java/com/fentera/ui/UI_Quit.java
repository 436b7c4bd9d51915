/*
 * Confirmation dialog whose layout and yes action depend on the constructor flag. In game it loads
 * the game-quit layout, and yes resets to the world map of the current stage; otherwise it loads
 * the quit layout, and yes exits the platform and then the JVM. No, and the back key outside
 * Jiaoxue mode, call GameManager.ChangeModule(null).
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_Quit extends com.fentera.GameEngine.Module{
private Component ui;
boolean isingame;
public UI_Quit(boolean isingame)
{
	this.isingame = isingame;
}
@Override
public void loadAssetManager() 
{
	if(isingame)ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_gamequit_json));
	else ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_quit_json));
	ui.loadAllTextureAtlas(false);
}

@Override
public boolean initialize() 
{
	ui.init();
	ui.addUITouchListener(this);
	return false;
}

@Override
public void paint() 
{
	ui.paint();
}

@Override
public void run() {
}

@Override
public void release() 
{
	ui.unLoadAllTextureAtlas();
}
@Override
public boolean onKeyUp(int keyCode, KeyEvent msg) 
{
	// 4 is the back key code
	if (keyCode==4)
	{
		if(!Jiaoxue.instance().isjiaoxue())
		{
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		GameManager.ChangeModule(null);
		}
	}
	return false;
}
@Override
public void onTouchEvent(MotionEvent event) 
{
	ui.onTouchEvent(event);
}
@Override
public void onUITouchEvent(Component ui, MotionEvent event) 
{
	if(event.isUiACTION_UP(ui, "button_no01"))
	{
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		GameManager.ChangeModule(null);
	}
	else if(event.isUiACTION_UP(ui, "button_yes01"))
	{
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		// GameData.guanka picks the world map to return to through GameData.getWorldMapId.
		if(isingame)GameManager.ResetToRunModule(new WorldMap(GameData.getWorldMapId(GameData.guanka))); 
		else 
		{
			// The platform exit is called first because nothing runs after System.exit(0).
			Platform.platform.exit();
			System.exit(0);
		}
	}
}
}
