package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabel;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;

/**
 * Details of the ripe vegetable on farm land id: portrait, level, stars and skills, with buttons
 * to jump levels for gems (UI_levelMax), take the free upgrade (FreeTime1, +freeshengji levels),
 * buy level 50 (pay id 15), refresh unlocked skills (UI_skillrefresh), sell it (UI_sellinfo), watch
 * its skill demo (UI_vegdemo) and read its advance info (UI_shop_AdvanceDialog). It runs over the
 * farm, marks the land with landOperateState 2 while open, and hosts steps 2, 3, 6, 11, 14 and 17
 * of farm tutorial 4.
 */
public class UI_Farm_chakan extends com.fentera.GameEngine.Module {
	/**
	 * Set by UI_levelMax after a level jump; the next run redraws the level.
	 */
	public static boolean level;
	/**
	 * Set by UI_levelMax when gems paid for the jump; the next run plays the upgrade effect.
	 */
	public static boolean levelupfordiamond;
	/**
	 * Set by UI_sellinfo after a sale; the next run closes this screen.
	 */
	public static boolean selled;
	/**
	 * Extra gems of a skill refresh with 0, 1 or 2 locked skills.
	 */
	private static final int[] LOCKPRICE = { 0, 20, 60 };
	private static final int PAY_LEVEL_50 = 15;
	CCButton close;
	/**
	 * Set by UI_skillrefresh after a refresh; the next run redraws the skills.
	 */
	boolean isRefresh;
	private UI_Farm farm;
	private int id;
	private Component ui;
	private boolean[] lock = new boolean[3];
	private TextureAtlas.AtlasRegion backAtlasRegion;
	private ParticleEffect upgradeEffect;

	public UI_Farm_chakan(UI_Farm farm, int landId) {
		this.farm = farm;
		id = landId;
	}

