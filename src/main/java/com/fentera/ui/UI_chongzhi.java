/*
 * Runs the shop screen with three tabs: coin packs, diamond packs and VIP gift rows, each row a
 * separately loaded layout Component kept in one of three lists. loadAssetManager loads the
 * layouts, and initialize wires touch listeners, renames each buy button with its row index and
 * fills labels and icons from the price and amount arrays. The init method for the open tab then
 * builds a Tuodong from the row heights. Each frame, run refreshes balances and badges, and paint
 * lays the open tab's rows out in a clipped band shifted by the drag offset. Touches scroll,
 * switch tabs or start a Platform.platform.pay purchase whose callback credits GameData using the
 * field buy_index and the first-purchase flags.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.support.pay.PayID;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.platform.PlatformJifenListener;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class UI_chongzhi extends com.fentera.GameEngine.Module {
	/**
	 * Obtained from Ad5.getAd5(2) in initialize; shown each frame in run and reset on every touch
	 * and on back.
	 */
	Ad5 ad5;
	/**支付和订单数据*/
	public final static int [] GOLDPAYINDEX_IOS = {19,20,21,22,23};
    public final static int [] GOLDPAYINDEX = {1,2,3,4};

    /**
     * Pay IDs for diamond rows, indexed by row directly; getBuying treats IDs 14, 15, 29 and 30 as
     * the gift packs.
     */
    public final static int [] GEMPAYINDEX_IOS = {29,30,24,25,26,27,28};
    public final static int [] GEMPAYINDEX = {5,6,7,8,9,10};
    
    /**
     * Gift contents as {item id, count} pairs; getBuying passes each pair to GameData.addItem
     * after adding the gems.
     */
    public static final int [][] GIFT_1_ITEM = { {0,10}, {2,5}, {6,1} };
    public static final int [][] GIFT_2_ITEM = {{0,20}, {1,20}, {2,10}, {6,1}, {8,1}};
	/**
	 * Values of selectIndex; they also pick which row list paint draws and which list receives
	 * touches.
	 */
	public static final int COIN=0;
	public static final int DIAMOND=1;
	public static final int VIP=2;
	/**
	 * Set true elsewhere to make the next run switch this screen to the diamond tab; run clears it
	 * after switching.
	 */
	public static boolean UI_TEQUAN_TO_CHONGZHI = false;
	private CCButton btnTabCoin;
	private CCButton btnTabDiamond;
	private CCButton btnTabVip;
	private CCImageView imgTabCoin;
	private CCImageView imgTabDiamond;
	private CCImageView imgTabVip;
	private CCButton btnVipTeQquan;
	/**
	 * Prefixes of the buy buttons; initialize appends the row index, and onUITouchEvent matches by
	 * prefix and parses the suffix back into buy_index.
	 */
	private String buttonCoinStr = "button_buycoin";
	private String buttonDiamondStr = "button_buydiamond";
	private String buttonVipStr = "button_buyvip";
	
	private Component ui;
	/**
	 * Row components per tab; list order is the row index used in every price, amount and flag
	 * array below, so sizes must match those arrays (7 VIP, 5 coin, 6 diamond).
	 */
	private ArrayList<Component> listVip = new ArrayList<Component>();//vip
	private ArrayList<Component> listCion = new ArrayList<Component>();//coin
	private ArrayList<Component> listDiamond = new ArrayList<Component>();//diamond
	
	private CCLabelAtlas tempCom_coin;
	private CCLabelAtlas tempCom_diamond;
	/**
	 * Rebuilt by initCoin, initDiamond or initVip whenever the tab changes; paint draws
	 * tuodong.jiedian.length rows from the open list, so it must be rebuilt from that same list.
	 */
	Tuodong tuodong;
	/**
	 * Last pointer Y during a drag, or -1 after release, which makes paint pull tuodongY2 back
	 * into range.
	 */
	int tuodongY = 0;
	/**
	 * Scroll offset added to every row's y in paint; drags add the pointer's Y change to it.
	 */
	float tuodongY2 = 0;
	
	/**
	 * Display values for the non-iOS coin rows; prices are in hundredths, so 199 shows as 1 and 99
	 * in the two price labels.
	 */
	int[] coin_num = {0,60000,130000,360000,900000,};
	int[] coin_price = {0,99,199,499,999};
	/**
	 * Display values for diamond rows; entries 0 and 1 are the two packs, which show only a price.
	 */
	int[] dia_num = {0,0,600,1200,3000,9000};
	int[] dia_price = {199,499,99,199,499,999};
	int[] coin_num_ios = {60000,120000,300000,1280000,5880000};
	int[] coin_price_ios = {6,12,30,128,588};
	int[] dia_num_ios = {1260,2888,600,1260,3200,15000,68000};
	int[] dia_price_ios = {12,30,6,12,30,128,588};
	
	/**
	 * VIP row display values, one per level 1 to 7.
	 */
	int[] vip_levelnum = {1,2,3,4,5,6,7};
	int[] vip_temp1 = {2,5,10,20,50,100,150};
	int[] vip_diaNumber = {128,388,688,1588,3188,3588,3888};
	int[] vip_propNumber = {2,1,3,5,10,12,15};
	int[] vip_diaSeedNumber = {0,0,1,2,5,8,10};
	/**
	 * Values credited on purchase rather than displayed: money and diamond are the amounts
	 * granted, rmbtomoney and rmbtodiamond the VIP score added.
	 */
	int[] money = { 0, 60000, 130000, 360000, 900000 };
	int[] rmbtomoney = { 0, 99, 199, 499, 999};
	int[] diamond = { 1300, 3600, 600, 1200, 3000, 9000, 500};
    int[] rmbtodiamond = { 199, 499, 99, 199, 499, 999, 5 };
	/**
	 * VIP rewards per level: [0][1] is the gem count given, and each later row is an {item id,
	 * count} pair passed to GameData.addItem.
	 */
	int[][] vip1 = { { 1001, 128 }, { 3, 2 } };
	int[][] vip2 = { { 1001, 388 }, { 6, 1 } };
	int[][] vip3 = { { 1001, 688 }, { 2, 3 }, { 7, 1 } };
	int[][] vip4 = { { 1001, 1588 }, { 2, 5 }, { 7, 2 } };
	int[][] vip5 = { { 1001, 3188 }, { 2, 10 }, { 7, 5 } };
	int[][] vip6 = { { 1001, 3588 }, { 2, 12 }, { 7, 8 } };
	int[][] vip7 = { { 1001, 3888 }, { 2, 15 }, { 7, 10 } };
	/**
	 * Open tab, one of COIN, DIAMOND or VIP; for any other value initialize leaves tuodong null,
	 * which paint and run dereference.
	 */
	private int selectIndex;
	private boolean isIOS;
	private boolean isPad;
	/**
	 * Row of the purchase in progress, set before payForCoin or payForDiamond and read again when
	 * the payment callback fires.
	 */
	int buy_index;

	/**
	 * index chooses the opening tab; isPad changes row spacing and the clip bottom in paint.
	 */
	public UI_chongzhi(int index) {
		selectIndex = index;
		isIOS = false;
		isPad = GameData.ispad();
		
	}

	@Override
	public void loadAssetManager() {
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ResourceManager.addTextureAtlas(CocoUIDef.cocoUI_bankTexture_atlas);
		
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_bank_json));
		ui.loadAllTextureAtlas(false);
		for (int i = 0; i < 7; i++) {
			Component ui = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_vip01_json));
			if (i == 0) {
				ui.loadAllTextureAtlas(false);
			}
			listVip.add(ui);
		}
		int coinItemNum = 5;
		if(isIOS){
		}
		for(int i=0; i<coinItemNum; i++){
			Component ui=Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_buycoinbar_json));
			if(i==0){
				ui.loadAllTextureAtlas(false);
			}
			listCion.add(ui);
		}
		// Diamond rows 0 and 1 are the two pack layouts and rows 2 to 5 share the diamond bar
		// layout; every pass loads all three files but adds only the one for its row.
		for (int i = 0; i < 6; i++) {
			Component diamondBar_pck1 = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_package01_json));
			Component diamondBar_pck2 = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_package02_json));
			Component diamondBar = Component.load(ResourceManager
					.getFile(CocoUIDef.uijson_buydiamondbar_json));
			if(i==0){
				diamondBar_pck1.loadAllTextureAtlas(false);
				listDiamond.add(diamondBar_pck1);
			}else if(i==1){
				diamondBar_pck2.loadAllTextureAtlas(false);
				listDiamond.add(diamondBar_pck2);
			}else{
				if (i == 2) {
					diamondBar.loadAllTextureAtlas(false);
				}
				listDiamond.add(diamondBar);
			}
		}
		System.out.println("cionsize == " + listCion.size());
		System.out.println("diasize == " + listDiamond.size());
		System.out.println("vipsize == " + listVip.size());
	}
	
	@Override
	public boolean initialize() {
		Ad5.resetAll();
		ad5 = Ad5.getAd5(2);
		
		ui.init();
		ui.addUITouchListener(this);
		tempCom_coin = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_coinnum);
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond = (CCLabelAtlas) ui
				.getComponent(UIStr.json_public_name_diamondnum);
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
		
		btnTabCoin = (CCButton) ui.getComponent("bank_button_coin01");
		btnTabDiamond = (CCButton) ui.getComponent("bank_button_diamond01");
		btnTabVip = (CCButton) ui.getComponent("bank_button_vip01");
		imgTabCoin = (CCImageView) ui.getComponent("bank_button_coin02");
		imgTabDiamond = (CCImageView) ui.getComponent("bank_button_diamond02");
		imgTabVip = (CCImageView) ui.getComponent("bank_button_vip02");
		btnVipTeQquan = (CCButton) ui.getComponent("vipinfo");

		initChongzhi();
		for (int i = 0; i < listCion.size(); i++) {
			Component bar = listCion.get(i);
			bar.init();
			bar.addUITouchListener(this);
			// Renaming makes each buy button unique, e.g. row 3 becomes "button_buycoin3", which
			// onUITouchEvent parses back to 3.
			Component button = bar.getComponent(buttonCoinStr);
			button.setName(buttonCoinStr + i);
		}
		for (int i = 0; i < listDiamond.size(); i++) {
			Component bar = listDiamond.get(i);
			bar.init();
			bar.addUITouchListener(this);
			// The two pack rows keep their own button names, which onUITouchEvent matches directly
			// to buy_index 0 and 1.
			if (i == 0) {
				Component button = bar.getComponent("button_buypack01");
			} else if (i == 1) {
				Component button = bar.getComponent("button_buypack02");
			} else {
				Component button = bar.getComponent(buttonDiamondStr);
				System.out.println(button);
				button.setName(buttonDiamondStr + i);
			}
		}
		for (int i = 0; i < listVip.size(); i++) {
			Component bar = listVip.get(i);
			bar.init();
			bar.addUITouchListener(this);
			Component button = bar.getComponent(buttonVipStr);
			button.setName(buttonVipStr + i);
		}
		// Builds the Tuodong for the opening tab only; switching tabs rebuilds it.
		if (selectIndex == 0) {
			initCoin();
		} else if (selectIndex == 1) {
			initDiamond();
		} else if (selectIndex == 2) {
			initVip();
		}
		
		initData();
		setTequanBtnVisible();
		return false;
	}

	/**
	 * Feeds the row heights, scaled by GameConfig.f_zoom, to Tuodong.init with a scaled gap of 20;
	 * resetting tuodongY and tuodongY2 keeps an offset from another tab from carrying over.
	 */
	private void initCoin() {
		int W[] = new int[listCion.size()];
		for (int i = 0; i < listCion.size(); i++) {
			Component bar = listCion.get(i);
			W[i] = (int) (bar.getHeight() * GameConfig.f_zoom);
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), W);
		tuodong.mimiPage = 3;
		tuodongY = 0;
		tuodongY2 = 0;

	}

	/**
	 * Same as initCoin over the six diamond rows, without setting mimiPage.
	 */
	private void initDiamond() {
		int W[] = new int[listDiamond.size()];
		for (int i = 0; i < listDiamond.size(); i++) {
			Component bar = listDiamond.get(i);
			W[i] = (int) (bar.getHeight() * GameConfig.f_zoom);
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), W);
		tuodongY = 0;
		tuodongY2 = 0;
	}

	private void initVip() {
		int W[] = new int[listVip.size()];
		for (int i = 0; i < listVip.size(); i++) {
			Component bar = listVip.get(i);
			W[i] = (int) (bar.getHeight() * GameConfig.f_zoom);
		}
		tuodong = new Tuodong();
		tuodong.init((int) (20 * GameConfig.f_zoom), W);
		tuodongY = 0;
		tuodongY2 = 0;
	}
	
	/**
	 * Fills every row of all three tabs once, whatever tab is open, so switching tabs afterwards
	 * only changes visibility.
	 */
	private void initData(){
		TextureAtlas.AtlasRegion iconcoin = null;
		//coin
		for(int i=0; i<listCion.size(); i++){
			Component coinbar = listCion.get(i);
			
			// 设置icon
			CCImageView imgIcon = (CCImageView) coinbar.getComponent("bankicon01");
			// Both platform branches pick the same regions for rows 0 to 4; non-iOS rows past that
			// build the region name by replacing "01" with "0" plus i + 1.
			if (isIOS) {
				switch (i) {
				case 0:
					iconcoin = ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin03_png);
					break;
				case 1:
					iconcoin=ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin05_png);
					break;
				case 2:
					iconcoin = ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin02_png);
					break;
				case 3:
					iconcoin = ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin01_png);
					break;
				case 4:
					iconcoin = ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin04_png);
					break;
				default:
					break;
				}	
			} else {
				switch (i) {
				case 0:
					iconcoin = ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin03_png);
					break;
				case 1:
					iconcoin=ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin05_png);
					break;
				case 2:
					iconcoin = ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin02_png);
					break;
				case 3:
					iconcoin = ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin01_png);
					break;
				case 4:
					iconcoin = ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin04_png);
					break;
				default:
					iconcoin = ResourceManager.getAtlasRegion(
							CocoUIDef.bank_bankcoin01_png.replace("01", "0" + (i+1)));
					break;
				}	
			}
			imgIcon.setAtlasRegion(iconcoin);
			
			// 设置金币数量
			CCLabelAtlas coinNum = (CCLabelAtlas) coinbar.getComponent("biconum01");
			if(isIOS){
				coinNum.setNumber(String.valueOf(coin_num_ios[i]));
			}else{
				coinNum.setNumber(String.valueOf(coin_num[i]));
			}
			
			//付费金额
			CCButton btnBuy = (CCButton) coinbar.getComponent("button_buycoin");
			float btnBuyX = btnBuy.getX() + btnBuy.getWidth() / 2 + 8
					* GameConfig.f_zoomx;
			CCLabelAtlas rmbNum = (CCLabelAtlas) coinbar.getComponent("rmb_num1g");//价格整数部分
			CCLabelAtlas rmbNum2=  (CCLabelAtlas) coinbar.getComponent("rmb_num2g");//价格小数部分
			if (isIOS) {
				rmbNum.setNumber(String.valueOf(coin_price_ios[i]));
			} else {
				// 499 gives num1 = 4 and num2 = 99 for the integer and fraction labels.
				int num1 = coin_price[i] / 100;
				int num2 = coin_price[i] % 100;
				rmbNum.setNumber(String.valueOf(num1), 1);
				rmbNum2.setNumber(String.valueOf(num2));
			}
			// Row 0 is the free row: its coin icon and buy button are hidden and the "free"
			// button, handled in onUITouchEvent, is shown instead.
			if(i==0){
				coinbar.getComponent("bicon_coin01").setVisible(false);
				coinbar.getComponent("button_buycoin").setVisible(false);
				coinbar.getComponent("free").setVisible(true);
			}
		}
		//diamond
		TextureAtlas.AtlasRegion icondiamond = null;
		for(int i=0; i<listDiamond.size(); i++){
			Component diamondBar = listDiamond.get(i);
			
			// Pack rows 0 and 1 only set their price labels, each pack with its own label names.
			if(i < 2){
				// 礼包价格
				int num1 = dia_price[i] / 100;
				int num2 = dia_price[i] % 100;
				if(i == 0){
					CCLabelAtlas rmb1 = (CCLabelAtlas) diamondBar.getComponent("rmb_num1a");
					CCLabelAtlas rmb2 = (CCLabelAtlas) diamondBar.getComponent("rmb_num1b");
					rmb1.setNumber(String.valueOf(num1));
					rmb2.setNumber(String.valueOf(num2));
				}else if(i == 1){
					CCLabelAtlas rmb1 = (CCLabelAtlas) diamondBar.getComponent("rmb_num2a");
					CCLabelAtlas rmb2 = (CCLabelAtlas) diamondBar.getComponent("rmb_num2b");
					rmb1.setNumber(String.valueOf(num1));
					rmb2.setNumber(String.valueOf(num2));
				}
			}else{
				CCImageView imgIcon = (CCImageView) diamondBar.getComponent("bankicon02");
				if (isIOS) {
					switch (i) {
					case 2:
						icondiamond = ResourceManager.getAtlasRegion(CocoUIDef.bank_bankdiamond02_png);
						break;
					case 3:
						icondiamond = ResourceManager.getAtlasRegion(CocoUIDef.bank_bankdiamond05_png);
						break;
					case 4:
						icondiamond = ResourceManager.getAtlasRegion(CocoUIDef.bank_bankdiamond01_png);
						break;
					case 5:
						icondiamond = ResourceManager.getAtlasRegion(CocoUIDef.bank_bankdiamond03_png);
						break;
					case 6:
						icondiamond = ResourceManager.getAtlasRegion(CocoUIDef.bank_bankdiamond04_png);
						break;
					default:
						break;
					}
				} else {
					// Non-iOS icons: row 2 uses diamond02, row 3 diamond01, and rows 4 and 5
					// replace "02" with "03" and "04".
					if (i == 2) {
						icondiamond = ResourceManager
								.getAtlasRegion(CocoUIDef.bank_bankdiamond02_png);
					} else if (i == 3) {
						icondiamond = ResourceManager
								.getAtlasRegion(CocoUIDef.bank_bankdiamond01_png);
					} else {
						icondiamond = ResourceManager
								.getAtlasRegion(CocoUIDef.bank_bankdiamond02_png.replace("02", "0" + (i - 1)));
					}
				}
				CCImageView imgDouble = (CCImageView) diamondBar // 首充双倍
						.getComponent("double");
				// The first-purchase double badge stays visible only while GameData.firstPays for
				// this row is true.
				if (!GameData.firstPays[i]) {
					imgDouble.setVisible(false);
				} 
				imgIcon.setAtlasRegion(icondiamond);
				
				// 设置钻石数量
				CCLabelAtlas diaNum = (CCLabelAtlas) diamondBar.getComponent("biconum02");
				if(isIOS){
					diaNum.setNumber(String.valueOf(dia_num_ios[i]));
				}else{
					diaNum.setNumber(String.valueOf(dia_num[i]));
				}
				
				//付费金额
				CCButton btnBuy = (CCButton) diamondBar.getComponent("button_buydiamond");
				float btnBuyX = btnBuy.getX() + btnBuy.getWidth() / 2 + 8
						* GameConfig.f_zoomx;
				CCLabelAtlas diaprice = (CCLabelAtlas) diamondBar.getComponent("rmb_num1d");//价格整数部分
				CCLabelAtlas diaprice2 = (CCLabelAtlas) diamondBar.getComponent("rmb_num2d");//价格小数部分
				int num1 = dia_price[i] / 100;
				int num2 = dia_price[i] % 100;
				if (isIOS) {
					diaprice.setNumber(String.valueOf(dia_price_ios[i]));
				} else {
					diaprice.setNumber(String.valueOf(num1), 1);
					diaprice2.setNumber(String.valueOf(num2));
				}
			}
		}
		
		//vip等级
		for(int i=0; i<listVip.size(); i++){
			Component vipbar = listVip.get(i);
			//vip等级
			CCLabelAtlas vip_level = (CCLabelAtlas) vipbar.getComponent("vl01");
			vip_level.setNumber(String.valueOf(vip_levelnum[i]));
			
			//充值金额
			CCLabelAtlas vip_tempNum1 = (CCLabelAtlas) vipbar.getComponent("vrmbnum01");
			vip_tempNum1.setNumber(String.valueOf(vip_temp1[i]),1);
			
			//vip等级
			CCLabelAtlas vip_tempNum2 = (CCLabelAtlas) vipbar.getComponent("vl02");
			vip_tempNum2.setNumber(String.valueOf(vip_levelnum[i]));
			
			//红钻石数量
			CCLabelAtlas vip_diamondNum = (CCLabelAtlas) vipbar.getComponent("vnum01");
			vip_diamondNum.setNumber(String.valueOf(vip_diaNumber[i]));
			
			//礼包道具数量
			CCImageView vip_prop = (CCImageView)  vipbar.getComponent("icon_vip03");
			CCImageView vip_diaSeed = (CCImageView)  vipbar.getComponent("icon_vip02");
			CCImageView vip_getAllready = (CCImageView)  vipbar.getComponent("text_get06");
			CCButton vip_buy = (CCButton)  vipbar.getComponent("button_buyvip");
			vip_buy.setVisible(false);
			vip_getAllready.setVisible(false);
			// A claim button shows once the player's level exceeds the row index and the reward is
			// unclaimed; claimed rows show text_get06 instead. With level 3, rows 0 to 2 qualify.
			int vipLevel = UI_chongzhi.getVipLevel();
			if(vipLevel>i){
				if(GameData.vipGeted[i]){
					vip_buy.setVisible(false);
					vip_getAllready.setVisible(true);
				}else{
					vip_buy.setVisible(true);
					vip_getAllready.setVisible(false);
				}
			}else{
				vip_buy.setVisible(false);
				vip_getAllready.setVisible(false);
			}
			// Rows 0 and 1 swap in their own prop icon and hide the seed icon; from row 2 on, the
			// seed icon and its count vip_diaSeedNumber[i] are shown.
			if(i==0){
				TextureAtlas.AtlasRegion icon_prop = ResourceManager.getAtlasRegion(
						CocoUIDef.bank_trpp_02_png);
				vip_prop.setAtlasRegion(icon_prop);
				vip_diaSeed.setVisible(false);
			}else if(i==1){
				TextureAtlas.AtlasRegion icon_prop = ResourceManager.getAtlasRegion(
						CocoUIDef.bank_trseed_01_png);
				vip_prop.setAtlasRegion(icon_prop);
				vip_diaSeed.setVisible(false);
			}else{
				vip_diaSeed.setVisible(true);
				TextureAtlas.AtlasRegion icon_prop = ResourceManager.getAtlasRegion(
						CocoUIDef.bank_trpp_03_png);
				vip_prop.setAtlasRegion(icon_prop);
				//红钻种子数量
				CCLabelAtlas vip_diaSeedNum = (CCLabelAtlas) vipbar.getComponent("vnum02");
				vip_diaSeedNum.setNumber(String.valueOf(vip_diaSeedNumber[i]));
			}
			//道具数量
			CCLabelAtlas vip_propNum = (CCLabelAtlas) vipbar.getComponent("vnum03");
			vip_propNum.setNumber(String.valueOf(vip_propNumber[i]));
		}
	}
	
	/**
	 * Maps GameData.vipScore to a level by descending thresholds, 0 below 198: a score of 1000
	 * passes 990 but not 1980, giving level 3.
	 */
	public static int getVipLevel() {
		int level = 0;
		int vipNum = GameData.vipScore;
		if (vipNum >= 14850) {
			level = 7;
		} else if (vipNum >= 9900) {
			level = 6;
		} else if (vipNum >= 4980) {
			level = 5;
		} else if (vipNum >= 1980) {
			level = 4;
		} else if (vipNum >= 990) {
			level = 3;
		} else if (vipNum >= 495) {
			level = 2;
		} else if (vipNum >= 198) {
			level = 1;
		}
		return level;
	}
	
	/**
	 * Called only from initialize, for the tab given to the constructor; a selectIndex other than
	 * 0, 1 or 2 selects no tab and hides every row.
	 */
	private void initChongzhi(){
		switch (selectIndex) {
		case COIN:{
			setTabCoinVisible(true);
		}break;
		case DIAMOND:{
			
			setTabDiamondVisible(true);
		}break;
		case VIP:{
			setTabVipVisible(true);
		}break;

		default:
			break;
		}
		// Only the open tab's rows are shown, as the tab buttons leave them.
		setCoinVisible(selectIndex == COIN);
		setDiamondVisible(selectIndex == DIAMOND);
		setVipVisible(selectIndex == VIP);
	}
	
	/**
	 * Each tab is a button and image pair: selecting hides the button and shows the highlight
	 * image.
	 */
	public void setTabCoinVisible(boolean visible) {
		btnTabCoin.setVisible(!visible);
		imgTabCoin.setVisible(visible);
	}
	
	public void setTabDiamondVisible(boolean visible){
		btnTabDiamond.setVisible(!visible);
		imgTabDiamond.setVisible(visible);
	}
	
	public void setTabVipVisible(boolean visible){
		btnTabVip.setVisible(!visible);
		imgTabVip.setVisible(visible);
	}
	public void setCoinVisible(boolean visible){
		for(int i=0;i<listCion.size();i++){
			Component temp = listCion.get(i);
			temp.setVisible(visible);
		}
	}
	public void setDiamondVisible(boolean visible){
		for(int i=0;i<listDiamond.size();i++){
			Component temp = listDiamond.get(i);
			temp.setVisible(visible);
		}
	}
	public void setVipVisible(boolean visible){
		for(int i=0;i<listVip.size();i++){
			Component temp = listVip.get(i);
			temp.setVisible(visible);
		}
	}
	public void setTextVisable(){
		
	}
	public void setButton(){
		
	}
	@Override
	public void paint() {
		ui.paint();
		DrawUtil.batchEnd();
		int spaceBetween = isPad ? 30:10;		// 间隔，phone为10，pad为30
		int temph = 0;
		float clipy;
		boolean clip;
		// The band's bottom is 160 scaled units on a pad and 150 otherwise, but always 150 on the
		// VIP tab.
		if(selectIndex != VIP){
			clipy = isPad ? 160*GameConfig.f_zoomy: 150*GameConfig.f_zoomy;
			clip = DrawUtil.clipBegin(0f, clipy, GameConfig.SW, 560 *GameConfig.f_zoomy - clipy); 
		}else{
			clipy = 150*GameConfig.f_zoomy;
			clip = DrawUtil.clipBegin(0f, clipy, GameConfig.SW, 560 *GameConfig.f_zoomy - clipy);
		}
		// The row count comes from tuodong, which the tab's init method built from the open list.
		for (int i = 0; i < tuodong.jiedian.length; i++) {
			Component bar = null;
			if (selectIndex == COIN) {
				bar = listCion.get(i);
			} else if (selectIndex == DIAMOND) {
				bar = listDiamond.get(i);
			} else if (selectIndex == VIP) {
				bar = listVip.get(i);
			}

			// 松手后回弹到可滚动范围内
			if (tuodongY == -1 && i == 0) {
				// Runs once per frame, on row 0, using row 0's height for every row: with zoom 1,
				// clipy 150, height 100 and spacing 10, five rows give 550 against a 410 band, so
				// tuodongY2 moves 10 units per frame back into 0 to 140; if the rows fit, it snaps
				// to 0.
				float tempallH = (bar.getHeight()+(spaceBetween*GameConfig.f_zoom))*tuodong.jiedian.length;
				if(tempallH>560 *GameConfig.f_zoomy - clipy){
					if(tuodongY2 < 0){
						tuodongY2+=10*GameConfig.f_zoomy;
						if(tuodongY2>0){
							tuodongY2=0;
						}	
					}else if(tuodongY2 > (tempallH - (560 *GameConfig.f_zoomy - clipy))){
						tuodongY2-=10*GameConfig.f_zoomy;
						if(tuodongY2<(tempallH - (560 *GameConfig.f_zoomy - clipy))){
							tuodongY2 = tempallH - (560 *GameConfig.f_zoomy - clipy);
						}
					}
				}else{
					tuodongY2=0;
				}
			}
			
			int tempy;
			// tempy :Y轴 临时变量
			//temph :长度 临时变量
			tempy = (int) (560*GameConfig.f_zoomy - clipy-temph + tuodongY2);
			if(selectIndex != VIP){
				tempy += 50*GameConfig.f_zoom;
			}
			bar.setWorldXY((GameConfig.SW - bar.getWidth()) / 2, tempy);
			bar.paint();

			temph += bar.getHeight()
					+ (spaceBetween * GameConfig.f_zoom);
		}
		// clipEnd runs only when clipBegin reported that it began a clip.
		if(clip){
			DrawUtil.clipEnd();
		}
	}

	@Override
	public void run() {
		ad5.show();
		tuodong.run();
		
		//更新金额
		updateMoney();
		
		//vip列表
		if(selectIndex == VIP){
			updateVip();
		}
		//钻石
		updateDiamondList();
		//金币
		updateGoldList();
		// The switch rebuilds the Tuodong with initDiamond so paint's row count matches the
		// diamond list.
		if(UI_TEQUAN_TO_CHONGZHI){
			initDiamond();
			selectIndex = 1;
			setTabCoinVisible(false);
			setTabDiamondVisible(true);
			setTabVipVisible(false);
			setCoinVisible(false);
			setDiamondVisible(true);
			setVipVisible(false);
			UI_TEQUAN_TO_CHONGZHI = false;
		}
	}
	/**
	 * The VIP privileges button appears only from VIP level 1; it is rechecked right after each
	 * purchase tap, not from the payment callback.
	 */
	public void setTequanBtnVisible(){
		if(UI_chongzhi.getVipLevel()>0){
			btnVipTeQquan.setVisible(true);
		}else{
			btnVipTeQquan.setVisible(false);
		}
	}
	/**
	 * Per-frame badge refresh for diamond rows 2 to 5: once a first purchase clears
	 * GameData.firstPays, the badge is hidden, and nothing here shows it again.
	 */
	private void updateDiamondList(){
		for(int i=0; i<listDiamond.size(); i++){
			if(i < 2){
				
			}else{
				Component diamondBar = listDiamond.get(i);
				CCImageView imgDouble = (CCImageView) diamondBar // 首充双倍
						.getComponent("double");
				if (!GameData.firstPays[i]) {
					imgDouble.setVisible(false);
				}
			}
		}
	}
	/**
	 * Same rule for coin rows, using GameData.firstPays2 and the "double_0" image.
	 */
	private void updateGoldList(){
		for(int i=0; i<listCion.size(); i++){
			Component goldBar = listCion.get(i);
			CCImageView imgDouble = (CCImageView) goldBar // 首充双倍
					.getComponent("double_0");
			if (!GameData.firstPays2[i]) {
				imgDouble.setVisible(false);
			}
		}
	}
	/**
	 * Same rule as initData for the claim buttons, re-run each frame on the VIP tab so a claim or
	 * a level rise shows at once.
	 */
	public void updateVip() {
		for (int i = 0; i < listVip.size(); i++) {
			Component bar = listVip.get(i);
			CCButton btnget = (CCButton)bar.getComponent("button_buyvip");
			CCImageView imgGeted = (CCImageView)bar.getComponent("text_get06");		
			int vipLevel = UI_chongzhi.getVipLevel();
			if(vipLevel>i){
				if(GameData.vipGeted[i]){
					btnget.setVisible(false);
					imgGeted.setVisible(true);
				}else{
					btnget.setVisible(true);
					imgGeted.setVisible(false);
				}
			}else{
				btnget.setVisible(false);
				imgGeted.setVisible(false);
			}
		}
	}
	public void updateMoney(){
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
	}
	public void updateTextGold(){
		
	}
	public void updateTextDiamand(){
		
	}
	public void updateTextVip(){
		
	}
	@Override
	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_gold_ogg);
		ResourceManager.unload(CocoUIDef.cocoUI_bankTexture_atlas);
		
		ui.unLoadAllTextureAtlas();
		listVip.get(0).unLoadAllTextureAtlas();
		listCion.get(0).unLoadAllTextureAtlas();
		listDiamond.get(0).unLoadAllTextureAtlas();
		listDiamond.get(1).unLoadAllTextureAtlas();
		listDiamond.get(2).unLoadAllTextureAtlas();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// 4: 返回键
		if (keyCode == 4) {
			if(!Jiaoxue.instance().isjiaoxue()){
				AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
				GameManager.ChangeModule(null);
				ad5.reset();
			}
			
		} 
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		ad5.reset();
		ui.onTouchEvent(event);
		if (selectIndex == COIN) {
			for (int i = 0; i < listCion.size(); i++) {
				Component bar = listCion.get(i);
				bar.onTouchEvent(event);
			}
		} else if (selectIndex == DIAMOND) {
			for (int i = 0; i < listDiamond.size(); i++) {
				Component bar = listDiamond.get(i);
				bar.onTouchEvent(event);
			}
		} else if (selectIndex == VIP) {
			for (int i = 0; i < listVip.size(); i++) {
				Component bar = listVip.get(i);
				bar.onTouchEvent(event);
			}
		}

		// 0: 按下, 1: 抬起, 2: 移动
		if (event.getPointerCount() == 0) {
			if (event.getAction() == 0) {
				tuodongY = (int) event.getY();
			} else if (event.getAction() == 1) {
				tuodongY = -1;
			} else if (event.getAction() == 2) {
				// A move adds the Y change since the last event to the offset: moving from 300 to
				// 320 adds 20.
				tuodongY2 += event.getY() - tuodongY;
				tuodongY = (int) event.getY();
			}
		}
		
	}
	
	@Override
	public void onUITouchEvent(Component ui, MotionEvent event) {
		if (event.isUiACTION_UP(ui,
				UIStr.json_bank_bank_button_back)) {
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			GameManager.ChangeModule(null);
		}else if(event.isUiACTION_UP(ui, "bank_button_coin01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			selectIndex = COIN;
			initCoin();
			setTabCoinVisible(true);
			setTabDiamondVisible(false);
			setTabVipVisible(false);
			setCoinVisible(true);
			setDiamondVisible(false);
			setVipVisible(false);
		}else if(event.isUiACTION_UP(ui,	"bank_button_diamond01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			initDiamond();
			selectIndex = DIAMOND;
			setTabCoinVisible(false);
			setTabDiamondVisible(true);
			setTabVipVisible(false);
			setCoinVisible(false);
			setDiamondVisible(true);
			setVipVisible(false);
		}else if (event.isUiACTION_UP(ui, "bank_button_vip01")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			selectIndex = VIP;
			initVip();
			setTabCoinVisible(false);
			setTabDiamondVisible(false);
			setTabVipVisible(true);
			setCoinVisible(false);
			setDiamondVisible(false);
			setVipVisible(true);
		}else if (event.startWithUiACTION_UP(ui, buttonCoinStr)) {
			System.out.println("购买金币");
			// The index is the suffix added in initialize: "button_buycoin2" gives 2.
			int index = Integer.parseInt(ui.getName().substring(buttonCoinStr.length()));
			buy_index=index;
			payForCoin();
			setTequanBtnVisible();
			System.out.println(index);
		}else if (event.startWithUiACTION_UP(ui, buttonVipStr)) {
			System.out.println("VIP礼包");
			AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
			int index = Integer.parseInt(ui.getName().substring(buttonVipStr.length()));
			System.out.println(index);
			this.getVipAward(index);
		}else if (event.startWithUiACTION_UP(ui, buttonDiamondStr)) {
			System.out.println("购买钻石");
			int index = Integer.parseInt(ui.getName().substring(buttonDiamondStr.length()));
			buy_index=index;
			payForDiamond();
			setTequanBtnVisible();
			System.out.println(index);
		}else if (event.isUiACTION_UP(ui, "button_buypack01")) {
			System.out.println("礼包1");
			buy_index=0;
			payForDiamond();
			setTequanBtnVisible();
			
		}else if (event.startWithUiACTION_UP(ui, "button_buypack02")) {
			System.out.println("礼包2");
			buy_index=1;
			payForDiamond();
			setTequanBtnVisible();
		}else if (event.isUiACTION_UP(ui, "vipinfo")) {
			System.out.println("vip特权");
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_tequaninfo());
		}else if (event.isUiACTION_UP(ui, "vipinfo_0")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			GameManager.forbidModule(new UI_Tip());
		}else if (event.isUiACTION_UP(ui, "free")) {
			AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
			// The free row charges nothing: on success the platform's value string is parsed with
			// Integer.valueOf and added as coins.
			Platform.platform.jifenqiang(new PlatformJifenListener() {
				@Override
				public void notify(boolean success,
						String value) {
					if(success){
						GameData.addmoney(Integer.valueOf(value));
					}
				}
			});
		}
	}
	/**
	 * Dispatches row index 0 to 6 to getAward1 to getAward7, then reports the Get_VIP_Gift event
	 * with name set to index + 1, whether or not the switch matched.
	 */
	public void getVipAward(int index){
		switch (index) {
		case 0:
		{
			getAward1();
		}
			break;
		case 1: {
			getAward2();
		}
			break;
		case 2: {
			getAward3();

		}
			break;
		case 3: {
			getAward4();

		}
			break;
		case 4: {
			getAward5();

		}
			break;
		case 5: {
			getAward6();

		}
			break;
		case 6: {
			getAward7();

		}
			break;
		default:
			break;
		}
		String eventName = "Get_VIP_Gift";
		// Event参数名
		String vipLevelData[] = {"name=" + (index+1)};
		// Event参数
		Platform.platform.collectUserData(eventName, vipLevelData);//获得的VIP礼包统计
	}

	/**
	 * Each getAward method grants its vip array's gems and items, sets the matching vipGeted entry
	 * so the row shows as claimed, and saves.
	 */
	public void getAward6() {
		GameData.addgem(vip6[0][1], false);
		GameData.addItem(vip6[1][0], vip6[1][1], false);
		GameData.addItem(vip6[2][0], vip6[2][1], false);
		GameData.vipGeted[5] = true;
		GameData.getInstance().save();
	}

	public void getAward7() {
		GameData.addgem(vip7[0][1], false);
		GameData.addItem(vip7[1][0], vip7[1][1], false);
		GameData.addItem(vip7[2][0], vip7[2][1], false);
		GameData.vipGeted[6] = true;
		GameData.getInstance().save();
	}

	public void getAward1() {
		GameData.addgem(vip1[0][1], false);
		GameData.addItem(vip1[1][0], vip1[1][1], false);
		GameData.vipGeted[0] = true;
		GameData.getInstance().save();
	}

	public void getAward2() {
		GameData.addgem(vip2[0][1], false);
		GameData.addItem(vip2[1][0], vip2[1][1], false);
		GameData.vipGeted[1] = true;
		GameData.getInstance().save();
	}

	public void getAward3() {
		GameData.addgem(vip3[0][1], false);
		GameData.addItem(vip3[1][0], vip3[1][1], false);
		GameData.addItem(vip3[2][0], vip3[2][1], false);
		GameData.vipGeted[2] = true;
		GameData.getInstance().save();
	}

	public void getAward4() {
		GameData.addgem(vip4[0][1], false);
		GameData.addItem(vip4[1][0], vip4[1][1], false);
		GameData.addItem(vip4[2][0], vip4[2][1], false);
		GameData.vipGeted[3] = true;
		GameData.getInstance().save();
	}

	public void getAward5() {
		GameData.addgem(vip5[0][1], false);
		GameData.addItem(vip5[1][0], vip5[1][1], false);
		GameData.addItem(vip5[2][0], vip5[2][1], false);
		GameData.vipGeted[4] = true;
		GameData.getInstance().save();
	}

	/**
	 * Needs buy_index of at least 1, as row 0 has no buy button. With buy_index 3 it pays with
	 * GOLDPAYINDEX[2] = 3, and on success adds 499 VIP score and 360000 coins, or 720000 the first
	 * time while clearing firstPays2[3].
	 */
	public void payForCoin() {//金币充值
		AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
		AudioUtil.PlaySound(AudioDef.Sound_click_ogg);
		// 第0项为免费项，计费点从第1项开始
		final int buyID = GOLDPAYINDEX[buy_index - 1];
		Platform.platform.pay(buyID,
				PayID.getOrderID(), new PaymentListener() {
					@Override
					public void payNotify(boolean successful,
							String order) {
						if (successful) {
							// The callback reads buy_index when it runs, while buyID was fixed
							// when pay was called.
							if (isIOS) {
								// vip数据
								GameData.addvipScore(coin_price_ios[buy_index] * 10);
								// 游戏数据
								GameData.addmoney(coin_num_ios[buy_index]);
								GameData.getInstance()
										.platformIAP(
												GOLDPAYINDEX_IOS[buy_index]);
							} else {
								// vip数据
								GameData.addvipScore(rmbtomoney[buy_index]);
								// 游戏数据，首充双倍
								if(!GameData.firstPays2[buy_index]){
									GameData.addmoney(money[buy_index]);
								}else{
									GameData.firstPays2[buy_index] = false;
									GameData.addmoney(money[buy_index]*2);
								}
								GameData.getInstance().platformIAP(buyID);
							}
						}
					}
				});
	}

	/**
	 * Diamond rows map straight to pay IDs: buy_index 2 pays with GEMPAYINDEX[2] = 7, adds
	 * rmbtodiamond[2] = 99 VIP score, then getBuying credits the gems and platformIAP reports the
	 * ID.
	 */
	public void payForDiamond() {//钻石充值
		AudioUtil.PlaySound(AudioDef.Sound_gold_ogg);
		final int buyID = isIOS ? GEMPAYINDEX_IOS[buy_index]:GEMPAYINDEX[buy_index];
		Platform.platform.pay(buyID,
				PayID.getOrderID(), new PaymentListener() {
					@Override
					public void payNotify(boolean successful,
							String order) {
						if (successful) {
							if (isIOS) {
								GameData.addvipScore(dia_price_ios[buy_index] * 10);
								// 游戏数据
								
								getBuying(buyID,buy_index);
								GameData.getInstance().platformIAP(buyID);
							} else {
								GameData.addvipScore(rmbtodiamond[buy_index]);
								// 游戏数据
								
								getBuying(buyID,buy_index);
								GameData.getInstance().platformIAP(buyID);
							}
						}
					}
				});
	}
	
	/**
	 * Pack IDs 14/29 and 15/30 add diamond[buy_index] plus the GIFT_1_ITEM or GIFT_2_ITEM items;
	 * any other ID adds the row's gems, doubled once per row while its first-purchase flag is set.
	 * Example: buy_index 3 with firstPays[3] true adds 2400 and clears the flag, later purchases
	 * add 1200.
	 */
	protected void getBuying(int buyID,int buy_index) {
		switch (buyID) {
		case 14:
		case 29:
			GameData.addgem(diamond[buy_index]);
			for (int i = 0; i < GIFT_1_ITEM.length; i++) {
				GameData.addItem(GIFT_1_ITEM[i][0], GIFT_1_ITEM[i][1]);
			}
			break;
		case 15:
		case 30:
			GameData.addgem(diamond[buy_index]);
			for (int i = 0; i < GIFT_2_ITEM.length; i++) {
				GameData.addItem(GIFT_2_ITEM[i][0], GIFT_2_ITEM[i][1]);
			}
			break;
		default:

			if (isIOS) {
				if(GameData.firstPays[buy_index]){
					GameData.addgem(dia_num_ios[buy_index]*2);
					GameData.firstPays[buy_index] = false;
				}else{
					GameData.addgem(dia_num_ios[buy_index]);
				}
			} else {
				if(GameData.firstPays[buy_index]){
					GameData.addgem(diamond[buy_index]*2);
					GameData.firstPays[buy_index] = false;
				}else{
					GameData.addgem(diamond[buy_index]);
				}
				
			}
			break;
		}
	}
}
