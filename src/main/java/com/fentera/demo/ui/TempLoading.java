/*
 * Shows a blue box with a "load" caption until any time has passed since initialize stamped
 * startTime. After that, run switches first to no module and then to the module given to the
 * constructor.
 */
package com.fentera.demo.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

public class TempLoading extends Module{
	float					startTime		=0.0f;
	Module _nextModule;
	public TempLoading(Module nextModule) {
		_nextModule = nextModule;
	}

	@Override
	public boolean initialize() {
		startTime = GameConfig.nowTime;
		return false;
	}

	@Override
	public void paint() {
		String str = "load";
		// The width is measured on the four-dot string, so the caption's start point stays fixed
		// while dots are added.
		float w	=	FontUtil.getBounds(str+"....", false).width/2;
		// The cast truncates before the modulo, so an elapsed 5.7 gives 5 % 4 = 1 dot.
		int run = (int)(GameConfig.nowTime-startTime)%4;
		for(int i=0;i<run;i++){
			str += ".";
		}
		DrawUtil.drawRect(GameConfig.SW/2 - w-50, GameConfig.SH/2-50, 200, 100, Color.BLUE, ShapeRenderer.ShapeType.Filled);
		FontUtil.draw(str, GameConfig.SW/2-w, GameConfig.SH/2, Color.RED, 1,false);
	}

	@Override
	public void run() {
		if (GameConfig.nowTime - startTime > 0)
		{
			GameManager.ChangeModule(null);
			GameManager.ChangeModule(_nextModule);
		}
	}

	
	
}