	/**
	 * Works out whether the free upgrade (FreeTime1) and the free seed (FreeTime2) are ready, the
	 * same way the farm does; both stay -1 until tutorial 5 has begun.
	 */
	public static void updateFreeTime() {
		if (!Jiaoxue.instance().isbegin(5)) {
			GameData.isFreeTime1 = -1;
			GameData.isFreeTime2 = -1;
			return;
		}
		long now = System.currentTimeMillis();
		GameData.isFreeTime1 = GameData.FreeTime1 >= 0 && now - GameData.FreeTime1 < GameData.FreeTime1_num ? 0 : 1;
		if (GameData.FreeTime2 >= 0 && now - GameData.FreeTime2 < GameData.FreeTime2_num) {
			GameData.isFreeTime2 = 0;
		} else if (GameData.isFreeTime2 != 1) {
			GameData.isFreeTime2 = 1;
			GameData.FreeTime2_id = Library2.throwDice(0, 100) < 10 ? 1 : 0;
		}
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_chakan_json));
		ui.loadAllTextureAtlas(false);
	}

	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);
		backAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		close = (CCButton) ui.getComponent("ck_close");
		GameData.landOperateState[id] = 2;
		for (int i = 0; i < lock.length; i++) {
			lock[i] = GameData.skillsLock[id][i];
		}
		updateFreeTime();
		show();
		Jiaoxue.instance().next(4, 2, (CCButton) ui.getComponent("ck_levelup"));
		Jiaoxue.instance().next(4, 11, (CCButton) ui.getComponent("ck_demo"));
		return false;
	}

	/**
	 * Fills the widgets from the land's row. The main (slingshot) card cannot be sold.
	 */
	private void show() {
		int[] row = GameData.player_beibao[id];
		// The portrait is scaled to the frame's width.
		CCImageView avatar = (CCImageView) ui.getComponent("ck_avatar");
		TextureAtlas.AtlasRegion veg = Vegetable.getVeg(id);
		avatar.setAtlasRegion(veg, avatar.getWidth() / avatar.getZoom() / veg.getRegionWidth());
		((CCLabelAtlas) ui.getComponent("ck_level")).setNumber(String.valueOf(row[2]));
		int stars = farm.getStars(id);
		for (int i = 0; i < 4; i++) {
			ui.getComponent("ck_star" + (i + 1)).setVisible(i < stars);
		}
		for (int i = 0; i < 3; i++) {
			boolean has = row[5 + i * 2] > -1;
			lock[i] &= has;
			CCLabel skill = (CCLabel) ui.getComponent("ck_skill" + (i + 1));
			skill.setVisible(has);
			skill.setText("Skill " + (row[5 + i * 2] + 1) + "  Lv." + row[6 + i * 2]);
			Component lockButton = ui.getComponent("ck_lock" + (i + 1));
			lockButton.setVisible(has);
			lockButton.setAlpha(lock[i] ? 1 : 0.4f);
		}
		boolean canLevel = row[2] < UI_levelMax.MaxLevel;
		ui.getComponent("ck_levelup").setVisible(canLevel);
		ui.getComponent("ck_max").setVisible(canLevel);
		ui.getComponent("ck_free").setVisible(canLevel && GameData.isFreeTime1 == 1);
		ui.getComponent("ck_refresh").setVisible(stars > 1);
		ui.getComponent("ck_sell").setVisible(id != GameData.player[0]);
	}

	/**
	 * Free while daily refreshes are left, then 10 gems more for each earlier paid refresh of this
	 * land (at most 100), plus the price of the locks.
	 */
	private int getRefreshPrice() {
		int locked = 0;
		for (int i = 0; i < lock.length; i++) {
			if (lock[i]) {
				locked++;
			}
		}
		int price = 0;
		if (Integer.parseInt(GameData.shuaxinjineng) >= Integer.parseInt(GameData.shuaxinjineng_max)) {
			price = Math.min(100, 10 * (GameData.landRefreshSkillNum[id] + 1));
		}
		return price + LOCKPRICE[locked];
	}

	private void closeMe() {
		if (GameData.landOperateState[id] == 2) {
			GameData.landOperateState[id] = -1;
		}
		GameManager.ChangeModule(null);
	}

	@Override
	public void run() {
		if (selled) {
			// The sold land can no longer be a companion.
			selled = false;
			for (int i = 1; i < GameData.player.length; i++) {
				if (GameData.player[i] == id) {
					GameData.player[i] = -1;
				}
			}
			GameData.getInstance().save();
			closeMe();
			return;
		}
		if (level || isRefresh) {
			level = false;
			isRefresh = false;
			show();
		}
		if (levelupfordiamond) {
			levelupfordiamond = false;
			playUpgrade();
		}
		if (upgradeEffect != null) {
			ParticleUtil.update(upgradeEffect);
		}
	}

	private void playUpgrade() {
		Component avatar = ui.getComponent("ck_avatar");
		upgradeEffect = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
		upgradeEffect.setPosition(avatar.getX() + avatar.getWidth() / 2, avatar.getY() + avatar.getHeight() / 2);
	}

	@Override
	public void paint() {
		DrawUtil.draw(backAtlasRegion, -30 * GameConfig.f_zoom, -30 * GameConfig.f_zoom, 0, 0,
				(float) GameConfig.SW / backAtlasRegion.getRegionWidth() + 1,
				(float) GameConfig.SH / backAtlasRegion.getRegionHeight() + 1, 0, false, false);
		ui.paint();
		if (upgradeEffect != null) {
			ParticleUtil.draw(upgradeEffect);
		}
	}

	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ui.unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			closeMe();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Step 14 of tutorial 4 is a text only; a tap moves the hand to the refresh button.
		boolean step14 = Jiaoxue.instance().jiaoxueID == 4 && Jiaoxue.instance().jiaoxue_index == 14;
		ui.onTouchEvent(event);
		if (step14 && event.getAction() == 1) {
			Jiaoxue.instance().next(4, 14, (CCButton) ui.getComponent("ck_refresh"));
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "ck_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			UI_Farm_land land = farm.landList.get(1);
			Jiaoxue.instance().next(4, 6, new int[] { (int) land.getLandX(), (int) land.getLandY() }, "landBg1");
			Jiaoxue.instance().next(4, 17, farm.close);
			closeMe();
		} else if (event.isUiACTION_UP(ui, "ck_levelup")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Jiaoxue.instance().next(4, 3, null);
			GameManager.forbidModule(new UI_levelMax(this, id, farm.getStars(id)));
		} else if (event.isUiACTION_UP(ui, "ck_free")) {
			AudioUtil.PlaySound(AudioDef.Sound_fulllevel_ogg);
			int[] row = GameData.player_beibao[id];
			row[2] = Math.min(UI_levelMax.MaxLevel, row[2] + GameData.freeshengji);
			GameData.FreeTime1 = System.currentTimeMillis();
			GameData.isFreeTime1 = 0;
			GameData.setrenwu(1, GameData.getrenwu(1) + 1, true);
			GameData.getInstance().save();
			show();
			playUpgrade();
		} else if (event.isUiACTION_UP(ui, "ck_max")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			Platform.platform.pay(PAY_LEVEL_50, PayID.getOrderID(), new PaymentListener() {
				@Override
				public void payNotify(boolean b, String msg) {
					if (b) {
						GameData.player_beibao[id][2] = UI_levelMax.MaxLevel;
						GameData.addvipScore(299);
						GameData.getInstance().save();
						level = true;
					}
				}
			});
		} else if (event.isUiACTION_UP(ui, "ck_refresh")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int price = getRefreshPrice();
			// Refreshes are free until tutorial 4 is over (UI_skillrefresh charges nothing then).
			if (Jiaoxue.instance().isbegin(4) && GameData.getgem() < price) {
				GameManager.forbidModule(new UI_noEnoughDiamond());
			} else {
				GameManager.forbidModule(new UI_skillrefresh(this, id, price, lock));
			}
		} else if (event.startWithUiACTION_UP(ui, "ck_lock")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int i = Integer.parseInt(ui.getName().substring("ck_lock".length())) - 1;
			int free = 0;
			for (int k = 0; k < lock.length; k++) {
				if (GameData.player_beibao[id][5 + k * 2] > -1 && !lock[k]) {
					free++;
				}
			}
			// At least one skill must stay unlocked to be refreshed.
			if (lock[i] || free > 1) {
				lock[i] = !lock[i];
				ui.setAlpha(lock[i] ? 1 : 0.4f);
			}
		} else if (event.isUiACTION_UP(ui, "ck_sell")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_sellinfo(id));
		} else if (event.isUiACTION_UP(ui, "ck_demo")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_vegdemo(id));
		} else if (event.isUiACTION_UP(ui, "ck_info")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_shop_AdvanceDialog(id));
		}
	}
}
