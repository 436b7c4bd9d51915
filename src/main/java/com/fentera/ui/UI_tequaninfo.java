/*
 * VIP information screen. It derives the current level from GameData.vipScore against fixed
 * thresholds and shows that level, the next level and the amount still needed. It also offers
 * seven horizontally paged, localized benefit texts. Touch x positions from onTouchEvent feed a
 * Tuodong instance, whose offset and page decide where paint places each label, which page number
 * updateUI shows and which arrows are visible. The buttons close the screen, set the UI_chongzhi
 * flag and close, or open UI_vipMRGift for the current level. The prize button is hidden whenever
 * GameData.isGet_Vip is set.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.GameEngine.TextBox;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabel;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

public class UI_tequaninfo extends com.fentera.GameEngine.Module {
	private static int MAXLEVEL=7;
	private TextureAtlas.AtlasRegion backAtlasRegion;
	Component ui;
	private CCImageView arrowLeft, arrowRight;
	/**
	 * Cumulative score needed for levels 1 to 7; index k holds the threshold for level k+1.
	 */
	private int[] levelScore = { 198, 495, 990, 1980, 4950, 9900, 14850 };
	private Tuodong tuodong = new Tuodong();
	private CCLabel[] labels = new CCLabel[7];
	private TextBox[] textBoxs = new TextBox[7];
	/**
	 * Language keys for the seven pages, looked up through LangUtil.
	 */
	public String[] labelText = { "@Client@vip01", "@Client@vip02",
			"@Client@vip03", "@Client@vip04", "@Client@vip05", "@Client@vip06",
			"@Client@vip07" };

	@Override
	public void loadAssetManager() {
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_vip_json));
		ui.loadAllTextureAtlas(false);

		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_bankTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
	}

	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		int level = getVipLevel();						
		CCLabelAtlas vipLevel = (CCLabelAtlas) ui.getComponent("vipnum");
		CCLabelAtlas levelNext = (CCLabelAtlas) ui.getComponent("num02");
		CCLabelAtlas spendMoneyTolevelNext = (CCLabelAtlas) ui
				.getComponent("num01");
		CCLabelAtlas spendMoneyTolevelNext2 = (CCLabelAtlas) ui
				.getComponent("num01a");
		CCImageView imgVip = (CCImageView) ui.getComponent("vip_coin");
		CCImageView imgText = (CCImageView) ui.getComponent("vipinfo01");
     if(GameData.isGet_Vip)
     {
    	 ui.getComponent("prize01").setVisible(false);
     }
		vipLevel.setNumber("" + level);
		// At MAXLEVEL there is no next threshold, since levelScore[7] would be out of range. The
		// next-level numbers are skipped and the coin image is recentred instead.
		if (level == MAXLEVEL) {
			imgText.setVisible(false);
			imgVip.setWorldXY((GameConfig.SW / 2) - imgVip.getX()
					- imgVip.getWidth() / 2f, 0);
		} else {

			levelNext.setNumber(String.valueOf(level + 1));

			int price = getMoneyForLevelUp(level);
			// The remaining amount is split across two labels as hundreds and remainder, so 490
			// shows as 4 and 90.
			int n1 = price / 100;
			int n2 = price % 100;
			spendMoneyTolevelNext.setNumber("" + n1,1);
			spendMoneyTolevelNext2.setNumber("" + n2);
		}
		arrowLeft = (CCImageView) ui.getComponent("arrow01");
		arrowRight = (CCImageView) ui.getComponent("arrow02");

		for (int i = 0; i < textBoxs.length; i++) {
			textBoxs[i] = new TextBox();
			textBoxs[i].setTextAlign(TextBox.LEFT);
			textBoxs[i].setString(LangUtil.getLangString(labelText[i]));
			textBoxs[i]
					.setBoxSize(
							(int) (GameConfig.SW - 130 * GameConfig.f_zoom),
							(int) (100 * GameConfig.f_zoomy));
			textBoxs[i].setDefaultColor(0xFFFFFFFF);
			// Each box is sized twice: first with a height of 100 zoomed units to lay out the
			// text, then reset to the height it measured.
			textBoxs[i].height();
			textBoxs[i].setBoxSize((int) (GameConfig.SW - 130
					* GameConfig.f_zoom), (int) textBoxs[i].height());
            if(GameData.ispad())   
        	{
        	textBoxs[i].setScale(0.85f);
        	}
			labels[i] = new CCLabel("label" + i, textBoxs[i]);
			// Each page starts one screen width further right than the one before, so page i is
			// off screen until the drag offset shifts by i widths.
			labels[i].setX(GameConfig.SW / 2 - labels[i].getWidth() / 2.0f
					+ GameConfig.SW * i);
			labels[i].setY(arrowLeft.getY() + arrowLeft.getHeight() / 2.0f
					- labels[i].getHeight() / 2.0f );
			if(GameData.ispad())
			{
			labels[i].setY(arrowLeft.getY() + arrowLeft.getHeight() / 2.0f
					- labels[i].getHeight() / 2.0f - 30*GameConfig.f_zoom);
			}						
		}

		int size = levelScore.length;
		int[] W = new int[size];
		for (int i = 0; i < W.length; i++) {
			W[i] = GameConfig.SW;
		}
		tuodong.init((int) (5 * GameConfig.f_zoom), W);
		// Opens on the page matching the current level, with level 1 on page 0; level 0 also opens
		// page 0.
		tuodong.page = getVipLevel() > 0 ? getVipLevel() - 1 : 0;
		tuodong.x = tuodong.jiedian[tuodong.page];

		updateUI();

		return false;
	}

	private int getMoneyForLevelUp(int curLevel) {
		// curLevel doubles as the index of the next threshold: level 2 with vipScore 500 gives 990
		// - 500 = 490.
		return levelScore[curLevel] - GameData.vipScore;
	}

	private int getVipLevel() {
		// Checks every threshold and keeps the last one reached. vipScore 500 passes 198 and 495
		// and yields 2, and any score below 198 yields 0.
		int level = 0;
		int num = GameData.vipScore;
		for (int i = 0; i < levelScore.length; i++) {
			if (num >= levelScore[i]) {
				level = i + 1;
			}
		}
		return level;
	}

	@Override
	public void run() {
		tuodong.run();
		// Checked every frame, so the prize button hides as soon as the flag is set while this
		// screen is open.
		if(GameData.isGet_Vip)
		{
			ui.getComponent("prize01").setVisible(false);
		}
	}

	@Override
	public void paint() {

		DrawUtil.draw(backAtlasRegion, -30.0f * GameConfig.f_zoom, -30.0f
				* GameConfig.f_zoom, 0, 0, (float) GameConfig.SW
				/ backAtlasRegion.getRegionWidth() + 1, (float) GameConfig.SH
				/ backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();																			
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			// Labels are repositioned from the drag offset every frame, spaced jiange apart.
			int tempx = tuodong.x + tuodong.jiange * i;
			labels[i].setWorldXY(tempx,0);
			labels[i].paint();
		}
		updateUI();
		// Pages 0 and 6 are the two ends of the seven pages, so only the inward-pointing arrow
		// shows there.
		if (tuodong.getpage() == 0) {
			arrowLeft.setVisible(false);
			arrowRight.setVisible(true);
		} else if (tuodong.getpage() == 6) {
			arrowLeft.setVisible(true);
			arrowRight.setVisible(false);
		} else {
			arrowLeft.setVisible(true);
			arrowRight.setVisible(true);
		}
	}

	private void updateUI() {
		CCLabelAtlas num = (CCLabelAtlas) ui.getComponent("levelnum");
		num.setNumber(String.valueOf(tuodong.getpage() + 1));
	}

	@Override
	public void release() {
		ui.unLoadAllTextureAtlas();
		ResourceManager.unload(CocoUIDef.cocoUI_bankTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_return_ogg);

	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		// Drag positions are forwarded only when getPointerCount() is 0, with x cast to int.
		if (event.getPointerCount() == 0) {
			// actions: 0 down, 1 up, 2 move
			if (event.getAction() == 0)
				tuodong.onDown((int) event.getX());
			else if (event.getAction() == 1) {
				tuodong.onUP((int) event.getX());
			} else if (event.getAction() == 2)
				tuodong.onMove((int) event.getX());
		}
	}

	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "vip_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		} else if (event.isUiACTION_UP(ui, "recharge")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			UI_chongzhi.UI_TEQUAN_TO_CHONGZHI = true;
			GameManager.ChangeModule(null);
		}
		else if (event.isUiACTION_UP(ui, "prize01"))
		{
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The gift module gets the level recomputed from vipScore at the time of the tap.
			GameManager.forbidModule(new UI_vipMRGift(getVipLevel()));
		}

	}

}
