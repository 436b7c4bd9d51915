/*
 * Holds the in-app purchase catalogue as constants: each product has an int pay id, a display name
 * and a price label. No code here links them; callers pair them by matching suffix, for example
 * PAYID_BUYGOLD_10 with PAYNAME_BUYGOLD_10 and PAY_PRICE_BUYGOLD_10. Prices are display text only,
 * in yuan or in US dollars, and are never parsed. Two numbering schemes share the id space, so an
 * id only means something together with the scheme it was taken from.
 */
package com.fentera.game.iap;

/**
 * Every member is a primitive or String compile-time constant, so the compiler inlines the values
 * into calling classes, which must be recompiled after any value changes.
 */
public class iapConfig {

	/**
	 * The yuan-priced ids, including those declared further down, use each number from 0 to 41
	 * exactly once: gold 0-3, gems 4-8, then 9-18 for the other products, iOS gold 19-23, iOS gems
	 * 24-28, and 29-41 for the rest.
	 */
	public final static int PAYID_BUYGOLD_10 = 0;
	public final static int PAYID_BUYGOLD_5 = 1;
	public final static int PAYID_BUYGOLD_2 = 2;
	public final static int PAYID_BUYGOLD_20 = 3;
	public final static int PAYID_BUYGEM_10 = 4;
	public final static int PAYID_VALUE_PACK = 5;
	public final static int PAYID_LUXURY_GIFT = 6;

	public final static int PAYID_ALLGROWNUP = 9;// 一键成熟
	public final static int PAYID_OPENSECONDWORLD = 10;// 开启第二场景
	public final static int PAYID_BEGINNER_PACK = 11;
	public final static int PAYID_MECH_DINO = 12;// 机械恐龙
	public final static int PAYID_OPEN_SCENE = 13;// 开启场景
	public final static int PAYID_UPGRADE_MAX_SLING = 14;// 弹弓升到最高级
	public final static int PAYID_LEVEL_50 = 15;// 直接等级升到50级
	public final static int PAYID_HARVEST_ALL = 16;
	public final static int PAYID_UPGRADE_MAX_DEFENSE = 17;
	public final static int PAYID_REVIVE_NOW = 18;

	/**
	 * These gem ids are not in price order: 2元 is 5, 15元 is 6, 20元 is 7 and 5元 is 8. Sorting by id
	 * therefore does not sort by price.
	 */
	public final static int PAYID_BUYGEM_5 = 8;
	public final static int PAYID_BUYGEM_15 = 6;
	public final static int PAYID_BUYGEM_20 = 7;
	public final static int PAYID_BUYGEM_2 = 5;
	
	/**
	 * The iOS gem ids 24-28 come after the iOS gold ids 19-23 even though they are declared first.
	 * Each suffix matches its yuan price label.
	 */
	public final static int PAYID_BUYGEM_6_IOS = 24;
	public final static int PAYID_BUYGEM_12_IOS = 25;
	public final static int PAYID_BUYGEM_30_IOS = 26;
	public final static int PAYID_BUYGEM_128_IOS = 27;
	public final static int PAYID_BUYGEM_588_IOS = 28;
	public final static int PAYID_BUYGOLD_6_IOS = 19;
	public final static int PAYID_BUYGOLD_12_IOS = 20;
	public final static int PAYID_BUYGOLD_30_IOS = 21;
	public final static int PAYID_BUYGOLD_128_IOS = 22;
	public final static int PAYID_BUYGOLD_588_IOS = 23;


	//开启第二场景4元
	public final static String PAY_PRICE_OPENSECONDWORLD = "4元";
	public final static String PAYNAME_OPENSECONDWORLD = "开启第二场景";
	
