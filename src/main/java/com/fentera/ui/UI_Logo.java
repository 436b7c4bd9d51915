package com.fentera.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.fentera.GameEngine.GameConfig;
import com.fentera.demo.ui.GameLoading;
import com.fentera.resource.AudioDef;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

/**
 * Loader used when GameConfig.HAS_LOGO: the first reset shows the maker's logo for LOGO_TIME
 * seconds and plays the start jingle as it leaves (UI_Title leaves that to it); later resets show
 * the loading layout like GameLoading.
 */
public class UI_Logo extends GameLoading {
	private static final float LOGO_TIME = 2;
	private boolean logoDone;

	@Override
	public void run() {
		if (!logoDone && state == 1) {
			if (GameConfig.nowTime - stateTime >= LOGO_TIME)
				setLoadingState(2);
			return;
		}
		int before = state;
		super.run();
		if (!logoDone && before == 2 && state == 3)
			AudioUtil.PlaySound(AudioDef.Sound_gamebegin_ogg);
		if (state == 4)
			logoDone = true;
	}

	@Override
	public void paint() {
		if (logoDone) {
			super.paint();
			return;
		}
		DrawUtil.drawRect(0, 0, GameConfig.SW, GameConfig.SH, Color.WHITE, ShapeRenderer.ShapeType.Filled);
		String logo = LangUtil.getLangString("@Client@logo");
		float scale = 2 * GameConfig.f_zoom;
		float w = FontUtil.getBounds(logo, false).width * scale;
		FontUtil.draw(logo, (GameConfig.SW - w) / 2, GameConfig.SH / 2, new Color(0, 0, 0, getAlpha()), scale, false);
	}
}
