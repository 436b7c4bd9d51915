/*
 * Shows a coming-soon layout and dismisses it with GameManager.ChangeModule(null) on a touch whose
 * action code is 1, on its helpclose button, or on the back key.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_COMINGSOON extends com.fentera.GameEngine.Module
{

	private Component ui;

	public UI_COMINGSOON()
	{

	}

	@Override
	public void loadAssetManager()
	{
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_comingsoon_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public void release()
	{
		ui.unLoadAllTextureAtlas();

	}

	@Override
	public boolean initialize()
	{
		ui.init();
		// Registers this module so releases on layout buttons reach onUITouchEvent.
		ui.addUITouchListener(this);
		return false;
	}

	@Override
	public void run()
	{

	}

	@Override
	public void paint()
	{
		ui.paint();
	}

	@Override
	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
		if(event.getAction() == 1)
		{
			GameManager.ChangeModule(null);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		// 4: back key
		if(keyCode == 4)
		{
			// The back key is ignored while Jiaoxue reports an active tutorial; touches have no
			// such check.
			if (!Jiaoxue.instance().isjiaoxue()){
			GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event)
	{
		if(event.isUiACTION_UP(ui, "helpclose"))
		{
			GameManager.ChangeModule(null);
		}
	}

}
