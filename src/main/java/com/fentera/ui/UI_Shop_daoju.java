/*
 * Drives a three-tab shop screen. The tabs buy consumable props for coins or gems, raise two
 * equipment levels held as strings in GameData up to MAXLevel, and stage and level a tower whose
 * stage is GameData.getfangyutaLevel1() and whose level is getfangyutaLevel2(). loadAssetManager
 * queues sounds, atlases and particles and builds the scrollable prop bars; initialize binds named
 * components and picks the starting tab from the constructor id; release unloads the same set.
 * Each frame, run refreshes the balances and the open tab's labels and particles, and paint places
 * the prop bars in a clipped, draggable column. onUITouchEvent handles coin and gem spending,
 * platform payments, achievement unlocks, analytics, saving and tutorial steps, while the shared
 * flag GameData.sign switches the tower between levelling and advancing.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Gamefangyuta;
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
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class UI_Shop_daoju extends com.fentera.GameEngine.Module {

	/**
	 * Prices are kept as strings because initProp writes them straight onto labels, and
	 * getPriceOfProp parses the same constants. Both use the order 0 = PRICEOFRANSHAODAN (5000), 1
	 * = PRICEOFYELVSU (20), 2 = PRICEOFWEIZHUANGKONGLONG (100), 3 = PRICEOFJUFENG (3000), so that
	 * order must match in both places.
	 */
	private static final String PRICEOFJUFENG = "3000";
	private static final String PRICEOFRANSHAODAN = "5000";
	private static final String PRICEOFWEIZHUANGKONGLONG = "100";
	private static final String PRICEOFYELVSU = "20";

	/**
	 * Cap for both chengqiangLevel and tangongLevel; at this level the level-up buttons, paid max
	 * buttons, price labels and button particles stop. initialize compares against the literal
	 * "40" instead, so the two must agree.
	 */
	public static int MAXLevel = 40;

	/**
	 * Tab ids accepted as the constructor id; initialize treats any id other than BUYPROP or EQUIP
	 * as the tower tab.
	 */
	public static int BUYPROP = 1;
	public static int EQUIP = 2;
	public static int TOWER = 3;

	/**
	 * Both arrays are indexed by the tower stage from getTowerAdvanceIndex(): advancing from stage
	 * 0 costs 20 of item 45 and 5000 coins, from stage 1 it costs 40 and 10000. There is no entry
	 * for stage 2, and canAdvance loops only over these two indices, so stage 2 never advances.
	 */
	public static int[] stoneAdvance = { 20, 40 };
	public static int[] advanceMoney = { 5000, 10000 };
	/**
	 * Highest tower level reachable by levelling in stages 0, 1 and 2; the tlv01_button handler
	 * and isCanlevelup allow a level-up only while getfangyutaLevel2() is below the current
	 * stage's entry.
	 */
	public static int[] advanceLevel = { 10, 15, 30 };
	/**
	 * Same values as advanceLevel; the progress bars and the updateAdvanceData methods compare the
	 * tower level against these to detect the end of a stage.
	 */
	public static int JIEDUAN1 = 10;
	public static int JIEDUAN2 = 15;
	public static int JIEDUAN3 = 30;

	/**
	 * Exactly one of these is true after initialize and after each tab press; run and paint use
	 * them to choose which tab's labels and particles to update and draw.
	 */
	private boolean isProp;
	private boolean isEuip;
	private boolean isTower;

	/**
	 * Starting tab id from the constructor, compared with BUYPROP, EQUIP and TOWER; initialize
	 * also uses it to create the big-button particles only for the tab the screen opens on.
	 */
	int type;
	WorldMap map;
	private Component ui;

	private AtlasRegion progressAtlasRegion;
	private CCButton btnWallMaxLevel;
	private CCButton btnDangongMaxLevel;
	private CCButton btnTowerMaxLevel;
	private CCButton btnCqLevelup;
	private CCButton btnDgLevelup;

	private CCLabelAtlas dgLevel;
	private CCLabelAtlas dgAttribute1;
	private CCLabelAtlas dgAttribute2;
	private CCImageView imgDg;
	private CCLabelAtlas dgLevelupPrice;

	private CCImageView tower;

	private CCLabelAtlas cqAddHP;
	private CCLabelAtlas cqLevel;
	private CCImageView imgCqLeft;
	private CCImageView imgCqRight;
	private CCLabelAtlas cqLevelupPrice;

	private CCImageView imgTabProp;
	private CCImageView imgTabEquip;
	private CCImageView imgTabTower;
	private CCImageView dotTower;
	private CCButton btnTabProp;
	private CCButton btnTabEquip;
	private CCButton btnTabTower;

	private AtlasRegion atlasRegioncq;
	private AtlasRegion atlasRegiondg;
	private CCPanel dgPanel;
	private CCPanel cqPanel;
	private CCPanel towerPanel;
	private ParticleEffect pe;
	private ParticleEffect peBtnDangong;
	private ParticleEffect peBtnWall;
	/**
	 * Scroll helper for the prop bars; initialize replaces the constructor's instance once bar
	 * heights are known, run advances it each frame, and paint takes the length of its jiedian
	 * array as the bar count.
	 */
	Tuodong tuodong;

	CCLabelAtlas tempCom_coin;
	CCLabelAtlas tempCom_diamond;
	/**
	 * Name of the buy button inside each prop bar; initialize renames each bar's copy to buttonStr
	 * plus its list index, and onUITouchEvent matches the prefix and parses that index back.
	 */
	private String buttonStr = "button_propbuy01";
	private ParticleEffect peBtnTower;
	/**
	 * Prop bars in display order; a bar's list position is the item index, price index and icon
	 * number used for it throughout this class.
	 */
	private ArrayList<Component> list ;
	/**
	 * Only the bars that called loadAllTextureAtlas, so release unloads exactly those.
	 */
	private ArrayList<Component> loadedBars = new ArrayList<Component>();
	/**
	 * Last touch Y while a finger is down, or -1 after it lifts; paint springs the scroll offset
	 * back only while this is -1.
	 */
	float tuodongY;
	/**
	 * Scroll offset added to every bar's Y; drags add the finger's Y change, and paint pulls it
	 * back into range after release.
	 */
	float tuodongY2;

	private CCLabelAtlas[] propNum = new CCLabelAtlas[4];
	private ArrayList<Prop> allProps;
	private boolean isPad;
	private AtlasRegion[] textProps = new AtlasRegion[4];
	private AtlasRegion[] dgAtlasRegion = new AtlasRegion[4];
	private AtlasRegion[] cqAtlasRegion = new AtlasRegion[4];

	/**
	 * Only stores state; resources and components are set up later in loadAssetManager and
	 * initialize. isPad is read once here and selects the larger text scale and shifted coin icon
	 * in initProp.
	 */
	public UI_Shop_daoju(WorldMap map, int id) {
		super();
		list  =new ArrayList<>();
		tuodong = new Tuodong();
		 allProps = new ArrayList<Prop>();
		isProp = false;
		isEuip = false;
		isTower = false;
		type = id;
		this.map = map;
		isPad = GameData.ispad();
	}

	/**
	 * Queues resources and builds the prop bars into list, and must run before initialize, which
	 * calls init on ui and on each bar. Which bars exist depends on progress and tutorial state,
	 * so list can hold from zero to four bars.
	 */
	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_upgrade_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ResourceManager.addSound(AudioDef.Sound_buyfail_ogg);
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_shop_json));
		ui.loadAllTextureAtlas(false);

		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_InterfaceTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_vinfoTexture_atlas);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_towerTexture_atlas);
		ResourceManager.addParticle(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_BigButton_00_p);
		ResourceManager.addParticle(ParticleDef.particle_SL_Button_00_p);
		Component bar;
		Component bar2;
		// Progress from getOpenGuanKa(false); when temp[0] is 0 the bars are added selectively,
		// otherwise all four are built.
		int[] temp = GameData.getInstance().getOpenGuanKa(false);
		if (temp[0] == 0) {
			// The first bar appears only once temp[1] + 1 reaches 6, e.g. temp[1] = 5 gives 6 and
			// adds it, temp[1] = 4 does not.
			if (temp[1] + 1 >= 6) {
				bar = Component.load(ResourceManager.getFile(CocoUIDef.uijson_propbar_json));
				bar.loadAllTextureAtlas(false);
				loadedBars.add(bar);
				list.add(bar);
			}
			for (int i = 1; i < 4; i++) {

				 bar2 = null;
				// Bars for i = 1..3 appear only when tutorial step i + 9 (10, 11 or 12) has begun,
				// so list positions shift when earlier bars are absent.
				if (Jiaoxue.instance().isbegin(i + 9)) {
					bar2 = Component.load(ResourceManager.getFile(CocoUIDef.uijson_propbar_json));
					list.add(bar2);

				}
				// Only the bar for i == 1 loads its atlases and is tracked in loadedBars; the
				// other bars in this branch do neither.
				if (i == 1 && bar2 != null) {
					bar2.loadAllTextureAtlas(false);
					loadedBars.add(bar2);
				}
			}
		} else {

			for (int i = 0; i < 4; i++) {
				bar = Component.load(ResourceManager.getFile(CocoUIDef.uijson_propbar_json));
				list.add(bar);

				// Only the first of the four bars loads atlases and is recorded for release.
				if (i == 0) {
					bar.loadAllTextureAtlas(false);
					loadedBars.add(bar);
				}
			}
		}
	}

	/**
	 * Binds components from the loaded layout, fills every tab's labels once, then shows the tab
	 * chosen by type. Every getComponent call needs ui.init() first, and run and paint rely on the
	 * fields assigned here, so this must complete before the first frame.
	 */
	@Override
	public boolean initialize() {
		ui.init();
		ui.addUITouchListener(this);

		tempCom_coin = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond = (CCLabelAtlas) ui.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));

		textProps[0] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo01_png);
		textProps[1] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo02_png);
		textProps[2] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo03_png);
		textProps[3] = ResourceManager.getAtlasRegion(CocoUIDef.text_propinfo04_png);
		dgAtlasRegion[0] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg0_png);
		dgAtlasRegion[1] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg1_png);
		dgAtlasRegion[2] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg2_png);
		dgAtlasRegion[3] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopdg3_png);

		cqAtlasRegion[0] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan1_png);
		cqAtlasRegion[1] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan2_png);
		cqAtlasRegion[2] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan3_png);
		cqAtlasRegion[3] = ResourceManager.getAtlasRegion(CocoUIDef.Interface_shopzhalan4_png);

		dgLevel = (CCLabelAtlas) ui.getComponent("lvnum002");
		dgLevelupPrice = (CCLabelAtlas) ui.getComponent("lup_num02");
		dgAttribute1 = (CCLabelAtlas) ui.getComponent("dgskill02num");
		dgAttribute2 = (CCLabelAtlas) ui.getComponent("dgskill03num");
		btnDgLevelup = (CCButton) ui.getComponent("button_lup02");
		imgDg = (CCImageView) ui.getComponent("dg_icon");
		btnDangongMaxLevel = (CCButton) ui.getComponent("button_lup02_0");
		// The big-button particle for each paid max button is created here only when the screen
		// opens on its tab; otherwise the tab handler in onUITouchEvent creates one on the first
		// visit.
		if (type == EQUIP) {
			peBtnDangong = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
			peBtnDangong.setPosition(btnDangongMaxLevel.getX() + btnDangongMaxLevel.getWidth() / 2,
					btnDangongMaxLevel.getY() + btnDangongMaxLevel.getHeight() / 2);
			ParticleUtil.scaleEffect(peBtnDangong, 0.7f);
		}

		cqLevel = (CCLabelAtlas) ui.getComponent("lvnum001");
		cqLevelupPrice = (CCLabelAtlas) ui.getComponent("lup_num01");
		cqAddHP = (CCLabelAtlas) ui.getComponent("cqskill01num");
		btnCqLevelup = (CCButton) ui.getComponent("button_lup01");
		imgCqLeft = (CCImageView) ui.getComponent("cqicon01");
		imgCqRight = (CCImageView) ui.getComponent("cqicon02");
		btnWallMaxLevel = (CCButton) ui.getComponent("button_lup01_0");
		if (type == EQUIP) {
			peBtnWall = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
			peBtnWall.setPosition(btnWallMaxLevel.getX() + btnWallMaxLevel.getWidth() / 2,
					btnWallMaxLevel.getY() + btnWallMaxLevel.getHeight() / 2);
			ParticleUtil.scaleEffect(peBtnWall, 0.7f);
		}

		btnTowerMaxLevel = (CCButton) ui.getComponent("max_button");
		if (type == TOWER) {
			peBtnTower = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
			peBtnTower.setPosition(btnTowerMaxLevel.getX() + btnTowerMaxLevel.getWidth() / 2,
					btnTowerMaxLevel.getY() + btnTowerMaxLevel.getHeight() / 2);
			ParticleUtil.scaleEffect(peBtnTower, 0.7f);
		}

		btnTabProp = (CCButton) ui.getComponent("shop_button_prop01");
		imgTabProp = (CCImageView) ui.getComponent("shop_button_prop02");

		btnTabEquip = (CCButton) ui.getComponent("shop_button_equ01");
		imgTabEquip = (CCImageView) ui.getComponent("shop_button_equ02");

		btnTabTower = (CCButton) ui.getComponent("shop_button_tower01");
		imgTabTower = (CCImageView) ui.getComponent("shop_button_tower02");
		dotTower = (CCImageView) ui.getComponent("reddot014");
		 
		dgPanel = (CCPanel) ui.getComponent("dg_bg");
		cqPanel = (CCPanel) ui.getComponent("cq_bg");
		towerPanel = (CCPanel) ui.getComponent("tower_bg02");

		tower = (CCImageView) ui.getComponent("towerspin");

		// Provisional tab state so updateEquip runs with every equipment component bound; the
		// block further down sets the final tab from type.
		showEquipTab(true);
		showPropTab(false);
		showTowerTab(false);
		updateEquip();
		// Levels are stored as strings, so the maxed check compares text with the value of
		// MAXLevel.
		if ("40".equals(GameData.chengqiangLevel)) {
			btnWallMaxLevel.setVisible(false);
		}
		if ("40".equals(GameData.tangongLevel)) {
			btnDangongMaxLevel.setVisible(false);
		}
		// Each bar's buy button is renamed buttonStr + i, e.g. position 2 becomes buttonStr + "2",
		// which onUITouchEvent parses back into the item index.
		for (int i = 0; i < list.size(); i++) {
			Component bar = list.get(i);
			((Component) bar).init();
			((Component) bar).addUITouchListener(this);
			Component button = ((Component) bar).getComponent(buttonStr);
			button.setName(buttonStr + i);
		}
		// initProp hides every bar; the tab selection below shows them again only when the prop
		// tab is chosen.
		initProp();

		// Bar heights are collected after each bar's init and passed to Tuodong.init with a
		// spacing of 20 * f_zoom.
		int[] W = new int[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Component bar = list.get(i);
			W[i] = (int) bar.getHeight();
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), W);
		if (type == BUYPROP) {
			isProp = true;
			isEuip = false;
			isTower = false;
			showEquipTab(false);
			showPropTab(true);
			showTowerTab(false);
			setEquipVisible(false);
			setPropVisible(true);
			setTowerVisible(false);
		} else if (type == EQUIP) {
			isProp = false;
			isEuip = true;
			isTower = false;
			showEquipTab(true);
			showPropTab(false);
			showTowerTab(false);
			setEquipVisible(true);
			setPropVisible(false);
			setTowerVisible(false);
		} else {
			isProp = false;
			isEuip = false;
			isTower = true;
			showEquipTab(false);
			showPropTab(false);
			showTowerTab(true);
			setEquipVisible(false);
			setPropVisible(false);
			setTowerVisible(true);

		}

		// While tutorial step 8 has not begun and the tutorial is active, next(8, 0, ...) points
		// at the first bar's buy button; this reads list.get(0), so at least one bar must exist in
		// that state.
		if (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue()) {
			Component bar = list.get(0);
			Component button = ((Component) bar).getComponent(buttonStr);
			Jiaoxue.instance().next(8, 0,
					new int[] { (int) (button.getX() + button.getWidth()),
							(int) (button.getY() + 480 * GameConfig.f_zoomy) },
					button.getName());
		}
		// Tower tab setup: sprite, stars and advance bar first, then the max button is hidden when
		// the tower is already at stage 3, level 30.
		initTower();
		initTowerStar();
		initAdvanceTowerProgressBar();
		if (GameData.fangyutaLevel1.equals("3") && GameData.fangyutaLevel2.equals("30")) {
			btnTowerMaxLevel.setVisible(false);
		}

		// The three material bars run in the order 01, 02, 03: bar 03 can rewrite the tower level
		// when a stage ends, and the first two must read that level before it changes.
		initLevelupProgressBar01();
		initLevelupProgressBar02();
		initLevelupProgressBar03();
		// Next advance cost label; 5000 and 10000 repeat advanceMoney[0] and [1], and at stage 2
		// the label keeps its layout value.
		CCLabelAtlas num = (CCLabelAtlas) ui.getComponent("evonum_0");
		int level = getTowerAdvanceIndex();
		if (level == 0) {
			num.setNumber("5000");
		} else if (level == 1) {
			num.setNumber("10000");

		}
		setTowerLevelAndPower();
		initTowerText();
		ui.getComponent("maxbg01").setVisible(false);
		ui.getComponent("maxbg02").setVisible(false);
		ui.getComponent("maxbg03").setVisible(false);
		return false;
	}

	/**
	 * Fills the three attribute rows of the tower tab from the stage value 1..3. Each case sets
	 * some of the info text, hint text and icon images and shows the info images; any other stage
	 * value leaves the rows as loaded.
	 */
	private void initTowerText() {
		int temp = GameData.getfangyutaLevel1();
		// 影响最多的属性1
		CCImageView img1 = (CCImageView) ui.getComponent("tskill01info");// 属性文本
		CCImageView img1_1 = (CCImageView) ui.getComponent("tskill01");// 属性提示文本
		CCImageView img1_2 = (CCImageView) ui.getComponent("tskill01icon");// 攻击方式图标

		// 影响最多的属性2
		CCImageView img2 = (CCImageView) ui.getComponent("tskill02info");// 属性文本
		CCImageView img2_1 = (CCImageView) ui.getComponent("tskill02");// 属性提示文本
		CCImageView img2_2 = (CCImageView) ui.getComponent("tskill02icon");// 攻击方式图标

		// 影响最多的属性3
		CCImageView img3 = (CCImageView) ui.getComponent("tskill03info");// 属性文本
		CCImageView img3_1 = (CCImageView) ui.getComponent("tskill03");// 属性提示文本
		CCImageView img3_2 = (CCImageView) ui.getComponent("tskill03icon");// 攻击方式图标

		AtlasRegion imgAtlasRegion;
		switch (temp) {
		case 1:
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill04_png);
			img1_1.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan01_png);
			img1_2.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text01_png); // tskill01info
			img1.setAtlasRegion(imgAtlasRegion);
			img1.setVisible(true);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bomb00_png);
			img2_2.setAtlasRegion(imgAtlasRegion);
			img2.setVisible(true);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan00_png);
			img3_2.setAtlasRegion(imgAtlasRegion);
			img3.setVisible(true);

			break;
		case 2:
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill05_png);
			img1_1.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan02_png);
			img1_2.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text02_png); // tskill01info
			img1.setAtlasRegion(imgAtlasRegion);
			img1.setVisible(true);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill07_png);
			img2_1.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bomb01_png);
			img2_2.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_bomb_text01_png);
			img2.setAtlasRegion(imgAtlasRegion);
			img2.setVisible(true);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan00_png);
			img3_2.setAtlasRegion(imgAtlasRegion);
			img3.setVisible(true);

			break;
		case 3:
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill05_png);
			img1_1.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan02_png);
			img1_2.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text02_png); // tskill01info
			img1.setAtlasRegion(imgAtlasRegion);
			img1.setVisible(true);

			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill06_png);
			img2_1.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bingtan03_png);
			img2_2.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_bingtan_text03_png);
			img2.setAtlasRegion(imgAtlasRegion);
			img2.setVisible(true);

			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_tskill08_png);
			img3_1.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_skills_bomb02_png);
			img3_2.setAtlasRegion(imgAtlasRegion);
			imgAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_bomb_text02_png);
			img3.setAtlasRegion(imgAtlasRegion);
			img3.setVisible(true);

			break;

		default:
			break;
		}

	}

	/**
	 * Picks the tower sprite for the current stage; a stage index + 1 outside 1..3 leaves the
	 * region null, which is still passed to setAtlasRegion.
	 */
	private void initTower() {
		AtlasRegion towerAtlasRegion = null;
		CCImageView imgTower = (CCImageView) ui.getComponent("towerspin");
		int temp = getTowerAdvanceIndex() + 1; // 方遇塔索引
		switch (temp) {
		case 1:
			towerAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_BT_BoneA0_png);
			break;
		case 2:
			towerAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_BT_BoneB1_png);
			break;
		case 3:
			towerAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_NPC_Towers_NPC_TowersC_atk0_png);
			break;
		default:
			break;
		}

		imgTower.setAtlasRegion(towerAtlasRegion);
	}

	/**
	 * Maps stage 0, 1, 2 to item 40, 41, 42, the first material of each stage; any other stage
	 * gives 0.
	 */
	private int getGameItemIndex1(int advanceIndex) {
		int item = 0;
		switch (advanceIndex) {
		case 0:
			item = 40;
			break;
		case 1:
			item = 41;
			break;
		case 2:
			item = 42;
			break;
		default:
			break;
		}
		return item;
	}

	/**
	 * First material slot: icon and count of item 40 + stage against a need of 2. When the level
	 * equals that stage's JIEDUAN and sign is set, the slot already shows the next stage's
	 * material, e.g. stage 0 at level 10 shows item 41. At stage 2, level 30, the bar is marked
	 * max and the level-up button is hidden.
	 */
	private void initLevelupProgressBar01() {
		CCImageView img = (CCImageView) ui.getComponent("mtbar01_1");
		CCLabelAtlas evonum01 = (CCLabelAtlas) ui.getComponent("mtbar01num01");
		CCLabelAtlas evonum02 = (CCLabelAtlas) ui.getComponent("mtbar01num03");
		CCButton imgIcon = (CCButton) ui.getComponent("mtbar01m");

		AtlasRegion iconAtlasRegion = null;
		int temp = getTowerAdvanceIndex();
		int numerator = 0;// the numerator
		int denominator = 0;// the denominator
		boolean isMax = false;
		switch (temp) {
		case 0:
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_branch_png);
			numerator = GameData.getItemNum(40);
			denominator = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN1 && GameData.sign) {
				iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_hemp_png);
				numerator = GameData.getItemNum(41);
			}
			break;
		case 1:
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_hemp_png);
			numerator = GameData.getItemNum(41);
			denominator = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN2 && GameData.sign) {
				iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
				numerator = GameData.getItemNum(42);
			}
			break;
		case 2:
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
			numerator = GameData.getItemNum(42);
			denominator = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN3 && GameData.sign) {
				isMax = true;
				(ui.getComponent("tlv01_button")).setVisible(false);

			}
			break;
		default:
			break;
		}
		imgIcon.replaceAtlasRegion(iconAtlasRegion);
		setProgressBar(numerator, denominator, img, evonum01, evonum02, isMax);
	}

	/**
	 * Second slot, same rules one item higher: item 41 + stage, switching to the next stage's item
	 * at the end of a stage.
	 */
	private void initLevelupProgressBar02() {
		CCImageView img = (CCImageView) ui.getComponent("mtbar02_2");
		CCLabelAtlas evonum01 = (CCLabelAtlas) ui.getComponent("mtbar02num01");
		CCLabelAtlas evonum02 = (CCLabelAtlas) ui.getComponent("mtbar02num03");
		CCButton imgIcon = (CCButton) ui.getComponent("mtbar02m");

		AtlasRegion iconAtlasRegion = null;
		int temp = getTowerAdvanceIndex();
		int numerator = 0;// the numerator
		int denominator = 0;// the denominator
		boolean isMax = false;
		switch (temp) {
		case 0:
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_hemp_png);
			numerator = GameData.getItemNum(41);
			denominator = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN1 && GameData.sign) {
				iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
				numerator = GameData.getItemNum(42);
			}
			break;
		case 1:
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
			numerator = GameData.getItemNum(42);
			denominator = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN2 && GameData.sign) {
				iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
				numerator = GameData.getItemNum(43);
			}
			break;
		case 2:
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
			numerator = GameData.getItemNum(43);
			denominator = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN3 && GameData.sign) {
				isMax = true;
				(ui.getComponent("tlv01_button")).setVisible(false);
			}
			break;
		default:
			break;
		}
		imgIcon.replaceAtlasRegion(iconAtlasRegion);
		setProgressBar(numerator, denominator, img, evonum01, evonum02, isMax);
	}

	/**
	 * Third slot, item 42 + stage, which also writes the tower level label. At the end of stage 0
	 * or 1 with sign set it lowers the level by JIEDUAN - 1, e.g. 10 - 9 = 1 or 15 - 14 = 1, so it
	 * must be the last of the three bars to run.
	 */
	private void initLevelupProgressBar03() {
		CCImageView img = (CCImageView) ui.getComponent("mtbar03_3");
		CCLabelAtlas evonum01 = (CCLabelAtlas) ui.getComponent("mtbar03num01");
		CCLabelAtlas evonum02 = (CCLabelAtlas) ui.getComponent("mtbar03num03");
		CCButton imgIcon = (CCButton) ui.getComponent("mtbar03m");
		CCLabelAtlas level = (CCLabelAtlas) ui.getComponent("lvnum");

		AtlasRegion iconAtlasRegion = null;
		int temp = getTowerAdvanceIndex(); // 进阶塔方遇索引
		int numerator = 0;// the numerator
		int denominator = 0;// the denominator
		boolean isMax = false;
		switch (temp) {
		case 0:
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_chips_png);
			numerator = GameData.getItemNum(42);
			denominator = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN1 && GameData.sign) {
				iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
				numerator = GameData.getItemNum(43);
				GameData.addfangyutaLevel2(-JIEDUAN1 + 1, true);
			}
			break;
		case 1:
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_stones_png);
			numerator = GameData.getItemNum(43);
			denominator = 2;
			if (GameData.getfangyutaLevel2() == JIEDUAN2 && GameData.sign) {
				iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_iron_png);
				numerator = GameData.getItemNum(44);
				GameData.addfangyutaLevel2(-JIEDUAN2 + 1, true);
			}
			break;
		case 2:
			iconAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.tower_material_iron_png);
			numerator = GameData.getItemNum(44);
			denominator = 2;
			// At stage 2, level 30, both the level-up button and the paid max button are hidden.
			if (GameData.getfangyutaLevel2() == JIEDUAN3 && GameData.sign) {
				isMax = true;
				( ui.getComponent("tlv01_button")).setVisible(false);
				btnTowerMaxLevel.setVisible(false);
			}
			break;
		default:
			break;
		}
		// Written after any reset above, so the label shows the lowered level.
		level.setNumber(String.valueOf(GameData.getfangyutaLevel2()));
		imgIcon.replaceAtlasRegion(iconAtlasRegion);
		setProgressBar(numerator, denominator, img, evonum01, evonum02, isMax);
	}

	/**
	 * Shows one star per stage value, tstar01..tstar03 for values 1..3; it only turns stars on, so
	 * stars already shown stay visible.
	 */
	private void initTowerStar() {
		int temp = GameData.getfangyutaLevel1();
		for (int i = 0; i < 3; i++) {
			if (temp > i) {
				ui.getComponent("tstar0" + (i + 1)).setVisible(true);
			}
		}
	}

	/**
	 * Progress of item 45 toward the next advance against stoneAdvance[stage] for stages 0 and 1;
	 * at stage 2 the bar is full and the advance button is hidden.
	 */
	private void initAdvanceTowerProgressBar() {

		CCImageView imgEvolveProgress = (CCImageView) ui.getComponent("evobar02");
		CCLabelAtlas evonum01 = (CCLabelAtlas) ui.getComponent("evonum01");
		CCLabelAtlas evonum02 = (CCLabelAtlas) ui.getComponent("evonum03");

		int numerator = GameData.getItemNum(45);
		int index = getTowerAdvanceIndex();
		int denominator = 0;
		boolean isMax;
		if (index < 2) {
			denominator = stoneAdvance[index];
			isMax = false;
		} else {
			isMax = true;
			( ui.getComponent("tevo01_button")).setVisible(false);
		}
		setProgressBar(numerator, denominator, imgEvolveProgress, evonum01, evonum02, isMax);
	}

	/**
	 * Stage index 0..2 from getfangyutaLevel1() values 1..3; it indexes stoneAdvance, advanceMoney
	 * and advanceLevel.
	 */
	public static int getTowerAdvanceIndex() {
		return GameData.getfangyutaLevel1() - 1;
	}

	/**
	 * Draws a fraction bar by cropping a new copy of the vevo02 region, so the region held by
	 * ResourceManager is unchanged. Width per unit is regionWidth / denominator (integer division)
	 * and the count is capped at denominator: a 200-pixel region with denominator 2 and numerator
	 * 5 gives 100 * 2 = 200. A false isMax needs a non-zero denominator; a true isMax hides the
	 * numerator label and shows the full region.
	 */
	private void setProgressBar(int numerator, int denominator, CCImageView imgbar, CCLabelAtlas evonum01,
			CCLabelAtlas evonum02, boolean isMax) {
		progressAtlasRegion = new AtlasRegion(ResourceManager.getAtlasRegion(CocoUIDef.vinfo_vevo02_png));
		if (!isMax) {
			evonum01.setNumber(String.valueOf(numerator));
			evonum02.setNumber(String.valueOf(denominator));
			int length = progressAtlasRegion.getRegionWidth() / denominator;
			int i = numerator >= denominator ? denominator : numerator;
			progressAtlasRegion.setRegion(progressAtlasRegion, 0, 0, length * i,
					progressAtlasRegion.getRegionHeight());
		} else {
			evonum01.setVisible(false);
		}
		imgbar.setAtlasRegion(progressAtlasRegion);
	}

	/**
	 * Power shown is Gamefangyuta.getAP() * 20, e.g. an AP of 3 shows 60.
	 */
	private void setTowerLevelAndPower() {
		CCLabelAtlas level = (CCLabelAtlas) ui.getComponent("lvnum");
		String levelNum = String.valueOf(GameData.getfangyutaLevel2());
		level.setNumber(levelNum);
		CCLabelAtlas power = (CCLabelAtlas) ui.getComponent("powernum");
		power.setNumber(String.valueOf(Gamefangyuta.getAP() * 20));
	}

	/**
	 * Sets each bar's icon, description, currency icon and price, then hides it. Resource names
	 * are derived by replacing "01" with "0" + (i + 1), so position 2 uses the 03 images; this
	 * works only for single-digit positions.
	 */
	private void initProp() {
		 String[] price = { PRICEOFRANSHAODAN, PRICEOFYELVSU, PRICEOFWEIZHUANGKONGLONG,
			PRICEOFJUFENG };

	// Description text scale: 0.8, or 0.9 on pads.
	float scale = 0.8f;

		if(isPad){
			scale = 0.9f;
		}
		for (int i = 0; i < list.size(); i++) {
			 Component bar = list.get(i);
			AtlasRegion iconProp = ResourceManager
					.getAtlasRegion(CocoUIDef.Interface_prop_01_png.replace("01", "0" + (i + 1)));
			CCImageView prop = (CCImageView) bar.getComponent("propicon01");
			prop.setAtlasRegion(iconProp);
		
			AtlasRegion iconPropText = ResourceManager
					.getAtlasRegion(CocoUIDef.text_propinfo01_png.replace("01", "0" + (i + 1)));
			CCImageView propText = (CCImageView) bar.getComponent("propinfo01");
			propText.setAtlasRegion(iconPropText, scale);
			AtlasRegion dia = ResourceManager.getAtlasRegion(CocoUIDef.share_icon_diamond_02_png);
			CCImageView iconCion = (CCImageView) bar.getComponent("icon_coin01");
			// Positions 1 and 2 are priced in gems, matching the gem branch in onUITouchEvent, so
			// their coin icon is swapped for the diamond.
			if (i == 2 || i == 1) {
				iconCion.setAtlasRegion(dia);
			}
			if(isPad){
				iconCion.setX(iconCion.getX()+10);
			}
			CCLabelAtlas propPrice = (CCLabelAtlas) bar.getComponent("buy_num01");

			 // Position 1 centres its price under the text_pbuy01 image. Position 0 shows 0 in the
			 // tutorial state where the buy handler lets coin items through free, and other
			 // positions show their list price.
			 if (i == 1) {
			 CCImageView buy = (CCImageView)bar.getComponent("text_pbuy01");
			 float centralityX = buy.getX() + buy.getWidth() / 2;
			 propPrice.setNumber(price[i]);
			 propPrice.setX((centralityX - propPrice.getWidth() / 2) -
			 propPrice.getWorldX());
			 }else
			if (i == 0 && (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue())) {
				propPrice.setNumber("0");
			} else {
				propPrice.setNumber(price[i]);
			}
			bar.setVisible(false);
		}

	}

	/**
	 * Refreshes each bar's owned count every frame, reading item i for bar i, and recentres the
	 * label over itemgrid_01 after setNumber so its new width is used.
	 */
	private void updateProp() {
		for (int i = 0; i < list.size(); i++) {
			Component bar = (Component) list.get(i);

			CCLabelAtlas propNum = (CCLabelAtlas) bar.getComponent("propnum_01");
			CCImageView numBack = (CCImageView) bar.getComponent("itemgrid_01");

			float centralityX = numBack.getX() + numBack.getWidth() / 2;
			propNum.setNumber(String.valueOf(GameData.getItemNum(i)));
			propNum.setX((centralityX - propNum.getWidth() / 2) - propNum.getWorldX());
		}

	}

	/**
	 * While a tab is active its button is hidden and its highlighted image shown, so the active
	 * tab cannot be pressed again.
	 */
	public void showPropTab(boolean visible) {
		btnTabProp.setVisible(!visible);
		imgTabProp.setVisible(visible);
	}

	public void showEquipTab(boolean visible) {
		btnTabEquip.setVisible(!visible);
		imgTabEquip.setVisible(visible);
	}

	public void showTowerTab(boolean visible) {
		btnTabTower.setVisible(!visible);
		imgTabTower.setVisible(visible);
	}

	public void setPropVisible(boolean visible) {
		for (int i = 0; i < list.size(); i++) {
			Component bar = list.get(i);
			bar.setVisible(visible);
		}
	}

	/**
	 * Builds one Prop for each index from 0 up to props.length - 4, exclusive, initialising each
	 * with this screen and its index. Only the array's length is read, and the local list shadows
	 * the field of the same name.
	 */
	public ArrayList<Prop> getAllProps(String[][] props) {
		ArrayList<Prop> list = new ArrayList<Prop>();
		for (int i = 0; i < props.length - 4; i++) {
			Prop prop = new Prop();
			prop.initialize(this, i);
			list.add(prop);
		}
		return list;
	}

	/**
	 * Draws the layout, then the prop bars inside a clip band starting at y = 110 * f_zoomy and
	 * 470 * f_zoomy tall, then the active tab's particles. The batch is ended before clipping, and
	 * clipEnd runs only when clipBegin returned true.
	 */
	@Override
	public void paint() {
		ui.paint();

		

		DrawUtil.batchEnd();
		float clipy = 110 * GameConfig.f_zoomy;

		boolean clip = DrawUtil.clipBegin(0, clipy, GameConfig.SW, 580 * GameConfig.f_zoomy - clipy);
		int temph = 0;
		// Bars are stacked from the top of the visible band downward, each 10 * f_zoom below the
		// previous; the loop count comes from tuodong.jiedian and must not exceed list.size().
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			Component bar = list.get(i);
			// After release the offset springs back 10 * f_zoomy per pass toward 0..(content
			// height - visible height), where the visible height is 450 * f_zoomy. With f_zoomy 1,
			// four 140-high bars give 600 of content and a limit of 150; an offset of -25 goes to
			// -15, then -5, then clamps to 0. This runs inside the bar loop, so the step repeats
			// once per bar each frame, and content that fits resets the offset to 0.
			if (tuodongY == -1) {
				float tempallH = (bar.getHeight() + 10 * GameConfig.f_zoom) * tuodong.jiedian.length;
				if (tempallH > (560 * GameConfig.f_zoomy - clipy)) {

					if (tuodongY2 < 0) {
						tuodongY2 += 10 * GameConfig.f_zoomy;
						if (tuodongY2 > 0) {
							tuodongY2 = 0;
						}
					} else {
						if (tuodongY2 > (tempallH - (560 * GameConfig.f_zoomy - clipy))) {
							tuodongY2 -= 10 * GameConfig.f_zoomy;
							if (tuodongY2 < (tempallH - (560 * GameConfig.f_zoomy - clipy))) {
								tuodongY2 = (tempallH - (560 * GameConfig.f_zoomy - clipy));
							}
						}
					}
				} else {
					tuodongY2 = 0;
				}
			}
			// Bar y is 450 * f_zoomy minus the stacked height above it plus the offset, so a
			// positive offset moves the column up.
			int tempy = (int) (560 * GameConfig.f_zoomy - clipy - (temph) + tuodongY2);
			bar.setWorldXY((GameConfig.SW - bar.getWidth()) / 2, tempy);
			bar.paint();
			temph += (bar.getHeight() + 10 * GameConfig.f_zoom);
			
		}

		if (clip) {
			DrawUtil.clipEnd();
		}
		// The tower button particle is drawn until stage 3, level 30; the equipment particles are
		// drawn only while their level is below MAXLevel.
		if (isTower) {
			if (pe != null)
				ParticleUtil.draw(pe);
			if (peBtnTower != null)
				if (GameData.getfangyutaLevel1() < 3 || GameData.getfangyutaLevel2() < 30) {
					ParticleUtil.draw(peBtnTower);
				}
		} else if (isEuip) {
			if (peBtnDangong != null) {
				if (Integer.parseInt(GameData.tangongLevel) < MAXLevel) {
					ParticleUtil.draw(peBtnDangong);
				}

			}
			if (peBtnWall != null) {
				if (Integer.parseInt(GameData.chengqiangLevel) < MAXLevel) {
					ParticleUtil.draw(peBtnWall);
				}

			}
		}
	}

	/**
	 * Per-frame update of balances, scrolling and the active tab. The tower tab's red dot follows
	 * isCanlevelup() even while another tab is open.
	 */
	@Override
	public void run() {
		updateMoney();
		tuodong.run();
		if (isProp) {
			updateProp();
		} else if (isEuip) {
			updateEquip();
		} else
			updateTower();
		if (isCanlevelup()) {
			dotTower.setVisible(true);
		} else {
			dotTower.setVisible(false);
		}
	}

	/**
	 * Advances the upgrade burst if one was started, and the max button particle until stage 3,
	 * level 30.
	 */
	private void updateTower() {
		if (pe != null) {
			ParticleUtil.update(pe);
		}
		if (!GameData.fangyutaLevel1.equals("3") || !GameData.fangyutaLevel2.equals("30")) {
			ParticleUtil.update(peBtnTower);
		}
	}

	public void updateMoney() {
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
	}

	public void setEquipVisible(boolean visible) {
		dgPanel.setVisible(visible);
		cqPanel.setVisible(visible);
	}

	public void setTowerVisible(boolean visible) {
		towerPanel.setVisible(visible);
	}

	/**
	 * Rewrites both equipment sections from the string levels: images, prices, level labels, the
	 * derived stat and the button particles. At MAXLevel the level-up and paid max buttons and the
	 * price labels are hidden.
	 */
	public void updateEquip()

	{
		updateMoney();
		if (Integer.valueOf(GameData.chengqiangLevel) < MAXLevel)
			btnCqLevelup.setVisible(true);
		else {
			btnCqLevelup.setVisible(false);
			btnWallMaxLevel.setVisible(false);
		}

		// Level 1..40 picks image (level - 1) / 10, e.g. 25 gives 24 / 10 = 2; a level of 0 also
		// gives 0 because integer division truncates toward zero. The right image is the left one
		// mirrored.
		atlasRegioncq = cqAtlasRegion[(Integer.valueOf(GameData.chengqiangLevel)-1) / 10];
		imgCqLeft.setAtlasRegion(atlasRegioncq);
		imgCqRight.setAtlasRegion(atlasRegioncq);
		imgCqRight.setFlipX(true);
		if (Integer.valueOf(GameData.chengqiangLevel) < MAXLevel) {
			// The price reads 0 in the same tutorial state in which the level-up handler skips the
			// charge.
			if (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue()) {
				cqLevelupPrice.setNumber("0");
			} else {
				cqLevelupPrice.setNumber(String.valueOf(getCqLevelupMoney(Integer.valueOf(GameData.chengqiangLevel))));
			}
			cqLevelupPrice.setVisible(true);
			cqLevel.setNumber(String.valueOf(Integer.valueOf(GameData.chengqiangLevel)));

			// Added HP shown is (getchengqiangLevel() * 10 + 40) * chengqiangHP, truncated to int.
			cqAddHP.setNumber("" + (int) ((GameData.getchengqiangLevel() * 10 + 40) * GameData.chengqiangHP));
		} else {
			cqLevelupPrice.setVisible(false);
			cqLevel.setNumber(String.valueOf(Integer.valueOf(GameData.chengqiangLevel)));
			cqAddHP.setNumber("" + (int) ((GameData.getchengqiangLevel() * 10 + 40) * GameData.chengqiangHP));
		}

		if (Integer.valueOf(GameData.tangongLevel) < MAXLevel)
			btnDgLevelup.setVisible(true);
		else {
			btnDgLevelup.setVisible(false);
			btnDangongMaxLevel.setVisible(false);
		}

		atlasRegiondg = dgAtlasRegion[(Integer.valueOf(GameData.tangongLevel)-1)/ 10];
		imgDg.setAtlasRegion(atlasRegiondg);
		if (Integer.valueOf(GameData.tangongLevel) < MAXLevel) {
			dgLevelupPrice.setNumber(String.valueOf(getDgLevelupMoney(Integer.valueOf(GameData.tangongLevel))));
			dgLevel.setNumber(String.valueOf(Integer.valueOf(GameData.tangongLevel)));
		} else {
			dgLevelupPrice.setVisible(false);
			dgLevel.setNumber(String.valueOf(Integer.valueOf(GameData.tangongLevel)));
		}

		// The stat is 0.5 per level and previews the next level below the cap: tangongLevel 10
		// gives 0.5 * 11 = 5.5, shown as 5 and 5; at 40 it shows 20 and 0.
		float num;
		if (Integer.valueOf(GameData.tangongLevel) < MAXLevel) {
			num = 0.5f * (Integer.valueOf(GameData.tangongLevel) + 1);
		} else {
			num = 0.5f * Integer.valueOf(GameData.tangongLevel);
		}
		int num_integer = (int) num;
		int num_decimal = (int) (10 * (num - num_integer));

		// The integer part is recentred on its previous centre after setNumber, because its width
		// can change with the digit count.
		float centality = dgAttribute1.getX() + dgAttribute1.getWidth() / 2;
		dgAttribute1.setNumber(String.valueOf(num_integer));
		dgAttribute1.setX(centality - dgAttribute1.getWidth() / 2);
		dgAttribute2.setNumber(String.valueOf(num_decimal));

		// Button particles restart when they finish, so they keep looping until the level reaches
		// MAXLevel.
		if (peBtnDangong != null) {
			if (Integer.parseInt(GameData.tangongLevel) != MAXLevel) {
				if (peBtnDangong.isComplete()) {
					peBtnDangong.start();
				} else {
					ParticleUtil.update(peBtnDangong);
				}
			}
		}
		if (peBtnWall != null) {
			if (Integer.parseInt(GameData.chengqiangLevel) != MAXLevel) {
				if (peBtnWall.isComplete()) {
					peBtnWall.start();
				} else {
					ParticleUtil.update(peBtnWall);
				}
			}
		}

	}

	/**
	 * Unloads what loadAssetManager added; bar atlases are unloaded only through loadedBars.
	 */
	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_upgrade_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		ResourceManager.unload(AudioDef.Sound_buyfail_ogg);
		ui.unLoadAllTextureAtlas();
		for (int i = 0; i < loadedBars.size(); i++) {
			loadedBars.get(i).unLoadAllTextureAtlas();
		}

		ResourceManager.unload(CocoUIDef.cocoUI_textTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_InterfaceTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_shareTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_vinfoTexture_atlas);
		ResourceManager.unload(CocoUIDef.cocoUI_towerTexture_atlas);

		ResourceManager.unload(ParticleDef.particle_SL_Upgrade_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_BigButton_00_p);
		ResourceManager.unload(ParticleDef.particle_SL_Button_00_p);
	}

	/**
	 * The back key (code 4) leaves the shop unless the tutorial is running.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4 is the back key code
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) 
		{
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);

		}
		return false;
	}

	/**
	 * Passes the event to the layout and every bar, then tracks vertical drags when
	 * getPointerCount() is 0: press records Y, release sets tuodongY to -1 so paint springs back,
	 * and move adds the Y change to the scroll offset.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);

		for (int i = 0; i < list.size(); i++) {
			Component bar = list.get(i);
			bar.onTouchEvent(event);
		}
		if (event.getPointerCount() == 0) {
			// 0 = down, 1 = up, 2 = move
			if (event.getAction() == 0) {
				tuodongY = (int) event.getY();
			} else if (event.getAction() == 1) {
				tuodongY = -1;
			} else if (event.getAction() == 2) {
				tuodongY2 += event.getY() - tuodongY;
				tuodongY = (int) event.getY();
			}
		}
	}

	/**
	 * One branch per button on touch release. Coin items check the coin balance and gem items the
	 * gem balance. The paid max buttons go through Platform.platform.pay and change state only
	 * inside payNotify on success, and each successful change is saved through
	 * GameData.getInstance().save().
	 */
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui, "shop_button_back")) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
			// The tutorial step pointing at map.btnPlay runs only when the shop was opened with a
			// map.
			if (map != null) {
				Jiaoxue.instance().next(8, 4, map.btnPlay);
			}

		}
		// ----------------道具部分-------------------------
		else if (event.isUiACTION_UP(ui, "shop_button_prop01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			isProp = true;
			isEuip = false;
			isTower = false;
			showEquipTab(false);
			showPropTab(true);
			showTowerTab(false);
			setEquipVisible(false);
			setPropVisible(true);
			setTowerVisible(false);
		} else if (event.isUiACTION_UP(ui, "shop_button_equ01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			isProp = false;
			isEuip = true;
			isTower = false;
			showEquipTab(true);
			showPropTab(false);
			showTowerTab(false);
			setEquipVisible(true);
			setPropVisible(false);
			setTowerVisible(false);
			// Equipment particles not yet created, because the shop opened on another tab, are
			// created now with the smaller button effect, and only for levels still below
			// MAXLevel.
			if (peBtnWall == null)
				if (Integer.parseInt(GameData.chengqiangLevel) < MAXLevel) {
					peBtnWall = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
					peBtnWall.setPosition(btnWallMaxLevel.getX() + btnWallMaxLevel.getWidth() / 2,
							btnWallMaxLevel.getY() + btnWallMaxLevel.getHeight() / 2);
				}
			if (peBtnDangong == null)
				if (Integer.parseInt(GameData.tangongLevel) < MAXLevel) {
					peBtnDangong = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Button_00_p);
					peBtnDangong.setPosition(btnDangongMaxLevel.getX() + btnDangongMaxLevel.getWidth() / 2,
							btnDangongMaxLevel.getY() + btnDangongMaxLevel.getHeight() / 2);
				}
			// Calls tutorial step 2, pointing at the button_lup01 level-up button.
			Jiaoxue.instance().next(8, 2, (CCButton) this.ui.getComponent("button_lup01"));
		}
		// ----------------------方遇塔部分-----------------
		else if (event.isUiACTION_UP(ui, "shop_button_tower01")) {
			isProp = false;
			isEuip = false;
			isTower = true;
			showEquipTab(false);
			showPropTab(false);
			showTowerTab(true);
			setEquipVisible(false);
			setPropVisible(false);
			setTowerVisible(true);
			
			// Same on-demand creation for the tower max button, skipped at stage 3, level 30.
			if (peBtnTower == null) {
				if (!GameData.fangyutaLevel1.equals("3") || !GameData.fangyutaLevel2.equals("30")) {
				peBtnTower = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_BigButton_00_p);
				peBtnTower.setPosition(btnTowerMaxLevel.getX() + btnTowerMaxLevel.getWidth() / 2,
						btnTowerMaxLevel.getY() + btnTowerMaxLevel.getHeight() / 2);
				ParticleUtil.scaleEffect(peBtnTower, 0.7f);
				}
			}
		}

		// -----------------------城墙部分-----------------------
		else if (event.isUiACTION_UP(ui, "button_lup01_0")) { // chengqiang

			// Paid max for chengqiangLevel through purchase id 14; the level change, button hiding
			// and save happen only in the success callback.
			int iapId = 14;
			Platform.platform.pay(iapId, PayID.getOrderID(), new PaymentListener() {
				@Override
				public void payNotify(boolean isPaySuccess, String message) {
					if (isPaySuccess) {
						AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);

						GameData.chengqiangLevel = "40";
						GameData.Gamechengjiu[1] = 40;
						// ------------------成就-----------------
						GameData.addvipScore(199);
						if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(1)) {
							if (!GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)]) {
								// Jumping straight to 40 can pass several achievement tiers, so
								// every entry of row 1 that is still false is marked and unlocked,
								// not only the one at getIndex(1).
								for (int i = 0; i < GameData.chengjiucomplete[1].length; i++) {
									if (!GameData.chengjiucomplete[1][i]) {
										GameData.chengjiucomplete[1][i] = true;
										Platform.platform.unlockChengjiu(GameData.eLink_chengjiu[1][i]);
									}
								}
								GameManager.forbidModule(new UI_accomplete(1, true));
							}
						}
						btnWallMaxLevel.setVisible(false);

						String[] param = { "IAP=Flash_Wall_Full_Level" };
						Platform.platform.collectUserData("purchaseMadeIAP", param);

						GameData.getInstance().save();
					}
				}
			});
		} else if (event.isUiACTION_UP(ui, "button_lup01")) {
			// Price of the next level, e.g. chengqiangLevel 9 costs 10 * 15 * 10 + 100 = 1600.
			int price = getCqLevelupMoney(Integer.valueOf(GameData.chengqiangLevel));
			// In the tutorial state (step 8 not begun, tutorial active) the upgrade goes ahead
			// whatever the balance and the charge below is skipped; updateEquip uses the same test
			// to show a 0 price.
			if (GameData.getmoney() >= price || (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue())) {
				if (Integer.valueOf(GameData.chengqiangLevel) < MAXLevel) {
					AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
					int temp = Integer.valueOf(GameData.chengqiangLevel) + 1;
					GameData.chengqiangLevel = String.valueOf(temp);
					if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue()) {
						GameData.addmoney(-price, false);
					}

					// ---------------------成就------------------
					GameData.Gamechengjiu[1]++;
					GameData.getInstance().save();
					// Unlocks only the tier at getIndex(1) and saves again so the flag persists.
					if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(1)) {
						if (!GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)]) {
							GameData.chengjiucomplete[1][UI_accomplete.getIndex(1)] = true;
							Platform.platform.unlockChengjiu(GameData.eLink_chengjiu[1][UI_accomplete.getIndex(1)]);
							GameData.getInstance().save();
							GameManager.forbidModule(new UI_accomplete(1));
						}

					}

					String[] param = { "item=" + "Upgrade_Wall" + temp };
					Platform.platform.collectUserData("propUsed", param);

					// 曼迪
					GameData.mandi(6, "Upgrade_Wall");
					// Calls tutorial step 3, pointing at the back button.
					Jiaoxue.instance().next(8, 3, (CCButton) this.ui.getComponent("shop_button_back"));
				}
			} else {
				GameManager.forbidModule(new UI_noEnoughCion());
				AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
			}
		}

		// -----------------------弹弓部分-----------------------
		else if (event.isUiACTION_UP(ui, "button_lup02_0")) { // dangong

			// Paid max for tangongLevel; success sets it to 40 and handles achievement row 0 the
			// way the wall handles row 1.
			int iapId = 14;
			Platform.platform.pay(iapId, PayID.getOrderID(), new PaymentListener() {
				@Override
				public void payNotify(boolean isPaySuccess, String message) {
					if (isPaySuccess) {
						AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);

						GameData.tangongLevel = "40";
						GameData.Gamechengjiu[0] = 40;
						// -----------------------成就--------------------
						if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(0)) {
							if (!GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)]) {
								for (int i = 0; i < GameData.chengjiucomplete[0].length; i++) {
									if (!GameData.chengjiucomplete[0][i]) {
										GameData.chengjiucomplete[0][i] = true;
										Platform.platform.unlockChengjiu(GameData.eLink_chengjiu[0][i]);
									}
								}
								GameManager.forbidModule(new UI_accomplete(0, true));
							}
						}

						GameData.addvipScore(199);
						btnDangongMaxLevel.setVisible(false);
						String[] param = { "IAP=Flash_Slingshot_Full_Level" };
						Platform.platform.collectUserData("purchaseMadeIAP", param);

						GameData.getInstance().save();
					}
				}
			});
		} else if (event.isUiACTION_UP(ui, "button_lup02")) {
			// Same flow for tangongLevel with no tutorial exemption, e.g. level 9 costs 100 * 20 +
			// 125 = 2125.
			int price = getDgLevelupMoney(Integer.valueOf(GameData.tangongLevel));
			if (GameData.getmoney() >= price) {
				if (Integer.valueOf(GameData.tangongLevel) < MAXLevel) {
					AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
					int temp = Integer.valueOf(GameData.tangongLevel) + 1;
					GameData.tangongLevel = String.valueOf(temp);
					GameData.addmoney(-price, false);
					// -------------------------成就-------------------------
					GameData.Gamechengjiu[0]++;
					GameData.getInstance().save();
					if (!Jiaoxue.instance().isjiaoxue() && UI_accomplete.isCompleted(0)) {
						if (!GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)]) {
							GameData.chengjiucomplete[0][UI_accomplete.getIndex(0)] = true;
							Platform.platform.unlockChengjiu(GameData.eLink_chengjiu[0][UI_accomplete.getIndex(0)]);
							GameData.getInstance().save();
							GameManager.forbidModule(new UI_accomplete(0));

						}
					}
					// Calls tutorial step 4 with this level-up button.
					Jiaoxue.instance().next(8, 4, (CCButton) this.ui.getComponent("button_lup02"));

					String[] param = { "item=" + "Upgrade_Slingshot" + "-" + temp };
					Platform.platform.collectUserData("propUsed", param);

					// 曼迪
					GameData.mandi(7, "Upgrade_Slingshot");
				}
			} else {
				AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
				GameManager.forbidModule(new UI_noEnoughCion());
			}
		} else if (event.startWithUiACTION_UP(ui, buttonStr)) {
			// Recovers the list position from the renamed button; it is also the item index and
			// price index.
			int index = Integer.parseInt(ui.getName().substring(buttonStr.length()));
			int price = getPriceOfProp(index);
			System.out.println("价格" + price + "       " + index + "      mony=" + GameData.getmoney());

			// Positions 1 and 2 are bought with gems and have no tutorial exemption.
			if (index == 1 || index == 2) {
				if (GameData.getgem() >= price) {

					AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);

					GameData.addItem(index, 1, false);
					GameData.addgem(-price, false);

					String[] param = { "item=" + GameData.GameItemName[index] };
					Platform.platform.collectUserData("purchaseMadeShop", param);
					GameData.mandi(9, "Buy_From_Store_In_Farm");

					GameData.getInstance().save();
				} else {
					AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
					GameManager.forbidModule(new UI_noEnoughDiamond());
				}
			} else {
				// Coin items are free in the tutorial state, matching the 0 price set in initProp;
				// afterwards tutorial step 1 points at the equipment tab.
				if (GameData.getmoney() >= price || (!Jiaoxue.instance().isbegin(8) && Jiaoxue.instance().isjiaoxue())) {
					AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);

					GameData.addItem(index, 1, false);
					if (Jiaoxue.instance().isbegin(8) || !Jiaoxue.instance().isjiaoxue()) {
						GameData.addmoney(-price, false);
					}
					String[] param = { "item=" + GameData.GameItemName[index] };
					Platform.platform.collectUserData("purchaseMadeShop", param);
					GameData.mandi(9, "Buy_From_Store_In_Farm");

					GameData.getInstance().save();
					Jiaoxue.instance().next(8, 1, (CCButton) this.ui.getComponent("shop_button_equ01"));
				} else {
					AudioUtil.PlaySound(AudioDef.Sound_buyfail_ogg);
					GameManager.forbidModule(new UI_noEnoughCion());

				}

			}
		} else if (event.isUiACTION_UP(ui, "button_addcoin")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_chongzhi(0));

		} else if (event.isUiACTION_UP(ui, "button_adddiamond")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);

			GameManager.forbidModule(new UI_chongzhi(1));
		}
		// ----------------------方遇塔进阶---------------------------------
		else if (event.isUiACTION_UP(ui, "tevo01_button")) {// 方遇塔进阶

			// An advance needs sign clear, which happens after the stage's last level-up, plus
			// enough of item 45 and coins for the current stage.
			boolean canAdvance = canAdvance();
			if (canAdvance) {
				// sign is set before updateMaterialUI so bar 03 sees the end-of-stage state and
				// resets the level while the stage index still names the old stage; the stage is
				// raised only afterwards.
				GameData.sign = true;
				int temp = getTowerAdvanceIndex();
				switch (temp) {
				case 0:
					updateMaterialUI();
					GameData.addfangyutaLevel1(1, false);
					// Costs come from the old stage's entries; after stage 0 the cost label
					// changes to the next advance's 10000.
					GameData.addItem(45, -stoneAdvance[0], false);
					GameData.addmoney(-advanceMoney[0], false);
					initTowerStar();
					initAdvanceTowerProgressBar();
					((CCLabelAtlas) this.ui.getComponent("evonum_0")).setNumber("10000");
					break;
				case 1:
					updateMaterialUI();
					GameData.addfangyutaLevel1(1, false);
					GameData.addItem(45, -stoneAdvance[1], false);
					GameData.addmoney(-advanceMoney[1], false);
					initTowerStar();
					initAdvanceTowerProgressBar();
					break;
				default:
					break;
				}
				// Sprite, power and attribute text are refreshed for the new stage, and an upgrade
				// burst starts 22 * f_zoom below the tower sprite's y.
				initTower();

				setTowerLevelAndPower();
				pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
				pe.setPosition(tower.getX() + tower.getWidth() / 2, tower.getY() - 22 * GameConfig.f_zoom);

				AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);
				initTowerText();

				isMaxStars();

				String[] param = { "level=" + GameData.getfangyutaLevel1() + "-" + GameData.getfangyutaLevel2() };
				Platform.platform.collectUserData("De_Tower_Upgrade", param);

				GameData.getInstance().save();
			} else {

				System.out.println("进阶条件不足");
				// The dialog reports the first missing requirement: item 45, then coins, otherwise
				// REASON_JINJIE, which covers a sign that is still set.
				int temp = getTowerAdvanceIndex();
				if (GameData.getItemNum(45) < stoneAdvance[temp]) {
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.NOENOUGH_JINGTI));
				} else if (GameData.getmoney() < advanceMoney[temp]) {
					GameManager.forbidModule(new UI_noEnoughCion());
				} else {
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.REASON_JINJIE));
				}
			}
		} else if (event.isUiACTION_UP(ui, "max_button")) {

			// Paid max for the tower through purchase id 17; on success the stage and level are
			// set to 3 and 30, every tower widget is rebuilt and the max button is hidden.
			int iapId = 17;
			Platform.platform.pay(iapId, PayID.getOrderID(), new PaymentListener() {

				@Override
				public void payNotify(boolean isPaySuccess, String message) {
					if (isPaySuccess) {
						GameData.addvipScore(499);
						pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
						pe.setPosition(tower.getX() + tower.getWidth() / 2, tower.getY() - 22 * GameConfig.f_zoom);
						AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);

						GameData.setfangyutaLevel1(3, false);
						GameData.setfangyutaLevel2(30, false);
						setTowerLevelAndPower();
						initLevelupProgressBar01();
						initLevelupProgressBar02();
						initLevelupProgressBar03();
						initTowerStar();
						initAdvanceTowerProgressBar();
						initTowerText();
						initTower();
						btnTowerMaxLevel.setVisible(false);
						String[] param = { "IAP=Flash_Tower_Full_Level" };
						Platform.platform.collectUserData("purchaseMadeIAP", param);

						GameData.getInstance().save();
					}
				}
			});
		} else if (event.isUiACTION_UP(ui, "tlv01_button")) {
			int temp = getTowerAdvanceIndex();
			// A level-up needs sign set, a level below the stage cap (10, 15 or 30) and two of
			// each of the stage's three materials; the stage's updateAdvanceData method spends
			// them and adds one level.
			if (GameData.sign && GameData.getfangyutaLevel2() < advanceLevel[temp] && isEnoughMaterial(temp)) {
				switch (temp) {
				case 0:
					updateAdvanceData1();
					GameData.mandi(29, "Upgrade_Light_Crowsbow");
					break;
				case 1:
					updateAdvanceData2();
					GameData.mandi(30, "Upgrade_Heavy_Crowsbow");
					break;
				case 2:
					updateAdvanceData3();
					GameData.mandi(31, "Upgrade_Ballista");
					break;
				default:
					break;
				}
				setTowerLevelAndPower();
				pe = ParticleUtil.getParticleFromPool(ParticleDef.particle_SL_Upgrade_00_p);
				pe.setPosition(tower.getX() + tower.getWidth() / 2, tower.getY() - 22 * GameConfig.f_zoom);

				AudioUtil.PlaySound(AudioDef.Sound_upgrade_ogg);

				// Bars are redrawn after the level change so new counts, or a stage-end switch of
				// materials, show at once.
				initLevelupProgressBar01();
				initLevelupProgressBar02();
				initLevelupProgressBar03();

				String[] param = { "level=" + GameData.getfangyutaLevel1() + "-" + GameData.getfangyutaLevel2() };
				Platform.platform.collectUserData("De_Tower_Upgrade", param);

				GameData.getInstance().save();
			} else {
				System.out.println("升级条件不足");
				AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
				// When sign is set and materials suffice, only the level cap blocks the level-up,
				// and no dialog is shown.
				if (!GameData.sign) {
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.REASON_LEVELUP));
				} else if (!isEnoughMaterial(temp)) {
					GameManager.forbidModule(new UI_towerDialog(UI_towerDialog.NOENKOUGH_CAILIAO));
				}
			}

		} else if (event.isUiACTION_UP(ui, "evom")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_materialDialog(45));
		} else if (event.isUiACTION_UP(ui, "mtbar01m")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// Each material slot opens the dialog for the item getTypeByAdvance gives for the
			// current stage and that slot.
			int temp = getTowerAdvanceIndex();
			GameManager.forbidModule(new UI_materialDialog(getTypeByAdvance(temp, 1)));
		} else if (event.isUiACTION_UP(ui, "mtbar02m")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int temp = getTowerAdvanceIndex();
			GameManager.forbidModule(new UI_materialDialog(getTypeByAdvance(temp, 2)));
		} else if (event.isUiACTION_UP(ui, "mtbar03m")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			int temp = getTowerAdvanceIndex();
			GameManager.forbidModule(new UI_materialDialog(getTypeByAdvance(temp, 3)));
		}
	}

	/**
	 * Item for a stage and slot is 39 + stage + slot for stages 0..2 and slots 1..3, e.g. stage 1,
	 * slot 3 is 43; any other input gives 0.
	 */
	private int getTypeByAdvance(int advanceLevel, int index) {
		int item = 0;
		switch (advanceLevel) {
		case 0:
			switch (index) {
			case 1:
				item = 40;
				break;
			case 2:
				item = 41;
				break;
			case 3:
				item = 42;
				break;
			default:
				break;
			}

			break;
		case 1:
			switch (index) {
			case 1:
				item = 41;
				break;
			case 2:
				item = 42;
				break;
			case 3:
				item = 43;
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (index) {
			case 1:
				item = 42;
				break;
			case 2:
				item = 43;
				break;
			case 3:
				item = 44;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		return item;

	}

	/**
	 * Stage s needs at least 2 each of items 40 + s, 41 + s and 42 + s, e.g. stage 2 needs items
	 * 42, 43 and 44; other stages return false.
	 */
	public static boolean isEnoughMaterial(int advanceNum) {
		boolean isEnough = false;
		switch (advanceNum) {
		case 0:
			if (GameData.getItemNum(40) >= 2 && GameData.getItemNum(41) >= 2 && GameData.getItemNum(42) >= 2) {
				isEnough = true;
			}
			break;
		case 1:
			if (GameData.getItemNum(41) >= 2 && GameData.getItemNum(42) >= 2 && GameData.getItemNum(43) >= 2) {
				isEnough = true;
			}
			break;
		case 2:
			if (GameData.getItemNum(42) >= 2 && GameData.getItemNum(43) >= 2 && GameData.getItemNum(44) >= 2) {
				isEnough = true;
			}
			break;
		default:
			break;
		}

		return isEnough;
	}

	private boolean canLevelUp() {
		return true;

	}

	public void updateMaterialUI() {
		initLevelupProgressBar01();
		initLevelupProgressBar02();
		initLevelupProgressBar03();
	}

	/**
	 * True only for stage 0 or 1 with sign clear and enough of item 45 and coins for that stage.
	 */
	public static boolean canAdvance() {
		boolean result = false;
		int temp = getTowerAdvanceIndex();
		for (int i = 0; i < stoneAdvance.length; i++) {
			if (temp == i) {
				if (GameData.getItemNum(45) >= stoneAdvance[i] && GameData.getmoney() >= advanceMoney[i]
						&& !GameData.sign) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	private boolean isMaxStars() {
		if (GameData.getfangyutaLevel1() == 3) {
			return true;
		}
		return false;
	}

	/**
	 * Stage 0 level-up spends 2 each of items 40 to 42 and clears sign on reaching JIEDUAN1, which
	 * lets canAdvance succeed.
	 */
	private void updateAdvanceData1() {
		GameData.addItem(40, -2, false);
		GameData.addItem(41, -2, false);
		GameData.addItem(42, -2, false);
		GameData.addfangyutaLevel2(1, false);
		if (GameData.getfangyutaLevel2() == JIEDUAN1) {
			GameData.sign = false;
		}

	}

	/**
	 * Stage 1 counterpart with items 41 to 43 and JIEDUAN2.
	 */
	private void updateAdvanceData2() {
		GameData.addItem(41, -2, false);
		GameData.addItem(42, -2, false);
		GameData.addItem(43, -2, false);
		GameData.addfangyutaLevel2(1, false);
		if (GameData.getfangyutaLevel2() == JIEDUAN2) {
			GameData.sign = false;
		}
	}

	/**
	 * Stage 2 does not clear sign, and canAdvance has no stage-2 entry; levelling stops at
	 * advanceLevel[2].
	 */
	private void updateAdvanceData3() {
		GameData.addItem(42, -2, false);
		GameData.addItem(43, -2, false);
		GameData.addItem(44, -2, false);
		GameData.addfangyutaLevel2(1, false);
	}

	/**
	 * Positions outside 0..3 cost 0.
	 */
	public int getPriceOfProp(int index) {
		int price = 0;
		switch (index) {
		case 0:
			price = Integer.valueOf(PRICEOFRANSHAODAN);
			break;
		case 1:
			price = Integer.valueOf(PRICEOFYELVSU);
			break;
		case 2:
			price = Integer.valueOf(PRICEOFWEIZHUANGKONGLONG);
			break;
		case 3:
			price = Integer.valueOf(PRICEOFJUFENG);
			break;
		default:
			break;
		}

		return price;
	}

	/**
	 * Next tangongLevel cost is (level + 1)^2 * 20 + 125, e.g. level 0 costs 145.
	 */
	public int getDgLevelupMoney(int curLevel) {

		int money = ((curLevel + 1) * 20 * (curLevel + 1)) + 125;
		return money;

	}

	/**
	 * Next chengqiangLevel cost is (level + 1)^2 * 15 + 100, e.g. level 39 costs 1600 * 15 + 100 =
	 * 24100.
	 */
	public int getCqLevelupMoney(int curLevel) {

		int money = (curLevel + 1) * 15 * (curLevel + 1) + 100;
		return money;

	}

	/**
	 * Drives the tower tab's red dot: true whenever a level-up or an advance is currently allowed.
	 */
	public static boolean isCanlevelup() {
		boolean isCanlevelup = false;
		int temp = getTowerAdvanceIndex();
		if ((GameData.sign && GameData.getfangyutaLevel2() < advanceLevel[temp] && isEnoughMaterial(temp))
				|| canAdvance()) {
			isCanlevelup = true;
		}
		return isCanlevelup;
	}

}
