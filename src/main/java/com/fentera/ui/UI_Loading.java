package com.fentera.ui;

import com.fentera.demo.ui.GameLoading;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.ui.CCLabel;
import com.fentera.util.ui.Component;

/**
 * The game's loading screen (uijson/loading.json): a progress bar "loading_bar" that grows from
 * its left edge and a label "loading_text" with the percentage.
 */
public class UI_Loading extends GameLoading {
	private Component bar;
	private CCLabel text;
	private int shown = -1;

	@Override
	public boolean initialize() {
		super.initialize();
		bar = ui.getComponent("loading_bar");
		text = (CCLabel) ui.getComponent("loading_text");
		shown = -1;
		showProgress();
		return false;
	}

	@Override
	public void run() {
		super.run();
		showProgress();
	}

	private void showProgress() {
		int p = Math.min(Time, 100);
		if (p != shown) {
			shown = p;
			// setScaleX rescales from the current scale, so it never goes to 0.
			bar.setScaleX(Math.max(0.01f, p / 100f));
			text.setText(LangUtil.getLangString("@Client@loading") + " " + p + "%");
		}
	}
}
