/*
 * Turns game events into Flurry analytics events. collectTG takes an event name and a string
 * array, picks a handler by exact name match and passes it value[0], while the other public
 * methods are called directly. Most handlers skip a fixed key= prefix by its length and put the
 * rest into a fresh one-entry map. Some first parse that rest as an index into one of the static
 * lookup arrays. The map then goes to FlurryAgent.logEvent, and the methods only read the static
 * arrays.
 */
package com.cyvabex.totaltomatostrike.technology;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryAG {
	static final int IAP_IOS_OFFSET = 19;
	
	/**
	 * Purchase names indexed by the number after IAP= in purchaseMadeIAP; it has 19 entries, so
	 * valid indexes are 0 to 18, e.g. IAP=4 gives Gem_1200.
	 */
	static String[] smsname = { "Coin_130000", "Coin_60000", "Coin_20000",
			"Coin_258000", "Gem_1200", "Gem_200", "Gem_1888", "Gem_2586",
			"Gem_500", "Flash_Ripe", "Start_Second_Scene",
			"Monthly_First_Back_dated", "Monthly_Second_Back_dated",
			"Monthly_More_Three_Back_dated", "Value_Pack_1.99",
			"Luxury_Gift_4.99", "Time_Limited_Discount_Gem_1888",
			"Time_Limited_Discount_Gem_2586","Buy_Fake_Dinosour_Eggs_5" };


	/**
	 * Index 0 is an empty string and indexes 1 to 8 hold VIP1 to VIP8, so name=N in
	 * giftRecieved(String) maps straight to VIPN.
	 */
	static  String[] giftRecieved={"","VIP1",
		 "VIP2",
		 "VIP3",
		 "VIP4",
		 "VIP5",
		 "VIP6",
		 "VIP7",
		"VIP8"};
	/**
	 * Minute ranges for timeSaver(String); index 0 is empty and 1 to 11 are ranges, e.g. time=2
	 * gives 5~15mins.
	 */
	static  String[] timeSaver={"","0~5mins",
			 "5~15mins",
			 "15mins~30mins",
			 "30mins~60mins",
			 "60mins~120mins",
			 "120mins~240mins",
			 "240mins~420mins",
			 "420mins~660mins",
			 "660mins~960mins",
			 "960mins~1320mins",
			"1320mins~1760mins"};
			
	/**
	 * Daily task names for missionComplete; indexes 0 to 5 are tasks and 6 is an empty string,
	 * e.g. mission=3 gives Kill_100_Monsters.
	 */
	static  String[] Complete={"Complete_Any_5_Stages",
			 "Update_Veggies_3_times",
			 "Explore_Lucky_Tree_Twice",
			 "Kill_100_Monsters",
			 "Use_Props_3_Times",
			 "Plant_Veggies_1_Time",
			""};


	 /**
	  * Dispatches on exact, case-sensitive equality of eventname, which must be non-null since
	  * equals is called on it; a name with no branch only prints the name. Every branch except
	  * treeCleaner, treeRefresh and openTreasureBox reads value[0], so value must hold at least
	  * one element for those.
	  */
	 public static void collectTG(String eventname, String[] value) {
		System.out.println(">>>eventName = "+eventname);
		// This test stands outside the else-if chain below, so the chain is still evaluated after
		// it; no later branch matches the same name, so one handler runs.
		if (eventname.equals("purchaseMadeIAP")) {
			System.out.println(">>>购买计费点purchaseMadeIAP");
			System.out.println("购买计费点="+value[0]);
			purchaseMadeIAP(value[0]);
		}
		if (eventname.equals("purchaseMadeIAPWhere")) {
			System.out.println(">>>购买计费点purchaseMadeIAPWhere");
			System.out.println("第一次购买计费点成功="+value[0]);
			purchaseMadeIAPWhere(value[0]);
		} else if (eventname.equals("purchaseMadeShop")) {
			System.out.println("购买道具="+value[0]);
			purchaseMadeShop(value[0]);
		} else if (eventname.equals("levelStart")) {
			System.out.println("关卡开始="+value[0]);
			levelStart(value[0]);
		} else if (eventname.equals("levelComplete")) {
			System.out.println("关卡成功="+value[0]);
			levelComplete(value[0]);
		} else if (eventname.equals("levelFail")) {
			System.out.println("关卡失败="+value[0]);
			levelFail(value[0]);
		} 
		else if (eventname.equals("uniqueLevelPlayer")) {
			System.out.println("关卡失败="+value[0]);
			uniqueLevelPlayer(value[0]);
		}else if (eventname.equals("propUsed")) {
			System.out.println("使用道具="+value[0]);
			propUsed(value[0]);
		}else if (eventname.equals("giftRecieved")) {
			System.out.println("领取VIP礼包="+value[0]);
			giftRecieved(value[0]);
		}else if (eventname.equals("timeSaver")) {
			System.out.println("使用宝石加速剩余时间参数="+value[0]);
			timeSaver(value[0]);
		}else if (eventname.equals("skillLocked")) {
			System.out.println("刷新蔬菜技能="+value[0]);
			skillLocked(value[0]);
		}else if (eventname.equals("skillRefresh")) {
			System.out.println("刷新蔬菜技能时宝石消耗="+value[0]);
			skillRefresh(value[0]);
		}else if(eventname.equals("treeCleaner")){
			System.out.println("使用树清扫功能=");
			treeCleaner();
		}else if(eventname.equals("treeRefresh")){
			System.out.println("刷新树上面的财宝=");
			treeRefresh();
		}else if(eventname.equals("openTreasureBox")){
			System.out.println("开启宝箱=");
			openTreasureBox();
		}else if(eventname.equals("plantVeggie")){
			System.out.println("玩家种植蔬菜="+value[0]);
			plantVeggie(value[0]);
		}else if(eventname.equals("LBused")){
			System.out.println("携带萝卜="+value[0]);
			LBused(value[0]);
		}else if(eventname.equals("YCused")){
			System.out.println("携带洋葱="+value[0]);
			YCused(value[0]);
		}else if(eventname.equals("MGused")){
			System.out.println("携带蘑菇="+value[0]);
			MGused(value[0]);
		}else if(eventname.equals("TDused")){
			System.out.println("携带土豆="+value[0]);
			TDused(value[0]);
		}else if(eventname.equals("HCused")){
			System.out.println("携带花菜="+value[0]);
			HCused(value[0]);
		}else if(eventname.equals("WDused")){
			System.out.println("携带豌豆="+value[0]);
			WDused(value[0]);
		}else if(eventname.equals("LJused")){
			System.out.println("携带辣椒="+value[0]);
			LJused(value[0]);
		}else if(eventname.equals("veggieUpgrade")){
			System.out.println("升级蔬菜="+value[0]);
			veggieUpgrade(value[0]);
		}else if(eventname.equals("fastUpgrade")){
			System.out.println("使用极速升级="+value[0]);
			fastUpgrade(value[0]);
		}else if(eventname.equals("starWining")){
			System.out.println("第一次打完40关="+value[0]);
			starWining(value[0]);
		}else if(eventname.equals("missionComplete")){
			System.out.println("完成每日任务="+value[0]);
			missionComplete(value[0]);
		}else if(eventname.equals("remark")){
			System.out.println("补签每日登陆="+value[0]);
			remark(value[0]);
		}else if(eventname.equals("宝石消耗")){
			// The amount is parsed here for printing before costgems runs, so a non-numeric cost
			// throws NumberFormatException before any event is logged; e.g. cost=120 prints 120.
			System.out.println("宝石消耗="+Integer.parseInt(value[0].substring("cost=".length(),value[0].length())));
			costgems(value[0]);
		}else if(eventname.equals("金币消耗")){
			System.out.println("金币消耗消耗="+Integer.parseInt(value[0].substring("cost=".length(),value[0].length())));
			costgold(value[0]);
		}
		
	}
	/**
	 * Skips the four-character IAP= prefix by length only, without checking its text, then parses
	 * the remainder as an index into smsname and logs that name under Success. A non-number throws
	 * NumberFormatException, an index outside 0 to 18 throws ArrayIndexOutOfBoundsException, and a
	 * string shorter than four characters throws StringIndexOutOfBoundsException.
	 */
	public static void purchaseMadeIAP(String str) {
		String I = str.substring("IAP=".length(), str.length());
		Map<String, String> params = new HashMap<String, String>();
        int ppp = Integer.parseInt(I);
		params.put("Buy", smsname[ppp]);
		FlurryAgent.logEvent("Success", params);
	
		
	}
	/**
	 * Logs whatever follows the nine-character location= prefix as the stage of a first purchase.
	 */
	public static void purchaseMadeIAPWhere(String str) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("On_Stage", str.substring("location=".length(), str.length()));
		FlurryAgent.logEvent("First_time_Purchase_Success", params);
		
	}

	/**
	 * Skips the five-character item= prefix; propUsed below uses the same prefix for Use_Prop.
	 */
	public static void purchaseMadeShop(String str) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Props_Category", str.substring("item=".length(), str.length()));
		FlurryAgent.logEvent("Buy_props", params);
	
		
	}

	/**
	 * The start, complete, fail and lost-player stage methods share the parameter key Stage and
	 * differ only in event name; each skips six characters for level=.
	 */
	public static void levelStart(String str) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Stage",str.substring("level=".length(), str.length()));
		FlurryAgent.logEvent("Start_Stage", params);
		
	}

	public static void levelComplete(String str) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Stage",str.substring("level=".length(), str.length()));
		FlurryAgent.logEvent("Complete_Stage", params);
		
	}

	public static void levelFail(String str) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Stage", str.substring("level=".length(), str.length()));
		FlurryAgent.logEvent("Faild_Stage", params);
		
	}

	public static void uniqueLevelPlayer(String str) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Stage", str.substring("level=".length(), str.length()));
		FlurryAgent.logEvent("Lost_player_Stage", params);
		
	}
	public static void propUsed(String str) {
		
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("Use_Prop", str.substring("item=".length(), str.length()));
		FlurryAgent.logEvent("Use_Prop", params);
		
	}
	
	/**
	 * Parses the text after name= as an index into the giftRecieved array; e.g. name=3 logs
	 * Gift=VIP3, name=0 logs an empty string and 9 or more throws.
	 */
	public static void giftRecieved(String str) {
		
		int I = Integer.parseInt(str.substring("name=".length(), str.length()));
		
		Map<String, String> params = new HashMap<String, String>();

		params.put("Gift", giftRecieved[I]);
		FlurryAgent.logEvent("Get_VIP_Gift", params);
		
	}
	
	/**
	 * Parses the text after time= as an index into timeSaver; 0 maps to the empty entry and 12 or
	 * more throws.
	 */
	public static void timeSaver(String str) {
		
		Map<String, String> params = new HashMap<String, String>();
		 int I = Integer.parseInt(str.substring("time=".length(), str.length()));
		params.put("Left_Minutes", timeSaver[I]);
		FlurryAgent.logEvent("Accelerate_Gem", params);
		
	}
	
	/**
	 * Logs the text after amount= unparsed, so any text is accepted as the quantity.
	 */
	public static void skillLocked(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Quantity", str.substring("amount=".length(), str.length()));
		FlurryAgent.logEvent("Lock_Skill", params);

	}
	
	/**
	 * Round-trips the cost through int, so the logged Gem_Quantity is normalised (cost=007 logs 7)
	 * and non-numeric text throws instead of being logged. ShuaXinJiNengBaoShi logs the same event
	 * and key from a baoshi= string.
	 */
	public static void skillRefresh(String str) {

		int gems = Integer.parseInt(str.substring("cost=".length(), str.length()));

		Map<String, String> params = new HashMap<String, String>();

		params.put("Gem_Quantity", gems+"");
		FlurryAgent.logEvent("Refresh_Veggies_Skill", params);

	}
	
	
	/**
	 * Logs a constant parameter so the event count alone carries the information; treeRefresh and
	 * openTreasureBox follow the same pattern.
	 */
	public static void treeCleaner() {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Clean", "Times");
		FlurryAgent.logEvent("Clean_Tree", params);

	}
	
	public static void treeRefresh() {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Refresh_Treasure", "Times");
		FlurryAgent.logEvent("Refresh_Treasure_Tree", params);

	}
	
	public static void openTreasureBox() {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Open", "Times");
		FlurryAgent.logEvent("Open_Chest", params);

	}
	
	public static void plantVeggie(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Veggies_Category", str.substring("veggie=".length(),
				str.length()));
		FlurryAgent.logEvent("Plant_Veggie", params);

	}
	
	/**
	 * The seven vegetable methods from here to LJused all log Veggies_On_Deck and differ only in
	 * the parameter key, so the key tells them apart; each skips a six-character level= prefix.
	 */
	public static void LBused(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Radish", str.substring("level=".length(),
				str.length()));
		FlurryAgent.logEvent("Veggies_On_Deck", params);

	}
	
	public static void YCused(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Onion", str.substring("level=".length(),
				str.length()));
		FlurryAgent.logEvent("Veggies_On_Deck", params);

	}

	
	public static void MGused(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Mushroom", str.substring("level=".length(),
				str.length()));
		FlurryAgent.logEvent("Veggies_On_Deck", params);

	}
	
	
	public static void TDused(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Potato", str.substring("level=".length(),
				str.length()));
		FlurryAgent.logEvent("Veggies_On_Deck", params);

	}
	
	public static void HCused(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Cauliflower", str.substring("level=".length(),
				str.length()));
		FlurryAgent.logEvent("Veggies_On_Deck", params);

	}
	
	public static void WDused(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Pea", str.substring("level=".length(),
				str.length()));
		FlurryAgent.logEvent("Veggies_On_Deck", params);

	}
	
	public static void LJused(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Pepper", str.substring("level=".length(),
				str.length()));
		FlurryAgent.logEvent("Veggies_On_Deck", params);

	}
	
	public static void veggieUpgrade(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Veggies_Category", str.substring("rank=".length(),
				str.length()));
		FlurryAgent.logEvent("Veggies_Level_up", params);

	}
	
	/**
	 * Shares the Rapidly_Level_up event with JiSuShengJiBaoShi, which logs a Gem_Quantity key
	 * instead of Veggies_Category.
	 */
	public static void fastUpgrade(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Veggies_Category", str.substring("jump=".length(),
				str.length()));
		FlurryAgent.logEvent("Rapidly_Level_up", params);

	}
	
	public static void starWining(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Stars_Quality", str.substring("star=".length(),
				str.length()));
		FlurryAgent.logEvent("Complete_40_Stages", params);

	}
	
	/**
	 * Parses the text after mission= as an index into Complete; mission=6 logs an empty Tasks_List
	 * and 7 or more throws.
	 */
	public static void missionComplete(String str) {

		int I = Integer.parseInt(str.substring("mission=".length(), str.length()));
		
		Map<String, String> params = new HashMap<String, String>();

		params.put("Tasks_List", Complete[I]);
		FlurryAgent.logEvent("Daily_Tasks", params);

	}
	
	
	/**
	 * Logs the text after time= unparsed, unlike timeSaver, which turns the same prefix into an
	 * array index.
	 */
	public static void remark(String str) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("Back_Dated_Times", str.substring("time=".length(),
				str.length()));
		FlurryAgent.logEvent("Daily_Login", params);

	}
	
	/**
	 * Same int round trip as skillRefresh; when reached through collectTG the value was already
	 * parsed once for printing.
	 */
	public static void costgems(String str) {

		int gems = Integer.parseInt(str.substring("cost=".length(), str.length()));

		Map<String, String> params = new HashMap<String, String>();
		params.put("Gem_Quantity", gems+"");
		FlurryAgent.logEvent("Gem_Consume", params);

	}

	/**
	 * Mirrors costgems with the Coins_Consume event and the Coins_Quantity key.
	 */
	public static void costgold(String str) {

		int gems = Integer.parseInt(str.substring("cost=".length(), str.length()));

		Map<String, String> params = new HashMap<String, String>();
		params.put("Coins_Quantity", gems+"");
		FlurryAgent.logEvent("Coins_Consume", params);

	}
	
	
	/**
	 * Logs info as given, with no prefix stripped, unlike the prefixed handlers above.
	 */
	public static void XinShouYinDao(String info) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Event", info);
		
		FlurryAgent.logEvent("Tutorial", params);
	}
	/**
	 * The four levelFailway methods log one event, Stage_Failed_Pathway, with the round encoded in
	 * the key, so each round's stages can be read apart under a single event.
	 */
	public static void levelFailway1(String str) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("1st_Round_Stages", str);
		FlurryAgent.logEvent("Stage_Failed_Pathway", params);
		
	}
	
	public static void levelFailway2(String str) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("2st_Round_Stages", str);
		FlurryAgent.logEvent("Stage_Failed_Pathway", params);
		
	}
	public static void levelFailway3(String str) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("3st_Round_Stages", str);
		FlurryAgent.logEvent("Stage_Failed_Pathway", params);
		
	}
	public static void levelFailway4(String str) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("4st_Round_Stages", str);
		FlurryAgent.logEvent("Stage_Failed_Pathway", params);
		
	}
	/**
	 * Logs a fixed parameter, so only the number of calls is recorded.
	 */
	public static void TiaoZhanMoShi() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Challenge", "Times");
		FlurryAgent.logEvent("Challenge_mode", params);
		
	}
	public static void GongNengChuFa(String features) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Function_Type", features);
		FlurryAgent.logEvent("Trigger_Function", params);
		
	}
	
	public static void MeiRiQianDao() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Daily_Rewards_Days", "Days");
		FlurryAgent.logEvent("Daily_Rewards", params);
		
	}
	
	/**
	 * Logs the fixed pair Veggies_Charge=Times, so every call produces the same Use_Veggies entry.
	 */
	public static void RanShaoShuCai(String features) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Veggies_Charge", "Times");
		FlurryAgent.logEvent("Use_Veggies", params);
		
	}
	
	public static void TeQuanMa(String features) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Use_Promo_Code", "Times");
		FlurryAgent.logEvent("Promo_Code", params);
		
	}
	
	/**
	 * The three difficult-stage methods mirror levelStart, levelComplete and levelFail with the
	 * key Difficult_Stage and their own event names.
	 */
	public static void levelStarthard(String str) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Difficult_Stage", str.substring("level=".length(), str.length()));
		FlurryAgent.logEvent("Difficult_Begin", params);
	}
	
	public static void levelCompletehard(String str) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Difficult_Stage",str.substring("level=".length(), str.length()));
		FlurryAgent.logEvent("Difficult_Complete", params);
	}
	
	public static void levelFailhard(String str) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Difficult_Stage",str.substring("level=".length(), str.length()));
		FlurryAgent.logEvent("Difficult_Faild", params);
	}
	
	
	
	/**
	 * Skips six characters for level= and logs the rest as the tower level.
	 */
	public static void FangYuTaShengJi(String info) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("De_Tower_Level", info.substring("level=".length(), info.length()));
		
		FlurryAgent.logEvent("De_Tower_Upgrade", params);
	}
	
	/**
	 * Logs under Billing_Stage with the key Stage, separate from the stage events of the level
	 * methods.
	 */
	public static void GuanKaJiFei(String str) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Stage",str.substring("location=".length(), str.length()));
		FlurryAgent.logEvent("Billing_Stage", params);
		
	}
	
	/**
	 * Skips the seven-character baoshi= prefix and logs the parsed gem count.
	 */
	public static void JiSuShengJiBaoShi(String str) {
		int gems = Integer.parseInt(str.substring("baoshi=".length(), str.length()));
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Gem_Quantity", gems+"");
		FlurryAgent.logEvent("Rapidly_Level_up", params);
		
	}
	
	/**
	 * Shares Accelerate_Gem with timeSaver but logs a Gem_Quantity count rather than a
	 * Left_Minutes range.
	 */
	public static void ZhongZhiJiaSuBaoShi(String str) {
		int gems = Integer.parseInt(str.substring("baoshi=".length(), str.length()));
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Gem_Quantity", gems+"");
		FlurryAgent.logEvent("Accelerate_Gem", params);
	}
	
	public static void ShuaXinJiNengBaoShi(String str ) {
		System.out.println("SHUAXINJINENFBAOSHI:"+str);
		int gems = Integer.parseInt(str.substring("baoshi=".length(), str.length()));
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Gem_Quantity", gems+"");
		FlurryAgent.logEvent("Refresh_Veggies_Skill", params);
	}
	
	/**
	 * Logs the text after IAP= directly under Success, so unlike purchaseMadeIAP no smsname lookup
	 * happens and a non-numeric value is accepted.
	 */
	public static void GouMaiJiFei(String str) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Buy", str.substring("IAP=".length(), str.length()));
		FlurryAgent.logEvent("Success", params);

		
	}
	
	/**
	 * Logs the vegetable name as passed, without stripping a prefix.
	 */
	public static void XinXieDaiShuCai(String veggie) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("Veggies_Category", veggie);
		FlurryAgent.logEvent("Veggies_Deck_Update", params);
		
	}

	
	/**
	 * Logs revive as passed under Buy_Stage_Revive.
	 */
	public static void GuankaFuHuo(String revive) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Revive_List", revive);
		FlurryAgent.logEvent("Buy_Stage_Revive", params);
		
	}
}
