/*
 * Shows the network-error layout and, on the back key or on a touch whose action code is 1, plays
 * the return sound and dismisses itself with GameManager.ChangeModule(null).
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

public class UI_CheckNet extends com.fentera.GameEngine.Module
{
	private Component ui;

	public void loadAssetManager()
	{
		// The return sound is queued together with the layout here, and release unloads it
		// alongside the layout's atlases.
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_neterror_json));
		ui.loadAllTextureAtlas(false);
	}

	public boolean initialize()
	{

		ui.init();
		ui.addUITouchListener(this);
		return false;
	}
	public void paint()
	{
        ui.paint();
	}

	public void run()
	{
	}
	public void release()
	{
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(AudioDef.Sound_return_ogg);

	}

	public boolean onKeyUp(int keyCode, KeyEvent msg)
	{
		// 4: back key
		if(keyCode == 4)
		{
			// During an active tutorial the back key does nothing, while touches still play the
			// sound and dismiss.
			if (!Jiaoxue.instance().isjiaoxue())
			{
			    AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			    GameManager.ChangeModule(null);
			}
		}
		return false;
	}

	public void onTouchEvent(MotionEvent event)
	{
		ui.onTouchEvent(event);
		if(event.getAction() == 1)
		{
            AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}
	}

}