	/**
	 * In the iOS gold rows each yuan buys 10000 coins (6元 → 60000, 588元 → 5880000). The other rows
	 * use different rates, for example 2元 → 20000 but 20元 → 258000.
	 */
	public final static String PAYNAME_BUYGOLD_10 = "130000金币";
	public final static String PAY_PRICE_BUYGOLD_10 = "10元";
	public final static String PAYNAME_BUYGOLD_5 = "60000金币";
	public final static String PAY_PRICE_BUYGOLD_5 = "5元";
	public final static String PAYNAME_BUYGOLD_2 = "20000金币";
	public final static String PAY_PRICE_BUYGOLD_2 = "2元";
	public final static String PAYNAME_BUYGOLD_20 = "258000金币";
	public final static String PAY_PRICE_BUYGOLD_20 = "20元";
	/**
	 * This name is the same text as PAYNAME_BUYGOLD_5 but has a different price, so code that
	 * shows only the name cannot tell the two products apart.
	 */
	public final static String PAYNAME_BUYGOLD_6_IOS = "60000金币";
	public final static String PAY_PRICE_BUYGOLD_6_IOS = "6元";
	public final static String PAYNAME_BUYGOLD_12_IOS = "120000金币";
	public final static String PAY_PRICE_BUYGOLD_12_IOS = "12元";
	public final static String PAYNAME_BUYGOLD_30_IOS = "300000金币";
	public final static String PAY_PRICE_BUYGOLD_30_IOS = "30元";
	public final static String PAYNAME_BUYGOLD_128_IOS = "1280000金币";
	public final static String PAY_PRICE_BUYGOLD_128_IOS = "128元";
	public final static String PAYNAME_BUYGOLD_588_IOS = "5880000金币";
	public final static String PAY_PRICE_BUYGOLD_588_IOS = "588元";
	

	public final static String PAYNAME_BUYGEM_10 = "1200宝石";
	public final static String PAY_PRICE_BUYGEM_10 = "10元";
	public final static String PAYNAME_BUYGEM_5 = "500宝石";
	public final static String PAY_PRICE_BUYGEM_5 = "5元";
	public final static String PAYNAME_BUYGEM_2 = "200宝石";
	public final static String PAY_PRICE_BUYGEM_2 = "2元";
	public final static String PAYNAME_BUYGEM_15 = "1888宝石";// 15
	public final static String PAY_PRICE_BUYGEM_15 = "15元";// 15
	public final static String PAYNAME_BUYGEM_20 = "2586宝石";// 20
	public final static String PAY_PRICE_BUYGEM_20 = "20元";// 20
	public final static String PAYNAME_BUYGEM_6_IOS = "600宝石";
	public final static String PAY_PRICE_BUYGEM_6_IOS = "6元";
	public final static String PAYNAME_BUYGEM_12_IOS = "1260宝石";
	public final static String PAY_PRICE_BUYGEM_12_IOS = "12元";
	public final static String PAYNAME_BUYGEM_30_IOS = "3200宝石";
	public final static String PAY_PRICE_BUYGEM_30_IOS = "30元";
	public final static String PAYNAME_BUYGEM_128_IOS = "15000宝石";
	public final static String PAY_PRICE_BUYGEM_128_IOS = "128元";
	public final static String PAYNAME_BUYGEM_588_IOS = "68000宝石";
	public final static String PAY_PRICE_BUYGEM_588_IOS = "588元";
	
	
	/**
	 * Id 38 belongs to the yuan numbering. This name already contains the price, and it uses the
	 * PAY_NAME_ prefix instead of PAYNAME_, so a search for PAYNAME_ will not find it.
	 */
	public final static int PAYID_WALLMAX = 38;
	public final static String PAY_NAME_WALLMAX="栅栏一键满级15元";
	public final static String PAY_PRICE_WALLMAX="15元";

	/**
	 * The dollar-priced products form a second numbering that uses each id from 1 to 18 once:
	 * coins 1-4, VALUE_PACK 5, LUXURY_GIFT 6, gems 7-10, then BEGINNER_PACK 11 through REVIVE_NOW
	 * 18. Every one of these ids is also used by a yuan product.
	 */
	public final static String PAYNAME_VALUE_PACK = "Value pack";
	public final static String PAY_PRICE_VALUE_PACK = "$1.99";

	public final static String PAYNAME_LUXURY_GIFT = "Luxury Gift";
	public final static String PAY_PRICE_LUXURY_GIFT = "$4.99";

	public final static String PAYNAME_BEGINNER_PACK = "Beginner Pack";
	public static final String PAY_PRICE_BEGINNER_PACK = "$0.99";

	public final static String PAYNAME_MECH_DINO = "Buy Mech dino";
	public final static String PAY_PRICE_MECH_DINO = "$0.99";

	public final static String PAYNAME_OPEN_SCENE = "Open Next Scene";
	public final static String PAY_PRICE_OPEN_SCENE = "$1.99";

	public final static String PAYNAME_UPGRADE_MAX_SLING = "Upgrade to Max(Barrier/Slingshot)";
	public final static String PAY_PRICE_UPGRADE_MAX_SLING = "$1.99";

