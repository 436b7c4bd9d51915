/*
 * Turns game events, each named by a string with a "key=value" argument, into TalkingData
 * analytics calls. collectTG picks a handler by exact event name and passes it only params[0].
 * Each handler cuts off a fixed prefix by its length and sends the rest as a custom event
 * attribute, a mission begin, complete or fail, or an item use or purchase. Several handlers turn
 * a numeric remainder into a label through one of the static arrays, so the game's codes and these
 * arrays must stay in step. All members are static and no state changes between calls.
 */
package com.cyvabex.totaltomatostrike.technology;

import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class TalkingGame {
	/**
	 * Purchase point labels, indexed by the number after "IAP=" in purchaseMadeIAP; "IAP=4" gives
	 * "1200宝石".
	 */
	static String [] smsname ={
		"130000金币","60000金币","20000金币",
		"258000金币",
		"1200宝石","200宝石","1888宝石","2586宝石","500宝石",
		"一键成熟",
		"开启第二场景",
		"当月首次补签","当月第二次补签","当月三次以上补签",
		"缤纷钻石礼包","至尊钻石礼包",
		"限时打折 1888宝石","限时打折 2586宝石","购买伪装恐龙5个"
	};
	/**
	 * VIP gift labels for giftRecieved; real labels start at index 1, so "name=3" gives "VIP3".
	 */
	static String [] giftRecieved ={
		"","VIP1","VIP2","VIP3",
		"VIP4","VIP5","VIP6","VIP7",
	};
    /**
     * Remaining-time buckets for timeSaver, codes 1 to 11; "time=3" gives the 15 to 30 minute
     * bucket.
     */
    static String [] timeSaver ={
    	"","0~5分钟","5~15分钟","15分钟~30分钟",
    	"30分钟~60分钟","60分钟~120分钟",
    	"120分钟~240分钟","240分钟~420分钟",
    	"420分钟~660分钟","660分钟~960分钟",
    	"960分钟~1320分钟","1320分钟~1760分钟",
    }; 
    /**
     * Daily mission labels for missionComplete, codes 1 to 6; "mission=2" gives the
     * upgrade-vegetables-three-times task.
     */
    static String [] Complete ={
    	"","任意完成5次关卡","升级3次蔬菜","探索幸运屋2次",
    	"打开一个宝箱","使用3次道具","种植1次蔬菜",
    };
	 
	/**
	 * Dispatches on an exact, case-sensitive match of name, which must not be null; unmatched
	 * names do nothing. Only params[0] is read, and the tree and treasure box branches read no
	 * params at all, so they accept an empty array. The first test is a separate if, but since the
	 * names differ, at most one branch runs.
	 */
	public static void collectTG(String name,String[] params)  
	{
		if(name.equals("purchaseMadeIAP")) {
			System.out.println("购买计费点="+params[0]);
        	purchaseMadeIAP(params[0]);
		} 
		if(name.equals("purchaseMadeIAPWhere")){
			System.out.println("第一次购买计费点成功="+params[0]);
        	purchaseMadeIAPWhere(params[0]);
		}
		else if(name.equals("purchaseMadeShop")){
			System.out.println("购买道具="+params[0]);
        	purchaseMadeShop(params[0]);
		}
		else if(name.equals("levelStart")){
			System.out.println("关卡开始="+params[0]);
        	levelStart(params[0]);
		}
		else if(name.equals("levelComplete")){
			System.out.println("关卡成功="+params[0]);
        	levelComplete(params[0]);
		}
		else if(name.equals("levelFail")){
			System.out.println("关卡失败="+params[0]);
        	levelFail(params[0]);
		}
		else if(name.equals("uniqueLevelPlayer")){
			System.out.println("关卡失败="+params[0]);
			uniqueLevelPlayer(params[0]);
		}
		else if(name.equals("propUsed")){
			System.out.println("使用道具="+params[0]);
			propUsed(params[0]);
		}
		else if(name.equals("giftRecieved")){
			System.out.println("领取VIP礼包="+params[0]);
			giftRecieved(params[0]);
		}
		else if(name.equals("timeSaver")){
			System.out.println("使用宝石加速剩余时间参数="+params[0]);
			timeSaver(params[0]);
		}
		else if(name.equals("skillLocked")){
			System.out.println("刷新蔬菜技能="+params[0]);
			skillLocked(params[0]);
		}
		else if(name.equals("skillRefresh")){
			System.out.println("刷新蔬菜技能时宝石消耗="+params[0]);
			skillRefresh(params[0]);
		}
		else if(name.equals("treeCleaner")){
			System.out.println("使用树清扫功能="); 
			treeCleaner();
		}
		else if(name.equals("treeRefresh")){
			System.out.println("刷新树上面的财宝="); 
			treeRefresh();
		}
		else if(name.equals("openTreasureBox")){
			System.out.println("开启宝箱="); 
			openTreasureBox();
		}
		else if(name.equals("plantVeggie")){
			System.out.println("玩家种植蔬菜="+params[0]);
			plantVeggie(params[0]);
		}
		else if(name.equals("LBused")){
			System.out.println("携带萝卜="+params[0]);
			LBused(params[0]);
		}
		else if(name.equals("YCused")){
			System.out.println("携带洋葱="+params[0]);
			YCused(params[0]);
		}
		else if(name.equals("MGused")){
			System.out.println("携带蘑菇="+params[0]);
			MGused(params[0]);
		}
		else if(name.equals("TDused")){
			System.out.println("携带土豆="+params[0]);
			TDused(params[0]);
		}
		else if(name.equals("HCused")){
			System.out.println("携带花菜="+params[0]);
			HCused(params[0]);
		}
		else if(name.equals("WDused")){
			System.out.println("携带豌豆="+params[0]);
			WDused(params[0]);
		}
		else if(name.equals("LJused")){
			System.out.println("携带辣椒="+params[0]);
			LJused(params[0]);
		}
		else if(name.equals("veggieUpgrade")){
			System.out.println("升级蔬菜="+params[0]);
			veggieUpgrade(params[0]);
		}
		else if(name.equals("fastUpgrade")){
			System.out.println("使用极速升级="+params[0]);
			fastUpgrade(params[0]);
		}
		else if(name.equals("starWining")){
			System.out.println("第一次打完40关="+params[0]);
			starWining(params[0]);
		}
		else if(name.equals("missionComplete")){
			System.out.println("完成每日任务="+params[0]);
			missionComplete(params[0]);
		}
		else if(name.equals("remark")){
			System.out.println("补签每日登陆="+params[0]);
			remark(params[0]);
		}
		else if(name.equals("宝石消耗")){
			// Parses the amount only for the log line; costgems parses it again, so a non-numeric
			// amount throws NumberFormatException here before any report is sent.
			int cost =Integer.parseInt(params[0].substring("cost=".length(),params[0].length())); 
			System.out.println("宝石消耗="+cost);
			costgems(params[0]);
		}
		else if(name.equals("金币消耗")){
			// Same as the gem branch: "cost=500" logs 500 and costgold reports the same amount.
			int cost =Integer.parseInt(params[0].substring("cost=".length(),params[0].length())); 
			System.out.println("金币消耗消耗="+cost);
			costgold(params[0]);
		}
	}
	
	public static void purchaseMadeIAP(String params)
	{
		System.out.println("计费成功Payment.orderID="+Payment.orderID);
		// Reports the charge with the order id held in Payment.orderID, not with anything from
		// params, so that field must already hold the current order.
		TDGAVirtualCurrency.onChargeSuccess(Payment.orderID);
		Map<String, Object> map = new HashMap<String, Object>();
    	// Strips the first four characters without checking them, then indexes smsname; a number
    	// outside 0 to 18 throws ArrayIndexOutOfBoundsException after the charge was already
    	// reported.
    	map.put("计费点",smsname[Integer.parseInt(params.substring("IAP=".length(),params.length()))]);
        TalkingDataGA.onEvent("计费成功",map);
	}
	public static void purchaseMadeIAPWhere(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	// Every handler cuts its prefix by length only, so "location=12" yields "12", and a string
    	// shorter than the prefix throws StringIndexOutOfBoundsException.
    	map.put("关卡进度",params.substring("location=".length(),params.length()));
        TalkingDataGA.onEvent("第一次计费成功",map);
	}
	public static void purchaseMadeShop(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("道具类型",params.substring("item=".length(),params.length()));
        TalkingDataGA.onEvent("购买道具",map);
	}
	public static void levelStart(String params)
	{
		// levelStart, levelComplete and levelFail share this prefix, so the same argument string
		// names the same mission in each.
		TDGAMission.onBegin(params.substring("level=".length(),params.length()));
	}
	public static void levelComplete(String params)
	{
		TDGAMission.onCompleted(params.substring("level=".length(),params.length()));
	}
	public static void levelFail(String params)
	{
		// Every failure is reported with the same fixed reason text.
		TDGAMission.onFailed(params.substring("level=".length(),params.length()),"亲！你的手太慢了");//失败原因
	}
	public static void uniqueLevelPlayer(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("关卡",params.substring("level=".length(),params.length()));
        TalkingDataGA.onEvent("用户关卡流失",map);
	}
	public static void propUsed(String params)
	{
		// Counts one use of the item named after "item=".
		TDGAItem.onUse(params.substring("item=".length(),params.length()),1);
	}
	public static void giftRecieved(String params)
	{
		// Index into giftRecieved; codes above 7 throw ArrayIndexOutOfBoundsException.
		int name =Integer.parseInt(params.substring("name=".length(),params.length()));
		TDGAItem.onUse(giftRecieved[name],1);  
	}
	public static void timeSaver(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>(); 
    	// Codes above 11 throw ArrayIndexOutOfBoundsException before the event is sent.
    	map.put("剩余时间",timeSaver[Integer.parseInt(params.substring("time=".length(),params.length()))]);
        TalkingDataGA.onEvent("宝石加速",map);
	}
	public static void skillLocked(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("数量",params.substring("amount=".length(),params.length()));
        TalkingDataGA.onEvent("锁定技能",map);
	}
	public static void skillRefresh(String params)
	{		
    	// The gem cost is sent twice: as the third argument of an item purchase with count 1, and
    	// as an Integer attribute, unlike the String values most handlers send.
    	int number =Integer.parseInt(params.substring("cost=".length(),params.length()));
		TDGAItem.onPurchase("刷新蔬菜技能", 1, number); 
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("宝石数",number);
        TalkingDataGA.onEvent("刷新蔬菜技能",map);
	}
	public static void treeCleaner()
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	// Fixed key and value, so these calls differ only in when they happen.
    	map.put("清扫","次数");
        TalkingDataGA.onEvent("树清扫功能",map);
	}
	public static void treeRefresh()
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("刷新财宝","次数");
        TalkingDataGA.onEvent("刷新树上财宝",map);
	}
	public static void openTreasureBox()
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("开启","次数");
        TalkingDataGA.onEvent("开启宝箱",map);
	}
	public static void plantVeggie(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("蔬菜种类",params.substring("veggie=".length(),params.length()));
        TalkingDataGA.onEvent("种植蔬菜",map);
	}
	public static void LBused(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		// Each carried vegetable sends the same event name with its own key and the level text as
		// value, so "level=5" from LBused adds 萝卜 → "5".
		map.put("萝卜",params.substring("level=".length(),params.length()));
		TalkingDataGA.onEvent("携带蔬菜",map);
	}
	public static void YCused(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("洋葱",params.substring("level=".length(),params.length()));
		TalkingDataGA.onEvent("携带蔬菜",map);
	}
	public static void MGused(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("蘑菇",params.substring("level=".length(),params.length()));
		TalkingDataGA.onEvent("携带蔬菜",map);
	}
	public static void TDused(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("土豆",params.substring("level=".length(),params.length()));
		TalkingDataGA.onEvent("携带蔬菜",map);
	}
	public static void HCused(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("花菜",params.substring("level=".length(),params.length()));
		TalkingDataGA.onEvent("携带蔬菜",map);
	}
	public static void WDused(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("豌豆",params.substring("level=".length(),params.length()));
		TalkingDataGA.onEvent("携带蔬菜",map);
	}
	public static void LJused(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("辣椒",params.substring("level=".length(),params.length()));
		TalkingDataGA.onEvent("携带蔬菜",map);
	}
	public static void veggieUpgrade(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	// Prefix is "rank=" here and "jump=" in fastUpgrade, though both store the value under the
    	// same key.
    	map.put("蔬菜种类",params.substring("rank=".length(),params.length()));
        TalkingDataGA.onEvent("升级蔬菜",map);
	}
	public static void fastUpgrade(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("蔬菜种类",params.substring("jump=".length(),params.length()));
        TalkingDataGA.onEvent("极速升级",map);
	}
	public static void starWining(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("星星总数",params.substring("star=".length(),params.length()));
        TalkingDataGA.onEvent("打完40关",map);
	}
	public static void missionComplete(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	// Codes above 6 throw ArrayIndexOutOfBoundsException.
    	map.put("任务列表",Complete[Integer.parseInt(params.substring("mission=".length(),params.length()))]);
        TalkingDataGA.onEvent("每日任务",map);
	}
	public static void remark(String params)
	{
		Map<String, Object> map = new HashMap<String, Object>();
    	map.put("补签的次数",params.substring("time=".length(),params.length()));
        TalkingDataGA.onEvent("每日登陆",map);
	}
	public static void costgems(String params)
	{
		// Only the amount is sent: "cost=250" becomes a purchase of one 宝石损耗 item with 250 as its
		// third argument.
		TDGAItem.onPurchase("宝石损耗",1,Integer.parseInt(params.substring("cost=".length(),params.length()))); 
	}
	public static void costgold(String params)
	{
		// Gold works the same way as costgems, under its own item name.
		TDGAItem.onPurchase("金币损耗",1,Integer.parseInt(params.substring("cost=".length(),params.length()))); 
	}
}
