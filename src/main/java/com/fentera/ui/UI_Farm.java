/*
 * Runs the farm screen as a game module: loadAssetManager creates the UI layouts and queues
 * effects and sounds, initialize builds 30 land tiles from the GameData arrays, run and paint
 * advance and draw them each frame, and release unloads everything. Each land's state is
 * GameData.player_beibao[i][0]: above zero it is the total growth time in seconds counted from
 * GameData.player_time[i], 0 is ripe, -1 empty and -2 locked. Ripe lands earn coins in 300-second
 * steps from GameData.player_time_ripe[i]. Child dialogs report back through
 * GameData.landOperateState[curLandId], which updatelandlist reads on every frame. Touches go
 * first to an open reward popup, then to the drag pager, and then to the lands, the page dots or
 * the open shop panel.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.game.enemy.PlayerJineng;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.ParticleDef;
import com.fentera.resource.SpineDef;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ParticleUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineData;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * A game module whose lifecycle runs in this order: loadAssetManager, then initialize, then run
 * and paint every frame, then release. The UI Component fields stay null until loadAssetManager
 * has run, so initialize cannot come first.
 */
public class UI_Farm extends com.fentera.GameEngine.Module {

	/**
	 * Slide-in animation for the stone shop panel. Its mm_status is read each frame: 0 clears
	 * isShopStone and 2 shows the gourd draw layer over the panel.
	 */
	public static Move shopStoneMove;
	/**
	 * While true, paint draws the stone shop overlay and onTouchEvent sends touches only to
	 * uiShopStone.
	 */
	public static boolean isShopStone;
	/**
	 * A one-shot request: the next run() opens the seed shop slide-in and sets this back to false.
	 */
	public static boolean showShopseed;
	/**
	 * Matches the player_beibao value that marks a ripe land, just as EMPTY matches an empty one.
	 */
	static final int RIPE = 0;
	private static final int TIME = 30 * 60;
	static final int EMPTY = -1;
	/**
	 * Brass and silver seeds are bought with coins and gold seeds with gems, as the buy handlers
	 * show. The three IDs below are the item IDs passed to GameData.getItemNum and addItem.
	 */
	private static final int PRICESEEDOFBRASS = 1000;
	private static final int PRICESEEDOFSLIVER = 5000;
	private static final int PRICESEEDOFGOLD = 1000;
	private static final int SEEDIDOFBRASS = 4;
	private static final int SEEDIDOFSLIVER = 5;
	private static final int SEEDIDOFGOLD = 6;
	boolean isGetingSeed;
	private Component ui;
	private Component uiShopSeed;
	private Component uiShopSeed2;
	private Component uiShopStone;

	/**
	 * Labels that show how many of each seed the player holds. updateSeedNum refreshes them on
	 * every frame.
	 */
	private CCLabelAtlas numSeedOfBrass;
	private CCLabelAtlas numSeedOfSilver;
	private CCLabelAtlas numSeedOfGold;
	CCButton btnyijianchengshu;

	private CCLabelAtlas priceOfBrass;
	private CCLabelAtlas priceOfSilver;
	private CCLabelAtlas priceOfGold;

	/**
	 * The labels' x positions as laid out, captured in initialize before updateSeedNum moves them.
	 * These are used when a count has two or more digits.
	 */
	float seed1X;
	float seed2X;
	float seed3X;

	/**
	 * The same positions moved 7*f_zoom to the right. updateSeedNum uses these when a count is
	 * below 10.
	 */
	float seed4X;
	float seed5X;
	float seed6X;

	/**
	 * Gourd draw animation shared by the seed shop and the stone shop. setSpineAction switches it
	 * to the magic action, and run() goes back to the shaking action once that action completes.
	 */
	private SpineUtil seedSpine;
	/**
	 * Set by setSpineAction and cleared in run() when the magic action completes and the reward
	 * popup is created. While it is true, touches are ignored and the back key does nothing.
	 */
	private boolean isLuckDraw;
	CCButton close;

	private boolean isShopSeed;
	private Move shopSeedMove;

	private Move shopSeedMove2;
	/**
	 * Used only for the scale of the second darkening layer drawn behind the gourd.
	 */
	private TextureAtlas.AtlasRegion rewardBackAtlasRegion;

	/**
	 * Particle effect that follows the spine's "box" rectangle while a shop is open. run()
	 * restarts it whenever it completes, so it loops.
	 */
	private ParticleEffect getSeedeEffect;

	private float x;

	private float y;

	Ad5 ad5;

	/**
	 * Counts run() calls so that Ad.showAd(2) fires only on the second frame.
	 */
	private int adFrame = 0;

	/**
	 * The tile at index i stands for land i, so the list index, landId and the GameData row all
	 * agree. sortLandArray and initLandList depend on this.
	 */
	ArrayList<UI_Farm_land> landList = new ArrayList<UI_Farm_land>();

	/**
	 * Five page dots named pageButton0 to pageButton4. onUITouchEvent parses the page number back
	 * out of the name.
	 */
	ArrayList<CCButton> landPageButtons = new ArrayList<CCButton>();

	float landWorldX;
	float lastLandWorldX;
	/**
	 * Base y of the first tile row, before screen scaling. initialize and initLandList lower it by
	 * 50 on wide pad screens.
	 */
	float landWorldY = 350;

	int curPage = 0;

	/**
	 * The land picked by the last touch that opened a sow, view or grow dialog, or a video unlock.
	 * It is -1 when none is picked. updatelandlist applies the dialog result stored in
	 * GameData.landOperateState for this land, and resetCurId clears it.
	 */
	private int curLandId = -1;
	/**
	 * Index of the first locked land, which is the only one that shows the lock icon and can be
	 * unlocked. It moves forward by one with each unlock and becomes -1 after the last one.
	 */
	private int curLockId = -1;

	TextureAtlas.AtlasRegion pageButtonRegion;

	public static String pageButtonStr = "pageButton";

	/**
	 * Drag pager for the five land pages. Its x is the scroll offset, jiedian holds the page
	 * anchors and page holds the current page.
	 */
	Tuodong tuodong = new Tuodong();

	CCImageView arrowLeft;
	CCImageView arrowRight;
	private int btnSeedIndex = -1;

	/**
	 * Static flag set outside this class. run() opens UI_Farm_TISHI once and then clears the flag.
	 */
	public static boolean newdi = false;

	CCLabelAtlas tempCom_coin;
	CCLabelAtlas tempCom_diamond;

	/**
	 * Glow effects for the two free-reward buttons, farmp01 and farmp02. paint draws each one only
	 * while GameData.isFreeTime1 or isFreeTime2 is 1.
	 */
	private ParticleEffect[] btnPe = new ParticleEffect[2];

	private CCButton tree_imageButton;

	private ParticleEffect treeFlusheffect;
	/**
	 * Set by setSpineAction, so the second darkening layer appears under the gourd once a draw
	 * starts.
	 */
	boolean showBlack = false;
	UI_farmSeedReward reward;
	TextureAtlas.AtlasRegion greenAtlasRegion;
	TextureAtlas.AtlasRegion blueAtlasRegion;
	TextureAtlas.AtlasRegion purpleAtlasRegion;

	/**
	 * Draw prices, indexed by the number at the end of the button name minus one. Buttons 1 and 2
	 * check coins, and buttons 3 and 4 check gems.
	 */
	public int[] price = { 2800, 25000, 280, 2500 };

	/**
	 * Gem cost of unlocking a land, read through getPriceOFunlockLand at index landId - 3. Land 3
	 * costs 5 and land 29 costs 675 (index 26). These 27 entries cover lands 3 to 29.
	 */
	int[] priceUnlockLand = { 5, 10, 15, 25, 35, 45, 60, 75, 90, 110, 130, 150, 175, 200, 225, 255, 285, 315, 350, 385,
			420, 460, 500, 540, 585, 630 ,675};

	TextureAtlas.AtlasRegion landLockAtlasRegion;

	TextureAtlas.AtlasRegion backAtlasRegion;

	/**
	 * The time of the current updateTime call. The field time below keeps the last whole-second
	 * tick, so the countdown work runs once per elapsed second.
	 */
	long curTime;

	long time;

	boolean getAllCoinIsVisible;

	UI_farmStoneReward rewardStone;

	/**
	 * Decides where back goes: DAXUANGUAN returns to UI_xuanguan_da, and every other value returns
	 * to the WorldMap of the current GameData.guanka.
	 */
	private int enterType;

	public static final int DAXUANGUAN = 0;
	public static final int XIAOXUANGUAN = 1;
	public static final int OTHER = 2;