	public final static String PAYNAME_LEVEL_50 = "Lvl.Up to 50";
	public final static String PAY_PRICE_LEVEL_50 = "$2.99";

	public final static String PAYNAME_HARVEST_ALL = "Harvest All";
	public final static String PAY_PRICE_HARVEST_ALL = "$2.99";

	public final static String PAYNAME_UPGRADE_MAX_DEFENSE = "Upgrade to Max(Defense tower)";
	public final static String PAY_PRICE_UPGRADE_MAX_DEFENSE = "$4.99";

	public final static String PAYNAME_REVIVE_NOW = "Revive Now";
	public final static String PAY_PRICE_REVIVE_NOW = "$0.99";

	// ==============付费id================
	public final static int PAYID_60000_COIN = 1;
	/**
	 * These coin ids 1-4 are the same numbers as the yuan BUYGOLD and BUYGEM_10 ids.
	 */
	public final static int PAYID_130000_COIN = 2;
	public final static int PAYID_360000_COIN = 3;
	public final static int PAYID_900000_COIN = 4;
	public final static String PAYNAME_60000_COIN = "60000 coin";
	public final static String PAYNAME_130000_COIN = "130000 coin";
	public final static String PAYNAME_360000_COIN = "360000 coin";
	public final static String PAYNAME_900000_COIN = "900000 coin";
	public final static String PAY_PRICE_60000_COIN = "$0.99";
	public final static String PAY_PRICE_130000_COIN = "$1.99";
	public final static String PAY_PRICE_360000_COIN = "$4.99";
	public final static String PAY_PRICE_900000_COIN = "$9.99";

	/**
	 * Gem ids 7-10 fill the gap between LUXURY_GIFT (6) and BEGINNER_PACK (11) in the dollar
	 * numbering.
	 */
	public final static int PAYID_600_GEM = 7;
	public final static int PAYID_1200_GEM = 8;
	public final static int PAYID_3000_GEM = 9;
	public final static int PAYID_9000_GEM = 10;
	public final static String PAYNAME_600_GEM = "600 gem";
	public final static String PAYNAME_1200_GEM = "1200 gem";
	public final static String PAYNAME_3000_GEM = "3000 gem";
	public final static String PAYNAME_9000_GEM = "9000 gem";
	public final static String PAY_PRICE_600_GEM = "$0.99";
	public final static String PAY_PRICE_1200_GEM = "$1.99";
	public final static String PAY_PRICE_3000_GEM = "$4.99";
	public final static String PAY_PRICE_9000_GEM = "$9.99";

	/**
	 * These offers give the same gem counts as regular packs for less money: 1888 gems cost 10元
	 * instead of 15元, and 2586 gems cost 12元 instead of 20元. On iOS, 1260 gems cost 6元 instead of
	 * 12元, and 3200 gems cost 18元 instead of 30元.
	 */
	public final static int PAYID_TIMECUTOFF10 = 16;
	public final static int PAYID_TIMECUTOFF12 = 17;
	public final static int PAYID_ALLGROWNUP_IOS = 31;
	public final static int PAYID_TIMECUTOFF6_IOS = 33;
	public final static int PAYID_TIMECUTOFF18_IOS = 34;
	
	public static final String PAYNAME_TIMECUTOFF10 = "限时打折 1888宝石";
	public static final String PAY_PRICE_TIMECUTOFF10 = "10元";
	public static final String PAYNAME_TIMECUTOFF12 = "限时打折 2586宝石";
	public static final String PAY_PRICE_TIMECUTOFF12 = "12元";
	public static final String PAYNAME_TIMECUTOFF6_IOS = "限时打折 1260宝石";
	public static final String PAY_PRICE_TIMECUTOFF6_IOS = "6元";
	public static final String PAYNAME_TIMECUTOFF18_IOS = "限时打折 3200宝石";
	public static final String PAY_PRICE_TIMECUTOFF18_IOS = "18元";
	
	/**
	 * The Android and iOS versions have the same name and differ only in price, 10元 against 18元,
	 * and in id, 9 against 31.
	 */
	public static final String PAYNAME_ALLGROWNUP = "一键成熟";
	public static final String PAY_PRICE_ALLGROWNUP = "10元";
    public static final String PAYNAME_ALLGROWNUP_IOS = "一键成熟";
    public static final String PAY_PRICE_ALLGROWNUP_IOS = "18元";

