package com.fentera.demo.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Loading;
import com.fentera.util.ui.Component;

/**
 * Loading screen that shows a Cocos UI layout (getLoadUI, loaded by SocoMain.create) faded in and
 * out. The same instance serves every reset, so release keeps the layout's atlases.
 */
public class GameLoading extends Loading {
	protected Component ui;
	private boolean uiReady;

	/** Music queued with the layout; none by default. */
	public String getLoadMusic() {
		return null;
	}

	public String getLoadUI() {
		return GameConfig.defalutLoadUI;
	}

	public void setUI(Component ui) {
		this.ui = ui;
	}

	@Override
	public boolean initialize() {
		super.initialize();
		// The atlases were loaded before the first reset, so the images resolve here once.
		if (ui != null && !uiReady) {
			ui.init();
			uiReady = true;
		}
		return false;
	}

	@Override
	public void paint() {
		if (ui != null) {
			ui.setAlphaAndAllChildren(getAlpha());
			ui.paint();
		}
	}
}