	public UI_Farm(int type) {
		enterType = type;
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_tree_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_LuckyTree_00_p);
		ResourceManager.addParticle(ParticleDef.particle_PC_Gourd_magicEF_p);
		ResourceManager.addParticle(ParticleDef.particle_PC_Gourd_shakingEF_p);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.addSound(AudioDef.Sound_upgrade_ogg);
		ResourceManager.addSound(AudioDef.Sound_slide_ogg);
		ResourceManager.addSound(AudioDef.Sound_matrue_ogg);
		SpineData.load(SpineDef.spine_SL_Rotation_json);
		SpineData.load(SpineDef.spine_PC_Gourddraw_json);
		ResourceManager.addParticle(ParticleDef.particle_SL_LongButton_00_p);

		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_numberTexture_atlas);
		ui = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_farm01_json));
		ui.loadAllTextureAtlas(false);

		uiShopSeed = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_shop_seed_json));
		uiShopSeed.loadAllTextureAtlas(false);
		uiShopSeed2 = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_shop_seed02_json));
		uiShopSeed2.loadAllTextureAtlas(false);
		uiShopStone = Component.load(ResourceManager
				.getFile(CocoUIDef.uijson_shop_seed03_json));
		uiShopStone.loadAllTextureAtlas(false);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_farmTexture_atlas);

	}

	@Override
	public boolean initialize() {
		// Clears all Ad5 state before taking slot 5. run() shows that slot on every frame, and
		// each touch or back key resets it.
		Ad5.resetAll();
		ad5 = Ad5.getAd5(5);
		ui.init();
		ui.addUITouchListener(this);

		uiShopSeed.init();
		uiShopSeed.addUITouchListener(this);
		uiShopSeed2.init();
		uiShopSeed2.addUITouchListener(this);
		uiShopStone.init();
		uiShopStone.addUITouchListener(this);
		uiShopSeed.setVisible(false);
		uiShopSeed2.setVisible(false);
		uiShopStone.setVisible(false);
		seedSpine = new SpineUtil();
		seedSpine.init(SpineDef.spine_PC_Gourddraw_json,
				SpineDef.PC_Gourddraw_shaking);

		// Both slide-in panels move by the width of seed_bg01 in the seed shop layout.
		float shopseed_WorldX_Max = uiShopSeed2.getComponent("seed_bg01")
				.getWidth();
		shopSeedMove2 = new Move(uiShopSeed2, shopseed_WorldX_Max);
		shopStoneMove = new Move(uiShopStone, shopseed_WorldX_Max);

		numSeedOfBrass = (CCLabelAtlas) uiShopSeed
				.getComponent(UIStr.json_shop_seed_num_01);
		numSeedOfSilver = (CCLabelAtlas) uiShopSeed
				.getComponent(UIStr.json_shop_seed_num_02);
		numSeedOfGold = (CCLabelAtlas) uiShopSeed
				.getComponent(UIStr.json_shop_seed_num_03);
		btnyijianchengshu = (CCButton) ui
				.getComponent(UIStr.json_farm01_Button_ripe02);
		priceOfBrass = (CCLabelAtlas) uiShopSeed.getComponent("icon_num01");
		priceOfSilver = (CCLabelAtlas) uiShopSeed.getComponent("icon_num02");
		priceOfGold = (CCLabelAtlas) uiShopSeed.getComponent("icon_num03");

		// The seed prices shown are the fixed constants; the buy handlers check and charge the
		// same values.
		priceOfBrass.setNumber(String.valueOf(PRICESEEDOFBRASS));
		priceOfSilver.setNumber(String.valueOf(PRICESEEDOFSLIVER));
		priceOfGold.setNumber(String.valueOf(PRICESEEDOFGOLD));
		close = (CCButton) ui.getComponent(UIStr.json_farm01_farm_button_back);

		// Must be read before updateSeedNum, which moves these labels depending on the counts.
		seed1X = numSeedOfBrass.getX();
		seed2X = numSeedOfSilver.getX();
		seed3X = numSeedOfGold.getX();

		seed4X = seed1X + 7 * GameConfig.f_zoom;
		seed5X = seed2X + 7 * GameConfig.f_zoom;
		seed6X = seed3X + 7 * GameConfig.f_zoom;

		updateSeedNum();

		// Each glow is centred on its free-reward button. setNoAdjustScale is set on the buttons
		// here.
		CCButton tempimage1 = (CCButton) ui.getComponent("farmp01");
		btnPe[0] = ParticleUtil
				.getParticleFromPool(ParticleDef.particle_SL_LongButton_00_p);
		btnPe[0].setPosition(
				tempimage1.getX() + tempimage1.getWidth() / 2,
				tempimage1.getY() + tempimage1.getHeight() / 2);
		tempimage1.setNoAdjustScale(true);

		CCButton tempimage2 = (CCButton) ui.getComponent("farmp02");
		btnPe[1] = ParticleUtil
				.getParticleFromPool(ParticleDef.particle_SL_LongButton_00_p);
		btnPe[1].setPosition(
				tempimage2.getX() + tempimage2.getWidth() / 2,
				tempimage2.getY() + tempimage2.getHeight() / 2);
		tempimage2.setNoAdjustScale(true);

		landLockAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_icon_lock_png);
		backAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		getSeedeEffect = ParticleUtil
				.getParticleFromPool(ParticleDef.particle_PC_Gourd_shakingEF_p);
		getSeedeEffect.setPosition(GameConfig.SW / 2, GameConfig.SH / 2);

		// Initial coin and gem display. updateMoney refreshes both on every frame.
		tempCom_coin = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));

		greenAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_zl01_png);
		blueAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_zl02_png);
		purpleAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_zl03_png);
		arrowLeft = (CCImageView) ui.getComponent("farrow_left");
		arrowRight = (CCImageView) ui.getComponent("farrow_right");
		currentDate = Calendar.getInstance();

		// Starting point for updateTime's one-second tick.
		time = System.currentTimeMillis();
		// Finds the first locked row. Lands after it are also expected to be locked, because
		// unlocking only moves this index forward by one at a time.
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] == -2) {
				curLockId = i;
				break;
			}
		}

		// Builds 30 tiles, six to a page: column i % 3, row (i % 6) / 3 using integer division,
		// page i / 6. For example, land 10 is on page 1, row 1 ((10 % 6) / 3 = 1), column 1, with
		// x = 5z + (w + 10z) + SW, where z is f_zoom and w is the tile width.
		int size = 30;
		float offY = 0;
		for (int i = 0; i < size; i++) {
			UI_Farm_land land = new UI_Farm_land(i);
			float y = landWorldY * GameConfig.f_zoomy;
			// On wide screens with pad adjustment turned on, the tiles and both arrows move up by
			// 50 scaled units.
			if (GameConfig.usePadAjust && GameConfig.SW * 1.0f / GameConfig.SH > GameConfig.checkPadScale)
			{
				y = (landWorldY - 50) * GameConfig.f_zoomy;
				arrowLeft.setWorldXY(0, -50 * GameConfig.f_zoomy);
				arrowRight.setWorldXY(0, -50 * GameConfig.f_zoomy);
			}
			// Spacing between the two rows. It is used again after the loop to place the page dots
			// below the second row.
			if (GameData.ispad()) {
				offY = land.getHeight() + 8 * GameConfig.f_zoomy;
			} else {
				offY = land.getHeight() + 50 * GameConfig.f_zoomy;
			}
			y = y - (i % 6) / 3 * offY;

			// For a growing land, temp is the elapsed seconds minus the total growth seconds. For
			// example, a land planted 100 s ago that needs 300 s gives -200, so the tile counts
			// down 200 s. If temp is not negative, the land ripened while the screen was closed:
			// it is marked ripe and its ripe time becomes the plant time plus getTimeBySkills.
			if (GameData.player_beibao[i][0] > 0) {
				long cur = System.currentTimeMillis();
				long last = GameData.player_time[i];
				long temp = (cur - last) / 1000
						- GameData.player_beibao[i][0];
				if (temp < 0) {
					land.setTime(Math.abs(temp));
					land.SetHMS();
				} else {
					GameData.player_beibao[i][0] = 0;
					GameData.player_time_ripe[i] = GameData.player_time[i]
							+ getTimeBySkills(i);
					GameData.setTujianVegs(GameData.getVegID(i));
				}
			} else if (GameData.player_beibao[i][0] == -1) {
				land.setTime(-1);
			} else if (GameData.player_beibao[i][0] == -2) {
				land.setTime(-1);
				land.setStatus(-2);
			} else if (GameData.player_beibao[i][0] == 0) {
				land.setTime(0);
				land.setStatus(0);
			}

			land.initialize(this, 5 * GameConfig.f_zoom
					+ i % 3
					* (land.getWidth() + 10 * GameConfig.f_zoom) + i
					/ 6 * GameConfig.SW, y);
			// Growing tiles take a growth-stage image from getVegByStatus. Ripe tiles also get a
			// fence coloured by skill quality.
			if (GameData.player_beibao[i][0] > 0) {
				land.setVegAtlasRegion(
						getVegByStatus(GameData.player_beibao[i][0], i), false);
			} else if (GameData.player_beibao[i][0] == 0) {
				land.setVegAtlasRegion(
						getVegByStatus(GameData.player_beibao[i][0], i), true);
				land.setLandPaling(getPalingBySkills(GameData.player_beibao[i]));
				land.setLandPalingVisible(true);
				// A positive plant time on a ripe land means it has not been seen yet, so it shows
				// the new badge once. Setting the time to -2 keeps the badge from coming back next
				// time.
				if (GameData.player_time[i] > 0) {
					land.setNewVisible(true);
					GameData.player_time[i] = -2;
				}
				// GameData.player holds the land ids of equipped slots, with -1 for an empty slot.
				// Any match shows the equipped badge.
				for (int j = 0; j < GameData.player.length; j++) {
					if (GameData.player[j] > -1
							&& GameData.player[j] == i) {
						land.setEquipedVisible(true);
					}
				}
			} else {
				land.setVegAtlasRegion(null, true);
			}

			if (curLockId == i) {
				land.setLandStatusAtlasRegion(landLockAtlasRegion);
			}
			// Only tiles with a countdown running show their timer and speed-up button.
			if (land.getTime() > 0) {
				land.setBtnVisable(true);
				land.setVisable(true);
			} else {
				land.setBtnVisable(false);
			}
			landList.add(land);
		}

		CCButton btnTree = (CCButton) ui.getComponent("Button_tree");

		// Tree effect placed at the screen centre in x and 40*f_zoom above the tree button's
		// centre.
		peTreEffect = ParticleUtil
				.getParticleFromPool(ParticleDef.particle_SL_tree_p);
		peTreEffect.setPosition(
				(GameConfig.SW / 2),
				btnTree.getY() + btnTree.getHeight() / 2
						+ 40 * GameConfig.f_zoom);

		// Both branches make the one-tap ripen button visible. run() checks the lands again on
		// every frame and hides it when none is growing.
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] > 0) {
				btnyijianchengshu.setVisible(true);
				break;
			} else {
				if (i == GameData.player_beibao.length - 1) {
					btnyijianchengshu.setVisible(true);
				}
			}
		}
		pageButtonRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_farm_dot_png);

		// Five dots, centred on the screen: x = SW/2 - (2 - i) * width, so dot 2 sits at the
		// centre and dot 0 sits two widths to its left. Their y uses offY from the last tile.
		int pages = 4 + 1;
		for (int i = 0; i < pages; i++) {
			CCButton button = new CCButton(pageButtonStr + i, pageButtonRegion);
			float y = landWorldY * GameConfig.f_zoomy;
			button.setX(GameConfig.SW / 2 - (2 - i) * button.getWidth());
			button.setY(y - offY
					- button.getHeight() - 48 * GameConfig.f_zoomx);
			button.addUITouchListener(this);
			landPageButtons.add(button);
		}

		// Every page is SW - 10*f_zoom wide, and the pager starts at 5*f_zoom. This matches tempw
		// in paint.
		int[] W = new int[pages];
		for (int i = 0; i < W.length; i++) {
			W[i] = (int) (GameConfig.SW - 10 * GameConfig.f_zoom);
		}

		tuodong.init((int) (5 * GameConfig.f_zoom), W);
		setPage(0);
		tree_imageButton = (CCButton) ui.getComponent("Button_tree");

		if (!Jiaoxue.instance().begin(4, null, null) && Jiaoxue.instance().isbegin(4)) {
			// after the farm lesson, the lesson of the free rewards, which show once it ends
			Jiaoxue.instance().begin(5, null, null);
		}

		// The tree button opens only after lesson 7 has begun and lesson 16, or its step 0, has
		// begun. If step 1 of lesson 16 has not begun, the unlock play is queued for the next
		// frame.
		if (Jiaoxue.instance().isbegin(7)) {

			if (!Jiaoxue.instance().isbegin(16, 1)) {
				startTreeunLockPlay();
			}
			if (!Jiaoxue.instance().isbegin(16)
					&& !Jiaoxue.instance().isbegin(16, 0)) {
				tree_imageButton.setTouchAble(false);
			} else {
				tree_imageButton.setTouchAble(true);
			}
		} else {
			tree_imageButton.setTouchAble(false);
		}

		// Lucky-tree glow at 0.6 scale. run() updates it and paint draws it only while
		// UI_luckyTree.reachTime() is true.
		treeFlusheffect = ParticleUtil
				.getParticleFromPool(ParticleDef.particle_SL_LuckyTree_00_p);
		ParticleUtil.scaleEffect(treeFlusheffect, 0.6f);

		rewardBackAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_black_bg00_png);
		// Sets the free-reward timers up before the first frame. The entry is then logged through
		// GameData.mandi and saved.
		updateFreeTime();
		GameData.mandi(34, "Enter_Farm");
		GameData.getInstance().save();
		return false;
	}

	/**
	 * Set by startTreeunLockPlay and used up on the next run() through updateTreeUnlockPlay, so
	 * the lesson step moves forward one frame after initialize.
	 */
	boolean playUnlockTree;

	private void startTreeunLockPlay() {
		playUnlockTree = true;
	}

	public void updateTreeUnlockPlay() {
		if (playUnlockTree == true) {
			endTreeUnlockPlay();
		}
	}

	/**
	 * Moves lesson 16 on to step 1, pointing at the tree button, and sets GameData._isFirstTree.
	 */
	private void endTreeUnlockPlay() {
		playUnlockTree = false;
		Jiaoxue.instance().next(16, 1, tree_imageButton);
		GameData._isFirstTree = true;
	}

	Calendar currentDate;

	/**
	 * Milliseconds since land id was planted, from the saved plant time.
	 */
	public long getime(int id) {
		long l = Calendar.getInstance().getTimeInMillis()
				- GameData.player_time[id];
		return l;
	}

	/**
	 * Picks a stage image from elapsed seconds compared with the total growth time. With needTime
	 * 600: 200 s elapsed gives grow01 (at most half), 400 s gives grow02, and 700 s gives the
	 * vegetable, and updateGameDate marks the land ripe. Within the first second, and for negative
	 * input, the result is null. A ripe land (needTime 0) with any elapsed time gets its vegetable
	 * image.
	 */
	public TextureAtlas.AtlasRegion getVegByStatus(int status, int landID) {
		TextureAtlas.AtlasRegion atlasRegion = null;
		if (status < 0) {
			return null;
		} else {

			long curTime = System.currentTimeMillis();
			long lastTime = GameData.player_time[landID];
			int needTime = GameData.player_beibao[landID][0];
			if (needTime < 0) {
				atlasRegion = null;
			} else {
				if ((curTime - lastTime) / 1000 > 0) {
					if ((curTime - lastTime) / 1000 < needTime) {

						if ((curTime - lastTime) / 1000 <= needTime / 2) {

							atlasRegion = ResourceManager
									.getAtlasRegion(CocoUIDef.farm_grow01_png);
						} else {
							atlasRegion = ResourceManager
									.getAtlasRegion(CocoUIDef.farm_grow02_png);
						}
					} else {
						atlasRegion = Vegetable.getVeg(landID);
						updateGameDate(landID);
					}
				}
			}
		}
		return atlasRegion;
	}

	/**
	 * Marks the land ripe and records its vegetable through GameData.setTujianVegs.
	 */
	public void updateGameDate(int landID) {
		GameData.player_beibao[landID][0] = 0;
		GameData.setTujianVegs(GameData.getVegID(landID));
	}

	private ParticleEffect upgradeEffect;
	private ParticleEffect peTreEffect;

	/**
	 * Draws in layer order, so later draws cover earlier ones: the base UI, the button glows, the
	 * lands, the page dots, then a darkened overlay with any open shop, the gourd draw and its
	 * reward, and the effects last.
	 */
	@Override
	public void paint() {
		ui.paint();
		if (GameData.isFreeTime1 == 1) {
			ParticleUtil.draw(btnPe[0]);
		}
		if (GameData.isFreeTime2 == 1) {
			ParticleUtil.draw(btnPe[1]);
		}
		if (UI_luckyTree.reachTime()) {
			ParticleUtil.draw(treeFlusheffect);
		}

		// Each page's tiles are offset by the pager: tempx = tuodong.x + jiange*i + tempw, where
		// tempw has added one page width (SW - 10*f_zoom) for every earlier page. Subtracting SW*i
		// cancels the page shift already built into each tile's x. This leaves a net shift of
		// jiange*i - 10*f_zoom*i for page i.
		int tempw = 0;
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			int tempx = tuodong.x + tuodong.jiange * i + tempw;
			int index = 0;
			for (int j = 0; j < 6; j++) {
				index = i * 6 + j;
				if (index >= landList.size()) {
					break;
				} else {
					UI_Farm_land land = landList.get(index);
					// A coin that was just collected floats up: setOrigin(2*f_zoomy) is called
					// each frame while the origin is below 30*f_zoomy. After that the origin, the
					// coin image and the adding flag are reset.
					if (land.isAdding()) {
						if (land.getOrigin() < 30 * GameConfig.f_zoomy) {
							land.setOrigin(2 * GameConfig.f_zoomy);
						} else {
							land.initOrigin();
							land.setImgCoinVisible(false);
							land.setIsAding(false);
						}
					}
					land.paint(tempx - GameConfig.SW * i, 0, land.getOrigin());
				}
			}
			tempw += (int) (GameConfig.SW - 10 * GameConfig.f_zoom);
		}
		for (int i = 0; i < landPageButtons.size(); i++) {
			landPageButtons.get(i).paint();
		}

		// Darkens the whole screen, starting at -30*f_zoom and scaled one unit past the screen
		// size in both axes, before the seed shop panel. The gourd draw and reward appear only
		// when the panel's mm_status is 2.
		if (isShopSeed == true) {
			DrawUtil.draw(backAtlasRegion,
					-30 * GameConfig.f_zoom * 1,
					-30 * GameConfig.f_zoom * 1,
					0,
					0,
					GameConfig.SW * 1.0f / backAtlasRegion.getRegionWidth() + 1,
					GameConfig.SH * 1.0f / backAtlasRegion.getRegionHeight() + 1,
					0, false, false);

			uiShopSeed2.paint();
			if (shopSeedMove2.mm_status == 2) {
				if (showBlack) {
					DrawUtil.draw(backAtlasRegion,
							-30 * GameConfig.f_zoom * 1,
							-30 * GameConfig.f_zoom * 1,
							0,
							0,
							GameConfig.SW * 1.0f
									/ rewardBackAtlasRegion.getRegionWidth() + 1,
							GameConfig.SH * 1.0f
									/ rewardBackAtlasRegion.getRegionHeight() + 1,
							0, false, false);
				}
				seedSpine.draw();
				ParticleUtil.draw(getSeedeEffect);
				if (reward != null) {
					reward.paint();
				}
			}
		}
		// Same layering for the stone shop: darkening, then the panel, and when mm_status is 2,
		// the gourd, the effect and the stone reward.
		if (isShopStone == true) {
			DrawUtil.draw(backAtlasRegion,
					-30 * GameConfig.f_zoom * 1,
					-30 * GameConfig.f_zoom * 1,
					0,
					0,
					GameConfig.SW * 1.0f / backAtlasRegion.getRegionWidth() + 1,
					GameConfig.SH * 1.0f / backAtlasRegion.getRegionHeight() + 1,
					0, false, false);

			uiShopStone.paint();
			if (shopStoneMove.mm_status == 2) {
				if (showBlack) {
					DrawUtil.draw(backAtlasRegion,
							-30 * GameConfig.f_zoom * 1,
							-30 * GameConfig.f_zoom * 1,
							0,
							0,
							GameConfig.SW * 1.0f
									/ rewardBackAtlasRegion.getRegionWidth() + 1,
							GameConfig.SH * 1.0f
									/ rewardBackAtlasRegion.getRegionHeight() + 1,
							0, false, false);
				}
				seedSpine.draw();
				ParticleUtil.draw(getSeedeEffect);
				if (rewardStone != null) {
					rewardStone.paint();
				}
			}
		}
		if (upgradeEffect != null) {
			ParticleUtil.draw(upgradeEffect);
		}

		if (peTreEffect != null) {
			ParticleUtil.draw(peTreEffect);
		}

		// Effects started by the one-tap ripen, one slot per land id. They are updated in run()
		// and never cleared here.
		for (int i = 0; i < peall.length; i++) {
			if (peall[i] != null) {
				ParticleUtil.draw(peall[i]);
			}
		}

	}

	public static ParticleEffect[] peall = new ParticleEffect[30];

	@Override
	public void run() {
		adFrame++;
		if (adFrame == 2)
		{
			Ad.showAd(2);
		}
		ad5.show();

		((CCLabelAtlas) ui.getComponent("fpnum01")).setNumber(""
				+ GameData.freeshengji);
		AudioUtil.PlayMusic(AudioDef.Music_farm_ogg);
		if (newdi) {
			newdi = false;
			GameManager.forbidModule(new UI_Farm_TISHI());
		}

		// The shaking effect follows the spine's "box" rectangle and is restarted once complete,
		// so it loops while a shop is open.
		if (isShopSeed) {
			x = seedSpine.getRect("box").getX();
			y = seedSpine.getRect("box").getY();
			getSeedeEffect.setPosition(x, y);
			ParticleUtil.update(getSeedeEffect);
			if (getSeedeEffect.isComplete()) {
				getSeedeEffect.start();
			}
		}

		if (isShopStone) {
			x = seedSpine.getRect("box").getX();
			y = seedSpine.getRect("box").getY();
			getSeedeEffect.setPosition(x, y);
			ParticleUtil.update(getSeedeEffect);
			if (getSeedeEffect.isComplete()) {
				getSeedeEffect.start();
			}
		}

		ParticleUtil.update(btnPe[0]);
		ParticleUtil.update(btnPe[1]);
		tuodong.run();

		// Page 0 hides the left arrow and page 4 hides the right arrow. Every page between shows
		// both.
		if (tuodong.getpage() == 0) {
			arrowLeft.setVisible(false);
			arrowRight.setVisible(true);
		} else if (tuodong.getpage() == 4) {
			arrowLeft.setVisible(true);
			arrowRight.setVisible(false);
		} else {
			arrowLeft.setVisible(true);
			arrowRight.setVisible(true);
		}

		updateTime();

		if (isShopSeed) {
			shopSeedMove2.updateStatus();
		}
		if (isShopStone) {
			shopStoneMove.updateStatus();
		}

		// mm_status 0 means the panel has closed, so the shop flag that routes touches and paint
		// is cleared.
		if (shopSeedMove2.mm_status == 0) {
			isShopSeed = false;
		}
		if (shopStoneMove.mm_status == 0) {
			isShopStone = false;
		}
		updateMoney();
		updateSeedNum();
		if (upgradeEffect != null) {
			ParticleUtil.update(upgradeEffect);
		}
		if (peTreEffect != null) {
			ParticleUtil.update(peTreEffect);
		}
		for (int i = 0; i < peall.length; i++) {
			if (peall[i] != null) {
				ParticleUtil.update(peall[i]);
			}
		}
		int temp = 0;
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] > 0) {
				btnyijianchengshu.setVisible(true);
				break;
			}
		}
		// The first time a ripe land of quality 3 appears, while GameData.isfenxiang[0] is set,
		// the share module opens. The flag is cleared so this happens only once.
		if (Platform.platform.isShareEnable() == true)
		{
			for (int i = 0; i < GameData.player_beibao.length; i++) {
				if (GameData.player_beibao[i][0] == 0 && GameData.isfenxiang[0] == true && GameData.getPlaypinzhi(i) == 3) {
					GameData.isfenxiang[0] = false;
					GameManager.forbidModule(new UI_share(0));
				}
			}

		}

		// Counts the lands that are not growing. When every one of them counts (for example 30 of
		// 30), the one-tap ripen button is hidden.
		for (int i = 0; i < GameData.player_beibao.length; i++) {
			if (GameData.player_beibao[i][0] <= 0) {
				temp += 1;
			}
			if (temp == GameData.player_beibao.length) {
				btnyijianchengshu.setVisible(false);
				temp = 0;
				break;
			}
		}
		if (showShopseed) {
			isShopSeed = true;
			shopSeedMove2.changeStatus();
			showShopseed = false;
		}
		updateTreeUnlockPlay();
		if (UI_luckyTree.reachTime()) {
			updateTreeflushTime();
		}
		updateLandCoin();

		// Shows the collect-all button while any ripe land has 300 s or more of coins waiting (see
		// getAllBtnVisible).
		if (getAllBtnVisible()) {
			ui.getComponent("allget_button").setVisible(true);
		} else {
			ui.getComponent("allget_button").setVisible(false);
		}

		// When the magic action completes, the gourd goes back to shaking and the reward popup
		// opens. The seed reward is given btnSeedIndex - 1 and the stone reward btnSeedIndex. The
		// gourd sits at the screen centre plus SH/20, raised a further 35*f_zoom on pads.
		if (isShopSeed) {
			if (isLuckDraw && seedSpine.isComplete()) {
				isLuckDraw = false;
				seedSpine.setAction(SpineDef.PC_Gourddraw_shaking, false, null);
				reward = new UI_farmSeedReward(btnSeedIndex - 1, this);
				reward.initialize();
			}
			if (GameData.ispad()) {
				seedSpine.update(GameConfig.SW / 2, GameConfig.SH / 2
						+ GameConfig.SH / 20 - GameConfig.f_zoom * 35, 1.0f,
						1.0f, 1, false, false, null);
			} else {
				seedSpine.update(GameConfig.SW / 2, GameConfig.SH / 2
						+ GameConfig.SH / 20, 1.0f, 1.0f, 1, false, false, null);
			}
			if (reward != null) {
				reward.run();
			}
		}
		if (isShopStone) {
			if (isLuckDraw && seedSpine.isComplete()) {
				isLuckDraw = false;
				seedSpine.setAction(SpineDef.PC_Gourddraw_shaking, false, null);
				rewardStone = new UI_farmStoneReward(btnSeedIndex, this);
				rewardStone.initialize();
			}
			if (GameData.ispad()) {
				seedSpine.update(GameConfig.SW / 2, GameConfig.SH / 2
						+ GameConfig.SH / 20 - GameConfig.f_zoom * 35, 1.0f,
						1.0f, 1, false, false, null);
			} else {
				seedSpine.update(GameConfig.SW / 2, GameConfig.SH / 2
						+ GameConfig.SH / 20, 1.0f, 1.0f, 1, false, false, null);
			}
			if (rewardStone != null) {
				rewardStone.run();
			}
		}
	}

	private void updateLandCoin() {
		for (int i = 0; i < landList.size(); i++) {
			updateLandCoi(i);
		}

	}

	/**
	 * Counts below 10 move right by 7*f_zoom, and counts of 10 or more go back to the saved x.
	 */
	private void updateSeedNum() {
		numSeedOfBrass
				.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFBRASS)));
		numSeedOfSilver
				.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFSLIVER)));
		numSeedOfGold
				.setNumber(String.valueOf(GameData.getItemNum(SEEDIDOFGOLD)));

		if (GameData.getItemNum(SEEDIDOFBRASS) < 10) {
			numSeedOfBrass.setX(seed4X);
		} else {
			numSeedOfBrass.setX(seed1X);
		}

		if (GameData.getItemNum(SEEDIDOFSLIVER) < 10) {
			numSeedOfSilver.setX(seed5X);
		} else {
			numSeedOfSilver.setX(seed2X);
		}

		if (GameData.getItemNum(SEEDIDOFGOLD) < 10) {
			numSeedOfGold.setX(seed6X);
		} else {
			numSeedOfGold.setX(seed3X);
		}

	}

	public void updateMoney() {
		tempCom_coin.setNumber("" + GameData.getmoney());
		tempCom_diamond.setNumber("" + GameData.getgem());

	}

	/**
	 * Applies the result a child dialog stored for curLandId. State 0 copies the new growth time
	 * into the tile and starts its countdown. State 1 ripens the land at once (gems or video).
	 * State 2 does nothing. State 3 empties the land. With no land picked, GameData.ischengshu
	 * ripens every growing land. States 0, 1 and 3 end with resetCurId.
	 */
	public void updatelandlist() {
		if (curLandId > -1 && GameData.landOperateState[curLandId] == 0) {
			landList.get(curLandId).setTime(
					GameData.player_beibao[curLandId][0]);
			landList.get(curLandId).SetHMS();
			landList.get(curLandId).setVisable(true);
			landList.get(curLandId).setBtnVisable(true);
			GameData.landOperateState[curLandId] = -1;
			GameData.getInstance().save();
			resetCurId();
			UI_Title.tuisongVegchengshu();

		}

		else if (curLandId > -1 && GameData.landOperateState[curLandId] == 1) // 立即成熟
		{
			UI_Farm_land land = landList.get(curLandId);
			GameData.landOperateState[curLandId] = -1;
			int index = 0;
			// index is the bucket i whose range (baoshiTime[i-1]*60, baoshiTime[i]*60] contains
			// the remaining seconds, or 0 if none does. Only this value is reported to the
			// platform.
			for (int i = 0; i < GameData.baoshiTime.length; i++) {

				int id = i - 1;
				if (id >= 0) {

					if (land.getTime() > GameData.baoshiTime[id] * 60
							&& land.getTime() <= GameData.baoshiTime[i] * 60) {
						index = i;
					}
				}
			}
			String[] params = {"time=" + index};
			Platform.platform.collectUserData(
					"timeSaver", params);

			GameData.mandi(12, "Accelerate_Gem");
			// A plant time of -2 stops the new badge from coming back. Setting the ripe time to
			// now starts coin earning from this moment.
			GameData.player_time[curLandId] = -2;
			AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);

			GameData.player_beibao[curLandId][0] = 0;
			GameData.player_time_ripe[curLandId] = System.currentTimeMillis();
			GameData.setTujianVegs(GameData.getVegID(curLandId));
			upgradeEffect = ParticleUtil
					.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
			upgradeEffect.setPosition(land.getLandX(), land.getLandY());
			land.setTime(0);
			land.setNewVisible(true);
			UI_Title.tuisongVegchengshu();
			GameData.getInstance().save();
			resetCurId();

		} else if (curLandId > -1 && GameData.landOperateState[curLandId] == 2)
		{
			// 此状态不处理
		}

		else if (curLandId > -1 && GameData.landOperateState[curLandId] == 3)
		{

			// Empties the land. The tile loses its image, fence, new badge and coin, and the plant
			// time, ripe time and stored coins are reset.
			landList.get(curLandId).setTime(-1);
			landList.get(curLandId).setVegAtlasRegion(null, true);
			landList.get(curLandId).setLandPalingVisible(false);
			landList.get(curLandId).setNewVisible(false);
			landList.get(curLandId).setCoinVisible(false);

			GameData.player_time[curLandId] = -1;
			GameData.player_time_ripe[curLandId] = -1;
			GameData.player_coinNum[curLandId] = 0;
			GameData.getInstance().save();
			resetCurId();
			UI_Title.tuisongVegchengshu();


		} else if (GameData.ischengshu == true) {
			// One-tap ripen: every tile with a countdown is set to 0, gets its own effect in
			// peall, shows the new badge and starts earning coins from the same moment.
			long time = System.currentTimeMillis();
			for (int i = 0; i < landList.size(); i++) {
				UI_Farm_land land = landList.get(i);
				if (land.getTime() > 0) {
					land.setTime(0);
					peall[i] = ParticleUtil
							.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
					peall[i].setPosition(land.getLandX(), land.getLandY());
					land.setNewVisible(true);
					GameData.player_beibao[i][0] = 0;
					GameData.player_time_ripe[i] = time;
					GameData.setTujianVegs(GameData.getVegID(i));
					AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);
					GameData.player_time[i] = -2;
					UI_Title.tuisongVegchengshu();
				}
			}
			GameData.ischengshu = false;
			GameData.getInstance().save();
		}

	}

	/**
	 * Once at least a second has passed, the countdown is rebuilt from the timestamps for every
	 * growing land and then lowered by one. For example, with 600 s needed and 100 s elapsed, it
	 * becomes 500 and then 499. Between whole seconds, only the ripe tiles are refreshed.
	 */
	public void updateTime() {
		updatelandlist();
		curTime = System.currentTimeMillis();// 1s = 1000ms
		if ((curTime - time) / 1000 > 0) {
			time = curTime;
			for (int i = 0; i < landList.size(); i++) {
				UI_Farm_land land = landList.get(i);

				if (GameData.player_beibao[i][0] > 0) {
					long temp = Math
							.abs(curTime - GameData.player_time[i])
							/ 1000
							- GameData.player_beibao[i][0];

					// If the timestamps show the growth time has passed, the land ripens here
					// without an effect, and the decrement below is skipped.
					if (temp < 0) {
						land.setTime(Math.abs(temp));
					} else {
						land.setTime(0);
						GameData.player_beibao[i][0] = 0;
						GameData.player_time_ripe[i] = curTime;
						GameData.player_time[i] = -2;
						land.setNewVisible(true);
					}
				}
				// Each stage image is set once, guarded by the vegstatus flags. For example, with
				// 600 s needed, 400 s remaining shows grow01 (at least half) and 250 s shows
				// grow02.
				if (land.getTime() > 0) {
					land.setTime(land.getTime() - 1);
					land.SetHMS();
					land.updateTime();
					// 植物生长状态的显示，按时间的一半来显示
					if (land.getTime() >= GameData.player_beibao[i][0] / 2) {

						if (!land.isVegstatus1()) {
							land.setVegAtlasRegion(
									ResourceManager
											.getAtlasRegion(CocoUIDef.farm_grow01_png),
									false);
							land.setVegstatus1(true);
						}
					} else if (land.getTime() > 0
							&& land.getTime() < GameData.player_beibao[i][0] / 2) {
						if (!land.isVegstatus2()) {
							land.setVegAtlasRegion(
									ResourceManager
											.getAtlasRegion(CocoUIDef.farm_grow02_png),
									false);
							land.setVegstatus2(true);
						}
					}

					// The countdown reached zero on this tick: the tile shows the vegetable, the
					// land is marked ripe with this tick as its ripe time, and the effect and
					// sound play. Saving here keeps the ripe state if the game closes.
					if (land.getTime() == 0) {
						land.setVegAtlasRegion(Vegetable.getVeg(i), true);
						if (land.isVegstatus1()) {
							land.setVegstatus1(false);
						}
						if (land.isVegstatus2()) {
							land.setVegstatus2(false);
						}
						GameData.player_beibao[i][0] = 0;

						// 图鉴
						GameData.setTujianVegs(GameData.getVegID(i));
						GameData.player_time[i] = -2;
						GameData.player_time_ripe[i] = curTime;
						land.setLandPaling(getPalingBySkills(GameData.player_beibao[i]));
						AudioUtil.PlaySound(AudioDef.Sound_matrue_ogg);

						upgradeEffect = ParticleUtil
								.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
						upgradeEffect.setPosition((land.getLandX()),
								land.getLandY());

						land.setNewVisible(true);
						land.setLandPalingVisible(true);

						land.setVisable(false);
						land.setBtnVisable(false);

						GameData.getInstance().save();
					}
				}
			}
		} else {
			// Between ticks, ripe tiles get their image and fence again and their timer is hidden.
			// The equipped badge follows GameData.player, and an equipped tile drops the new
			// badge.
			for (int i = 0; i < landList.size(); i++) {
				UI_Farm_land land = landList.get(i);

				if (land.getTime() == 0) {
					land.setVegAtlasRegion(Vegetable.getVeg(i), true);
					if (land.isVegstatus1()) {
						land.setVegstatus1(false);
					}
					if (land.isVegstatus2()) {
						land.setVegstatus2(false);
					}

					land.setLandPaling(getPalingBySkills(GameData.player_beibao[i]));
					land.setLandPalingVisible(true);
					land.setVisable(false);
					land.setBtnVisable(false);
					// The loop stops at the first matching slot, so the badge ends up shown if any
					// slot holds this land.
					for (int j = 0; j < GameData.player.length; j++) {
						if (GameData.player[j] == land.landId) {
							land.setEquipedVisible(true);
							if (land.newIsVisible()) {
								land.setNewVisible(false);
							}
							break;
						} else {
							land.setEquipedVisible(false);
						}
					}
					// A state-3 result still pending on a ripe tile is consumed here: its new
					// badge is hidden and the state goes back to -1.
					if (GameData.landOperateState[i] == 3) {
						if (land.newIsVisible()) {
							land.setNewVisible(false);
						}
						GameData.landOperateState[i] = -1;
						GameData.getInstance().save();
					}

				}
			}
		}
		updateFreeTime();

	}

	/**
	 * The free-reward buttons appear only once lesson 5 has begun. Each timer counts down
	 * FreeTimeN_num milliseconds from FreeTimeN. For example, 600000 ms with 125000 ms elapsed
	 * leaves 475000 ms, shown as "07" min and "55" s. The isFreeTime flags are 0 while counting, 1
	 * when ready and -1 before the lesson.
	 */
	public void updateFreeTime() {
		if (Jiaoxue.instance().isbegin(5)) {
			((CCButton) ui.getComponent("farmp01")).setVisible(true);
			((CCButton) ui.getComponent("farmp02")).setVisible(true);
			long templong = System.currentTimeMillis();
			if (GameData.FreeTime1 >= 0
					&& templong - GameData.FreeTime1 < GameData.FreeTime1_num) {
				int temp_min = (int) (GameData.FreeTime1_num - (templong - GameData.FreeTime1)) / 1000 / 60;
				int temp_sec = (int) ((GameData.FreeTime1_num - (templong - GameData.FreeTime1)) / 1000) % 60;
				GameData.isFreeTime1 = 0;
				((CCImageView) ui.getComponent("fptext01")).setVisible(false);
				((CCImageView) ui.getComponent("time01")).setVisible(true);
				((CCLabelAtlas) ui.getComponent("min01")).setNumber((temp_min < 10 ?
				"0" + temp_min : ""  + temp_min));
				((CCLabelAtlas) ui.getComponent("sec01")).setNumber((temp_sec < 10 ?
				"0"+ temp_sec : ""  + temp_sec));


			} else {
				GameData.isFreeTime1 = 1;
				((CCImageView) ui.getComponent("fptext01")).setVisible(true);
				((CCImageView) ui.getComponent("time01")).setVisible(false);
			}

			if (GameData.FreeTime2 >= 0
					&& templong - GameData.FreeTime2 < GameData.FreeTime2_num) {
				GameData.isFreeTime2 = 0;
				int temp_min = (int) (GameData.FreeTime2_num - (templong - GameData.FreeTime2)) / 1000 / 60;
				int temp_sec = (int) ((GameData.FreeTime2_num - (templong - GameData.FreeTime2)) / 1000) % 60;
				((CCImageView) ui.getComponent("fptext02")).setVisible(false);
				((CCImageView) ui.getComponent("time02")).setVisible(true);
				((CCLabelAtlas) ui.getComponent("min02")).setNumber((temp_min < 10 ?
				"0" + temp_min : ""  + temp_min));
				((CCLabelAtlas) ui.getComponent("sec02")).setNumber((temp_sec < 10 ?
				"0"+ temp_sec : ""  + temp_sec));


			} else {
				// The roll happens only when the second timer first becomes ready, because the
				// guard holds isFreeTime2 at 1. A roll below 10 picks reward id 1 and the fpseed01
				// image; otherwise it is id 0 and the fpseed image.
				if (GameData.isFreeTime2 != 1) {
					GameData.isFreeTime2 = 1;
					((CCImageView) ui.getComponent("fptext02"))
							.setVisible(true);
					((CCImageView) ui.getComponent("time02")).setVisible(false);

					int random2 = Library2.throwDice(0, 100);

					if (random2 < 10) {
						GameData.FreeTime2_id = 1;
					} else {
						GameData.FreeTime2_id = 0;
					}
				}
				if (GameData.FreeTime2_id == 1) {
					((CCImageView) ui.getComponent("fpseed01"))
							.setVisible(true);
					((CCImageView) ui.getComponent("fpseed")).setVisible(false);

				} else {
					((CCImageView) ui.getComponent("fpseed"))
							.setVisible(true);
					((CCImageView) ui.getComponent("fpseed01")).setVisible(
							false);
				}

			}
		} else {
			GameData.isFreeTime1 = -1;
			GameData.isFreeTime2 = -1;
			((CCButton) ui.getComponent("farmp01")).setVisible(false);
			((CCButton) ui.getComponent("farmp02")).setVisible(false);
		}
	}

	/**
	 * Clamps the page to the range of page dots, 0 to 4. It then shows the current dot at full
	 * alpha and the others at half alpha.
	 */
	public void setPage(int curPage) {
		if (curPage < 0) {
			curPage = 0;
		} else if (curPage > landPageButtons.size() - 1) {
			curPage = landPageButtons.size() - 1;
		}
		this.curPage = curPage;
		for (int i = 0; i < landPageButtons.size(); i++) {
			if (i != curPage) {
				landPageButtons.get(i).setAlpha(0.5f);
			} else {
				landPageButtons.get(i).setAlpha(1);
			}
		}
	}

	@Override
	public void release() {
		ResourceManager
				.unload(CocoUIDef.cocoUI_characterTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_tree_p);
		ResourceManager.unload(ParticleDef.particle_SL_LuckyTree_00_p);
		ResourceManager.unload(ParticleDef.particle_PC_Gourd_magicEF_p);
		ResourceManager.unload(ParticleDef.particle_PC_Gourd_shakingEF_p);
		ui.unLoadAllTextureAtlas();
		uiShopSeed.unLoadAllTextureAtlas();
		uiShopSeed2.unLoadAllTextureAtlas();
		uiShopStone.unLoadAllTextureAtlas();

		ResourceManager.unload(CocoUIDef.cocoUI_numberTexture_atlas);
		ResourceManager.unload(ParticleDef.particle_SL_LongButton_00_p);
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		ResourceManager.unload(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.unload(AudioDef.Sound_upgrade_ogg);
		ResourceManager.unload(AudioDef.Sound_slide_ogg);
		ResourceManager.unload(AudioDef.Sound_matrue_ogg);
		SpineData.unload(SpineDef.spine_SL_Rotation_json);
		SpineData.unload(SpineDef.spine_PC_Gourddraw_json);
		ResourceManager.unload(CocoUIDef.cocoUI_sellTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_farmTexture_atlas);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (reward != null) {
			reward.onKeyUp(keyCode, msg);
			return false;
		} else if (rewardStone != null) {
			rewardStone.onKeyUp(keyCode, msg);
			return false;
		}
		if (isLuckDraw == false && keyCode == 4
				&& Jiaoxue.instance().isjiaoxue() == false) {
			if (isShopSeed) {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				isShopSeed = false;
				shopSeedMove2.changeStatus();
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
				if (enterType == DAXUANGUAN) {
					GameManager.ResetToRunModule(new UI_xuanguan_da());
				} else if (enterType == XIAOXUANGUAN) {
					GameManager.ResetToRunModule(new WorldMap(GameData
							.getWorldMapId(GameData.guanka)));
				} else {
					GameManager.ResetToRunModule(new WorldMap(GameData
							.getWorldMapId(GameData.guanka)));
				}

			}
			ad5.reset();
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (reward != null) {
			reward.onTouchEvent(event);
			return;
		} else if (rewardStone != null) {
			rewardStone.onTouchEvent(event);
			return;
		}
		if (isLuckDraw) {
			return;
		}
		ad5.reset();

		// During lesson 3, before step 0 of lesson 4, any release opens the take-reward lesson
		// dialog instead of the screen.
		if (Jiaoxue.instance().isjiaoxue() == true
				&& Jiaoxue.instance().isbegin(3)
				&& Jiaoxue.instance().isbegin(4, 0) == false) {
			if (event.getAction() == 1) {
				GameManager
						.forbidModule(new UI_JiaoxueTakeReward(this));

			}

		} else if (Jiaoxue.instance().jiaoxueID == 5) {
			// A release moves the free rewards' lesson on; its last step points where they show.
			if (event.getAction() == 1) {
				Jiaoxue.instance().next(5, Jiaoxue.instance().jiaoxue_index,
						Jiaoxue.instance().jiaoxue_index == 5 ? (CCButton) ui.getComponent("farmp01") : null);
			}
		} else {
			System.out.println(event.getX());
			System.out.println(event.getY());
			// Drag handling on the event's action: 0 starts a drag, 2 moves the pages and cancels
			// any land press, and 1 snaps to a page and updates the dots. While the pager reports
			// effect, the touch goes no further.
			if (event.getPointerCount() == 0) {
				if (event.getAction() == 0) {
					tuodong.onDown((int) event.getX());
				} else if (event.getAction() == 1) {
					tuodong.onUP((int) event.getX());
					setPage(tuodong.page);
				} else if (event.getAction() == 2) {
					tuodong.onMove((int) event.getX());
					for (int i = 0; i < landList.size(); i++) {
						UI_Farm_land land = landList.get(i);
						land.setPressing(false, event);
					}
				}
				if (tuodong.effect) {
					return;
				}
			}
			if (isShopSeed == false && isShopStone == false) {
				for (int i = 0; i < landList.size(); i++) {
					UI_Farm_land land = landList.get(i);
					land.onTouchEvent(event);
				}
				for (int i = 0; i < landPageButtons.size(); i++) {
					landPageButtons.get(i).onTouchEvent(event);
				}
				ui.onTouchEvent(event);
			} else if (isShopSeed == true) {
				uiShopSeed2.onTouchEvent(event);
			} else if (isShopStone == true) {
				uiShopStone.onTouchEvent(event);
			}
		}
	}

	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, UIStr.json_farm01_Button_seedshop)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			System.out.println("种子商店");
			isShopSeed = true;
			getSeedeEffect.start();
			shopSeedMove2.changeStatus();
		} else if (event.isUiACTION_UP(ui, UIStr.json_farm01_Button_ripe02)) {
			System.out.println("一键成熟");

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_Grow02());
		} else if (event.isUiACTION_UP(ui, "zhengli_button")) {

			System.out.println("排序");
			sortLandArray();
			initLandList();
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(ui, "farmp01")) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.isFreeTime1 == 1) {
				GameManager.forbidModule(new UI_free_tishi2(0));
			} else {
				GameManager.forbidModule(new UI_free_tishi2(2));
			}

		} else if (event.isUiACTION_UP(ui, "farmp02")) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			if (GameData.isFreeTime2 == 1) {
				GameManager.forbidModule(new UI_free_tishi2(1));
			} else {
				GameManager.forbidModule(new UI_free_tishi2(2));
			}

		} else if (event.startWithUiACTION_UP(ui, pageButtonStr)) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Jumps the pager straight to the tapped page's anchor, with no drag.
			int page = Integer.parseInt(ui.getName().substring(
					pageButtonStr.length()));
			tuodong.page = page;
			tuodong.x = tuodong.jiedian[tuodong.page];

			setPage(tuodong.page);
		} else if (event.startWithUiACTION_UP(ui, "landBg")) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// An empty land opens the sow dialog. A ripe land hides its new badge and switches to
			// the view module. Growing and locked lands do nothing here.
			int landId = Integer.parseInt(ui.getName().substring(
					"landBg".length()));

			if (GameData.player_beibao[landId][0] == -1) {
				GameManager
						.forbidModule(new UI_Farm_sowseeds(this, landId));
				curLandId = landId;
			} else if (GameData.player_beibao[landId][0] == 0) {
				landList.get(landId).setNewVisible(false);
				GameManager
						.ChangeModule(new UI_Farm_chakan(this, landId));
				curLandId = landId;
			}
		} else if (event.isUiACTION_UP(ui, "illu_button")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_illustration());
		} else if (event.startWithUiACTION_UP(ui, "lock")) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			int landId = Integer.parseInt(ui.getName().substring(
					"lock".length()));
			if (landId == curLockId) {

				if (landList.get(landId).locked == false) {
					landList.get(landId).locked = true;
					landList.get(landId).numLableAtlas
							.setNumber(String
									.valueOf(getPriceOFunlockLand(landId)));
				} else {
					landList.get(landId).locked = false;
				}
				landList.get(landId).setLockVisable();
			}
		} else if (event.startWithUiACTION_UP(ui, "unlock")) {
			// Unlocking needs enough gems and must be the first locked land. The land becomes
			// empty (-1) and the lock moves to the next land. For example, curLockId 29 becomes
			// 30, which ends at -1. The price bubble closes either way.
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int landId = Integer.parseInt(ui.getName().substring(
					"unlock".length()));
			int num = getPriceOFunlockLand(landId);
			if (GameData.getgem() >= num) {
				if (curLockId == landId) {
					GameData.addgem(-num, false);
					landList.get(landId).lockBtn.setVisible(false);
					GameData.player_beibao[landId][0] = -1;
					curLockId++;
					if (curLockId < 30) {
						landList.get(curLockId).setLandStatusAtlasRegion(
								landLockAtlasRegion);
					} else {
						curLockId = -1;
					}
					String[] params = {"item=Unlock_Farm"};
					Platform.platform.collectUserData(
							"propUsed", params);
					GameData.mandi(15, "Unlock_New_Farm");
					GameData.getInstance().save();
				}
			} else {
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}

			landList.get(landId).locked = false;
			landList.get(landId).setLockVisable();
		} else if (event.startWithUiACTION_UP(ui, "water")) {

			// The speed-up price comes from the remaining seconds. The not-enough-gems prompt
			// replaces the grow dialog only after lesson 4 has begun.
			int landId = Integer.parseInt(ui.getName().substring(
					"water".length()));
			int price = getPriceByTime((int) landList.get(landId).getTime());

			if (GameData.getgem() < price
					&& Jiaoxue.instance().isbegin(4)) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughDiamond());
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_Grow01(this, landId,
						price));
			}
			curLandId = landId;

		} else if (event.isUiACTION_UP(ui, "allget_button")) {
			// Collects every ripe land with at least 300 s since its last collection. The coins
			// are added to the stored total, which goes back to 0 once it reaches the cap for the
			// land's star count, and to the player's money.
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			long time = System.currentTimeMillis();
			for (int i = 0; i < GameData.player_time_ripe.length; i++) {
				if (GameData.player_time_ripe[i] > -1) {
					if ((time - GameData.player_time_ripe[i]) / 1000 >= 300) {
						int money = getMoney(i, time);
						GameData.player_time_ripe[i] = time;
						GameData.player_coinNum[i] += money;
						int star = getStars(i);
						if (GameData.player_coinNum[i] >= coinUpperLimit[star - 1]) {
							GameData.player_coinNum[i] = 0;
						}
						landList.get(i).setCoinNum(money);
						landList.get(i).setImgCoinVisible(true);
						landList.get(i).setIsAding(true);
						GameData.addmoney(money, false);
					}
				}
			}
			GameData.getInstance().save();
		} else if (event.startWithUiACTION_UP(ui, "coin")) {
			
			// Collects a single land with no 300 s check. For example, stored 1400 plus a capped
			// 40 reaches the 2-star cap of 1440, so the stored total goes back to 0.
			int landId = Integer.parseInt(ui.getName().substring(
					"coin".length()));
			long time = System.currentTimeMillis();
			int money = getMoney(landId, time);
			GameData.player_time_ripe[landId] = time;
			int star = getStars(landId);
			GameData.player_coinNum[landId] += money;
			if (GameData.player_coinNum[landId] >= coinUpperLimit[star - 1]) {
				GameData.player_coinNum[landId] = 0;
			}

			landList.get(landId).setCoinNum(money);
			landList.get(landId).setImgCoinVisible(true);
			landList.get(landId).setIsAding(true);
			GameData.addmoney(money, false);
			GameData.mandi(32, "Veggie_Get_Free_Coins");
			GameData.getInstance().save();
		} else if (event.isUiACTION_UP(ui, "seed_close")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			shopSeedMove2.changeStatus();
		} else if (event.isUiACTION_UP(ui, "seed_close3")) {
			shopStoneMove.changeStatus();
		}
		else if (event.isUiACTION_UP(ui, UIStr.json_shop_seed_Button_buy01)) {

			// Each seed type is capped at 999, and a tap at the cap only plays a click. Otherwise,
			// enough coins buys one seed and updates its label at once.
			if (GameData.getItemNum(SEEDIDOFBRASS) >= 999) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			} else if (GameData.getmoney() < PRICESEEDOFBRASS) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
				GameData.addmoney(-PRICESEEDOFBRASS, false);
				GameData.addItem(SEEDIDOFBRASS, 1, false);

				numSeedOfBrass.setNumber(String.valueOf(GameData
						.getItemNum(SEEDIDOFBRASS)));
				if (GameData.getItemNum(SEEDIDOFBRASS) < 10) {
					numSeedOfBrass.setX(seed4X);
				} else {
					numSeedOfBrass.setX(seed1X);
				}
				String[] params = {"item="
						+ GameData.GameItemName[SEEDIDOFBRASS]};
				Platform.platform.collectUserData(
						"purchaseMadeShop", params);
				GameData.getInstance().save();
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_shop_seed_Button_buy02)) {
			if (GameData.getItemNum(SEEDIDOFSLIVER) >= 999) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			} else if (GameData.getmoney() < PRICESEEDOFSLIVER) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
				GameData.addmoney(-PRICESEEDOFSLIVER, false);
				GameData.addItem(SEEDIDOFSLIVER, 1, false);
				numSeedOfSilver.setNumber(String.valueOf(GameData
						.getItemNum(SEEDIDOFSLIVER)));

				if (GameData.getItemNum(SEEDIDOFSLIVER) < 10) {
					numSeedOfSilver.setX(seed5X);
				} else {
					numSeedOfSilver.setX(seed2X);
				}
				String[] params = {"item="
						+ GameData.GameItemName[SEEDIDOFSLIVER]};
				Platform.platform.collectUserData(
						"purchaseMadeShop", params);
				GameData.getInstance().save();
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_shop_seed_Button_buy03)) {
			// Gold seeds use gems and show the not-enough-gems prompt instead of the coin one.
			if (GameData.getItemNum(SEEDIDOFGOLD) >= 999) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			} else if (GameData.getgem() < PRICESEEDOFGOLD) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				GameManager.forbidModule(new UI_noEnoughDiamond());
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
				GameData.addgem(-PRICESEEDOFGOLD, false);
				GameData.addItem(SEEDIDOFGOLD, 1, false);
				numSeedOfGold.setNumber(String.valueOf(GameData
						.getItemNum(SEEDIDOFGOLD)));
				if (GameData.getItemNum(SEEDIDOFGOLD) < 10) {
					numSeedOfGold.setX(seed6X);
				} else {
					numSeedOfGold.setX(seed3X);
				}
				String[] params = {"item="
						+ GameData.GameItemName[SEEDIDOFGOLD]};
				Platform.platform.collectUserData(
						"purchaseMadeShop", params);
				GameData.getInstance().save();
			}
		} else if (event.isUiACTION_UP(ui, UIStr.json_farm01_farm_button_back)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			if (enterType == DAXUANGUAN) {
				GameManager.ResetToRunModule(new UI_xuanguan_da());
			} else if (enterType == XIAOXUANGUAN) {
				GameManager.ResetToRunModule(new WorldMap(GameData
						.getWorldMapId(GameData.guanka)));
			} else {
				GameManager.ResetToRunModule(new WorldMap(GameData
						.getWorldMapId(GameData.guanka)));
			}

			// Leaving also moves lesson 4 on to step 18.
			Jiaoxue.instance()
					.next(4, 18, null);
		} else if (event
				.isUiACTION_UP(ui, UIStr.json_public_name_button_addcoin)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_chongzhi(0));
		} else if (event.isUiACTION_UP(ui,
				UIStr.json_public_name_button_adddiamand)) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_chongzhi(1));
		} else if (event.isUiACTION_UP(ui, "Button_tree")) {

			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Each tree visit adds one to task counter 2 before the lucky tree opens.
			GameData.setrenwu(2, (GameData.getrenwu(2) + 1), true);
			GameManager.forbidModule(new UI_luckyTree());
		} else if (event.isUiACTION_UP(ui, "arming_button_change")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_EquipMent_Player(
					UI_EquipMent_Player.FARM));
		} else if (event.startWithUiACTION_UP(ui, "button_buy0")) {
			// Draw button N (1 to 4) checks the matching price: coins for 1 and 2, gems for 3 and
			// 4. This handler only checks the balance and takes nothing. Starting the draw goes
			// through setSpineAction.
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			btnSeedIndex = Integer.parseInt(ui.getName().substring(
					"button_buy0".length()));
			getSeedeEffect.start();
			isGetingSeed = true;
			for (int i = 1; i <= 4; i++) {
				if (btnSeedIndex == i) {
					if (i > 2) {
						if (GameData.getgem() >= price[i - 1]) {
							setSpineAction();
						} else {
							GameManager.forbidModule(new UI_noEnoughDiamond());
						}
					} else {
						if (GameData.getmoney() >= price[i - 1]) {
							setSpineAction();
						} else {
							GameManager.forbidModule(new UI_noEnoughCion());
						}
					}
				}
			}

		} else if (event.isUiACTION_UP(ui, "Button_seedshop2")) {
			isShopStone = true;
			getSeedeEffect.start();
			shopStoneMove.changeStatus();
		} else if (event.startWithUiACTION_UP(ui, "button3_buy0")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The prefix length used is 11, from "button_buy0", so "button3_buy03" gives "03",
			// which is parsed as 3.
			btnSeedIndex = Integer.parseInt(ui.getName().substring(
					"button_buy0".length()));
			int price = 0;
			// Stone draws cost 200 gems for button 3 and 1500 for button 4, and 0 for any other
			// number. The gems are taken here.
			if (btnSeedIndex == 3) {
				price = 200;
			} else if (btnSeedIndex == 4) {
				price = 1500;
			}
			if (GameData.getgem() >= price) {
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				getSeedeEffect.start();
				setSpineAction();
				GameData.addgem(-price);
			} else {
				GameManager.forbidModule(new UI_noEnoughDiamond());
			}
		} else if (event.startWithUiACTION_UP(ui, "videoLock")) {
			// After the video, a successful result marks state 1 for the land in curLandId at
			// callback time. The next updatelandlist then ripens it instantly.
			curLandId = Integer.parseInt(ui.getName().substring(
					"videoLock".length()));
			Platform.platform.TV_show(1, new PaymentListener() {

				@Override
				public void payNotify(boolean b, String msg) {
					if (b) {
						GameData.landOperateState[curLandId] = 1;
					}
				}
			});
		}
	}

	/**
	 * A second draw cannot start while one is running.
	 */
	public void setSpineAction() {
		if (isLuckDraw == false) {
			seedSpine.setAction(SpineDef.PC_Gourddraw_magic, false, null);
			isLuckDraw = true;
			showBlack = true;
		}
	}

	public void resetCurId() {
		curLandId = -1;
	}

	/**
	 * Lands 0 to 2 have no entry in the table.
	 */
	public int getPriceOFunlockLand(int landid) {
		return priceUnlockLand[landid - 3];
	}

	// 根据这片地的技能品质获取对应的栅栏图片
	public TextureAtlas.AtlasRegion getPalingBySkills(int[] skillNum) {
		// Quality -4 gives the purple fence, -3 blue and -2 green. Any other quality gives null.
		TextureAtlas.AtlasRegion atlasRegion = null;
		int temp = Vegetable.getQuality(skillNum);
		switch (temp) {
		case -4:
			atlasRegion = purpleAtlasRegion;
			break;
		case -3:
			atlasRegion = blueAtlasRegion;
			break;
		case -2:
			atlasRegion = greenAtlasRegion;
			break;
		default:
			break;
		}
		return atlasRegion;
	}

	/**
	 * Speed-up price bands in remaining seconds, paired by index with Levelupprice in gems. For
	 * example, 0 to 60 s costs 10 and 3601 to 7200 s costs 500.
	 */
	int[][] leveluptime = { { 0, 1 * 60 }, { 1 * 60 + 1, 5 * 60 },
			{ 5 * 60 + 1, 15 * 60 }, { 15 * 60 + 1, 30 * 60 },
			{ 30 * 60 + 1, 60 * 60 }, { 60 * 60 + 1, 2 * 60 * 60 } };
	int[] Levelupprice = { 10, 40, 100, 150, 240, 500 };

	/**
	 * Per star count from 1 to 4: the cap on coins stored for a land, and the coins earned for
	 * each full 300 s.
	 */
	public int[] coinUpperLimit = { 720, 1440, 2160, 4320 };

	public int[] coinNumPreMin = { 10, 20, 30, 60 };

	/**
	 * Returns the price of the first band containing the time. For example, 400 s falls in 301 to
	 * 900 and costs 100. Anything above 7200 costs 500 on the first check. A negative time matches
	 * nothing and returns -1.
	 */
	public int getPriceByTime(int time) {
		for (int i = 0; i < leveluptime.length; i++) {
			if (time >= leveluptime[i][0] && time <= leveluptime[i][1]) {
				System.out.println(Levelupprice[i]);
				return Levelupprice[i];
			} else if (time > leveluptime[leveluptime.length - 1][1]) {
				return Levelupprice[Levelupprice.length - 1];
			}
		}
		return -1;
	}

	/**
	 * Keeps the glow centred on the tree button and restarts it each time it completes, so it
	 * loops while the tree is ready.
	 */
	void updateTreeflushTime() {

		if (treeFlusheffect.isComplete()) {
			treeFlusheffect.setPosition(
					tree_imageButton.getX() + tree_imageButton.getWidth() / 2,
					tree_imageButton.getY() + tree_imageButton.getHeight() / 2);
			treeFlusheffect.start();
		} else {
			treeFlusheffect.setPosition(
					tree_imageButton.getX() + tree_imageButton.getWidth() / 2,
					tree_imageButton.getY() + tree_imageButton.getHeight() / 2);
			ParticleUtil.update(treeFlusheffect);
		}
	}

	/**
	 * Swaps the two rows element by element inside the existing arrays, so the row objects in
	 * GameData stay the same. This assumes then is at least as long as begin.
	 */
	private void swapLandDate(int[] begin, int[] then) {
		int[] temp = new int[begin.length];

		for (int i = 0; i < temp.length; i++) {
			temp[i] = begin[i];
			begin[i] = then[i];
			then[i] = temp[i];
		}
	}

	// 换种植时间
	private void swapPlantingTime(int landId, int landId2) {
		long temp = GameData.player_time[landId];
		GameData.player_time[landId] = GameData.player_time[landId2];
		GameData.player_time[landId2] = temp;
	}

	// 换成熟时间
	private void swapRipeTime(int landId, int landId2) {
		long temp = GameData.player_time_ripe[landId];
		GameData.player_time_ripe[landId] = GameData.player_time_ripe[landId2];
		GameData.player_time_ripe[landId2] = temp;
	}

	private void swapCoinNum(int landId, int landId2) {
		int temp = GameData.player_coinNum[landId];
		GameData.player_coinNum[landId] = GameData.player_coinNum[landId2];
		GameData.player_coinNum[landId2] = temp;
	}

	/**
	 * Swaps the skill-lock array references and the skill refresh counters, so they move with
	 * their land.
	 */
	private void swapSkillsLock(int landId, int landId2) {
		boolean[] lock = GameData.skillsLock[landId];
		GameData.skillsLock[landId] = GameData.skillsLock[landId2];
		GameData.skillsLock[landId2] = lock;
		int temp = GameData.landRefreshSkillNum[landId];
		GameData.landRefreshSkillNum[landId] = GameData.landRefreshSkillNum[landId2];
		GameData.landRefreshSkillNum[landId2] = temp;
	}

	/**
	 * Builds sort keys only for the unlocked lands before the first locked one. Empty lands get 0
	 * and growing lands 1. A ripe land gets 10000 when it is in equipment slot 0, 9999 when it is
	 * in slot 1 or 2, and otherwise GameData.getPlayerAP.
	 */
	private int[] getSortArray() {
		int temp = 0;
		for (int i = 0, length = GameData.player_beibao.length; i < length; i++) {
			if (GameData.player_beibao[i][0] > -2) {
				temp++;
			} else {
				break;
			}
		}
		int tak[] = new int[temp];
		for (int i = 0, length = tak.length; i < length; i++) {

			if (GameData.player_beibao[i][0] == -1) {
				tak[i] = 0;
				continue;
			}
			if (GameData.player_beibao[i][0] > 0) {

				tak[i] = 1;
				continue;
			} else {
				if (isEquip(i)) {
					for (int j = 0; j < GameData.player.length; j++) {
						// 装备在第一个格子的值为10000，其他装备格子为9999
						if (i == GameData.player[0]) {
							tak[i] = 10000;
							break;
						} else if (i == GameData.player[1]
								|| i == GameData.player[2]) {
							tak[i] = 9999;
							break;
						}
					}
					continue;
				}

				tak[i] = GameData.getPlayerAP(i);
			}
		}
		return tak;
	}

	private boolean isEquip(int landId) {
		boolean isEquip = false;
		for (int i = 0; i < GameData.player.length; i++) {
			if (landId == GameData.player[i]) {
				isEquip = true;
				break;
			} else {
				isEquip = false;
			}
		}
		return isEquip;
	}

	private void sortLandArray() {
		// Locked lands are not part of the array, so they keep their places.
		int[] array = getSortArray();// 取到了数值的大小，接下来做对id的swap操作

		// Descending bubble sort. Each swap of keys also swaps the land rows, the team slots that
		// point at them, their planting and ripe times, coins and skill locks, so GameData stays
		// aligned with the keys.
		for (int i = 0; i < array.length; i++) {
			for (int j = array.length - 1; j >= 1; j--)
			{
				if (array[j] > array[j - 1]) {
					int temp = array[j];
					array[j] = array[j - 1];
					array[j - 1] = temp;
					swapLandDate(GameData.player_beibao[j],
							GameData.player_beibao[j - 1]);

					if (isEquip(j) || isEquip(j - 1)) {

						for (int h = 0; h < GameData.player.length; h++) {
							if (GameData.player[h] == j) {
								GameData.player[h] = j - 1;
							} else if (GameData.player[h] == j - 1) {
								GameData.player[h] = j;
							}
						}

					}

					// 交换种植时间
					swapPlantingTime(j, j - 1);
					// 交换成熟时间
					swapRipeTime(j, j - 1);
					swapCoinNum(j, j - 1);
					swapSkillsLock(j, j - 1);

				}
			}
		}

	}

	/**
	 * Rebuilds every tile from GameData after a sort, with the same layout and state rules as
	 * initialize.
	 */
	public void initLandList() {
		int size = 30;
		landList.clear();
		for (int i = 0; i < size; i++) {
			UI_Farm_land land = new UI_Farm_land(i);
			float y = landWorldY * GameConfig.f_zoomy;
			if (GameConfig.usePadAjust && GameConfig.SW * 1.0f / GameConfig.SH > GameConfig.checkPadScale)
			{
				y = (landWorldY - 50) * GameConfig.f_zoomy;
				arrowLeft.setWorldXY(0, -50 * GameConfig.f_zoomy);
				arrowRight.setWorldXY(0, -50 * GameConfig.f_zoomy);
			}
			y = y	- (i % 6)
					/ 3
					* (GameData.ispad()?(land.getHeight() + 8 * GameConfig.f_zoomy):(land.getHeight() + 50 * GameConfig.f_zoomy));

			if (GameData.player_beibao[i][0] > 0) {
				long cur = System.currentTimeMillis();

				long last = GameData.player_time[i];
				long temp = (cur - last) / 1000
						- GameData.player_beibao[i][0];
				if (temp < 0) {
					land.setTime(Math.abs(temp));
					land.SetHMS();
				} else {
					GameData.player_beibao[i][0] = 0;
					GameData.setTujianVegs(GameData.getVegID(i));
				}
			} else if (GameData.player_beibao[i][0] == -1) {
				land.setTime(-1);
			} else if (GameData.player_beibao[i][0] == -2) {
				land.setTime(-1);
				land.setStatus(-2);
			} else if (GameData.player_beibao[i][0] == 0) {
				land.setTime(0);
				land.setStatus(0);
			}

			land.initialize(this, 5 * GameConfig.f_zoom
					+ i % 3
					* (land.getWidth() + 10 * GameConfig.f_zoom) + i
					/ 6 * GameConfig.SW, y
			);
			if (GameData.player_beibao[i][0] > 0) {
				land.setVegAtlasRegion(
						getVegByStatus(GameData.player_beibao[i][0], i), false);
			} else if (GameData.player_beibao[i][0] == 0) {
				land.setVegAtlasRegion(
						getVegByStatus(GameData.player_beibao[i][0], i), true);
				land.setLandPaling(getPalingBySkills(GameData.player_beibao[i]));
				land.setLandPalingVisible(true);
				if (GameData.player_time[i] > 0) {
					land.setNewVisible(true);
					GameData.player_time[i] = -2;
				}
				for (int j = 0; j < GameData.player.length; j++) {
					if (GameData.player[j] > -1
							&& GameData.player[j] == i) {
						land.setEquipedVisible(true);
					}
				}
			} else {
				land.setVegAtlasRegion(null, true);
			}

			if (curLockId == i) {
				land.setLandStatusAtlasRegion(landLockAtlasRegion);
			}
			if (land.getTime() > 0) {
				land.setBtnVisable(true);
				land.setVisable(true);
			} else {
				land.setBtnVisable(false);
			}
			landList.add(land);
		}
	}

	public void shouhuoCoin(long curTime, int landId) {

	}

	// 根据地id获取他对应的技能
	public int[] getSkills(int landId) {
		int[] skill = new int[3];
		int[] temp = GameData.player_beibao[landId];
		skill[0] = temp[5];
		skill[1] = temp[7];
		skill[2] = temp[9];// 取掉id，得到对应的技能
		return skill;
	}

	// 获取星星，根据id来获取他的星星数量
	public int getStars(int landId) {
		int stars = 1;
		int[] skill = getSkills(landId);
		for (int i = 0; i < skill.length; i++) {
			if (skill[i] > -1) {
				stars += 1;
			}
		}
		return stars;
	}

	// 重置他的金币量
	public void ReSetLandCoins(int landId) {
		GameData.player_coinNum[landId] = 0;
	}

	// 根据星星数，来判断每分钟收获的金币数
	public void updateCoinNum(int landId) {
		int temp = getStars(landId);
		for (int i = 1; i <= 4; i++) {
			if (temp == i) {
				GameData.player_coinNum[landId] += coinNumPreMin[i - 1];
				if (GameData.player_coinNum[landId] >= coinUpperLimit[i - 1]) {
					ReSetLandCoins(landId);
				}
				break;
			}
		}
		GameData.getInstance().save();
	}

	/**
	 * A ripe land that has held its ripe time for 300 s shows the coin animation and becomes
	 * touchable. Before that, the coin animation is cleared.
	 */
	public void updateLandCoi(int landId) {
		UI_Farm_land land = landList.get(landId);
		if (land.getTime() == 0) {
			int temp = getStars(landId);
			long curtime = System.currentTimeMillis();
			int timeRipe = (int) ((curtime - GameData.player_time_ripe[landId]) / 1000);
			for (int i = 1; i <= 4; i++) {
				if (temp == i) {
					if (timeRipe >= 300) {

						land.setSpineCoin();
						land.setbtnCoinSpine();

						land.setTouch(true);
						land.updateCoin();
					} else {
						land.setSpineCoinNull();

					}
					return;
				}
			}
		}
	}

	/**
	 * True when at least one ripe tile has 300 s or more since its ripe time. run() uses this to
	 * show the collect-all button.
	 */
	public boolean getAllBtnVisible() {
		for (int i = 0; i < landList.size(); i++) {
			UI_Farm_land land = landList.get(i);
			if (land.getTime() == 0) {
				long curtime = System.currentTimeMillis();
				
				int temp = (int) ((curtime - GameData.player_time_ripe[land
						.getLandId()]) / 1000);
				if (temp >= 5 * 60) {

					return true;

				}
			}
		}
		return false;
	}

	/**
	 * Stars 1 to 3 map to PlayerJineng.zhongzi_time; 4 stars return 0.
	 */
	public int getTimeBySkills(int landId) {
		int temp = getStars(landId);
		for (int i = 1; i < 4; i++) {
			if (i == temp) {
				return PlayerJineng.zhongzi_time[i - 1];
			}
		}
		return 0;
	}

	/**
	 * Pays for each full 300 s since the last collection, limited to what is left under the cap.
	 * For example, 1000 s at 2 stars gives 3 * 20 = 60, but with 1400 already stored against a cap
	 * of 1440, it pays 40.
	 */
	public int getMoney(int landid, long curTime) {
		int num = (int) ((curTime - GameData.player_time_ripe[landid]) / 1000);
		int star = getStars(landid);
		int money = num / 300 * (coinNumPreMin[star - 1]);
		int temp = GameData.player_coinNum[landid] + money
				- coinUpperLimit[star - 1];
		if (temp > 0) {
			money = coinUpperLimit[star - 1] - GameData.player_coinNum[landid];
		}
		return money;
	}
}