	/**
	 * The iOS gifts below reuse these two names at 12元 and 30元, so only the id and the price tell
	 * the platforms apart.
	 */
	public final static String PAYNAME_GIFT_1 = "缤纷钻石礼包";
	public final static String PAY_PRICE_GIFT_1 = "10元";
	public final static String PAYNAME_GIFT_2 = "至尊钻石礼包";
	public final static String PAY_PRICE_GIFT_2 = "20元";

	public final static String PAYNAME_GIFT_3_IOS = "缤纷钻石礼包";
	public final static String PAY_PRICE_GIFT_3_IOS = "12元";
	public final static String PAYNAME_GIFT_4_IOS = "至尊钻石礼包";
	public final static String PAY_PRICE_GIFT_4_IOS = "30元";

	public final static int PAYID_GIFT_1 = 14;
	public final static int PAYID_GIFT_2 = 15;
	public final static int PAYID_GIFT_3_IOS = 29;
	public final static int PAYID_GIFT_4_IOS = 30;

	// 补签
	public final static String PAYNAME_BUQIAN_1 = "当月首次补签";
	/**
	 * These are three price tiers of 0.1元, 1元 and 2元. Their names tell apart the first use in a
	 * month, the second use, and the third or later use. The caller must choose the tier, because
	 * nothing here counts uses.
	 */
	public final static String PAY_PRICE_BUQIAN_1 = "0.1元";
	public final static String PAYNAME_BUQIAN_2 = "当月第二次补签";
	public final static String PAY_PRICE_BUQIAN_2 = "1元";
	public final static String PAYNAME_BUQIAN_3 = "当月三次以上补签";
	public final static String PAY_PRICE_BUQIAN_3 = "2元";

	//魂石单抽
	public final static int PAYID_BYONESTONE=39;
	/**
	 * Like WALLMAX, the name here already includes its price.
	 */
	public final static String PAY_NAME_BYONESTONE="单抽魂石2元";
	public final static String PAY_PRICE_BYONESTONE="2元";
	
	//魂石10连抽
	public final static int PAYID_BYTENSTONE=40;
	public final static String PAY_NAME_BYTENSTONE="魂石10连抽15元";
	public final static String PAY_PRICE_BYTENSTONE="15元";
	
	//弹弓一键满级
	public final static int PAYID_DANGONGMAX=37;
	public final static String PAY_NAME_DANGONGMAX="弹弓一键满级15元";
	public final static String PAY_PRICE_DANGONGMAX="15元";
	/**
	 * These ids (11-13) belong to the PAYNAME_BUQIAN and PAY_PRICE_BUQIAN strings declared further
	 * up.
	 */
	public final static int PAYID_BUQIAN_1 = 11;
	public final static int PAYID_BUQIAN_2 = 12;
	public final static int PAYID_BUQIAN_3 = 13;
	
	//防御塔一键满级
	public final static int PAYID_TOWERMAX=36;
	public final static String PAY_NAME_TOWERMAX="防御塔一键满级20元";
	public final static String PAY_PRICE_TOWERMAX="20元";
	
	/**
	 * Ids 35-38 are the four instant max-level products, in the order VEGMAX, TOWERMAX,
	 * DANGONGMAX, WALLMAX.
	 */
	public final static int PAYID_VEGMAX=35;
	public final static String PAY_NAME_VEGMAX="蔬菜一键满级10元";
	public final static String PAY_PRICE_VEGMAX="10元";
	

	//游戏内复活
	public final static int PAYID_FUHUO=41;
	public final static String PAY_NAME_FUHUO="游戏立即复活并召唤一只伪装恐龙2元";
	public final static String PAY_PRICE_FUHUO="2元";
	//恐龙充值
	public final static int PAY_ID_5_DRAGON=18;
	public final static String PAY_NAME_5_DRAGON="购买伪装恐龙5个";
	public final static String PAY_PRICE_5_DRAGON="2元";
	
	/**
	 * Id 32 fills the gap between ALLGROWNUP_IOS (31) and the iOS time-limited offers (33, 34).
	 */
	public final static int PAY_ID_6_DRAGON_IOS=32;
	public final static String PAY_NAME_6_DRAGON_IOS="购买伪装恐龙6个";
	public final static String PAY_PRICE_6_DRAGON_IOS="6元";
	
	
	

}
