/*
 * Base for per-platform services such as payment, ads, saves, ranking, sharing, login, friend
 * lists and messages, reached through the static platform field. Most methods are empty or return
 * fixed defaults. Several listener methods call back at once with success and canned data, so a
 * subclass overrides whatever its platform really provides. Only getPaltForm and getSystemLang are
 * abstract.
 */
package com.fentera.util.platform;

import com.fentera.GameEngine.GameSave;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.support.reward.RewardListener;
import com.fentera.util.ui.CCEditeText;
import com.fentera.util.ui.handler;

public abstract class Platform {
	/**
	 * Null until a subclass instance is assigned to it.
	 */
	public static Platform platform;

	/**
	 * Codes for getPaltForm; the default getPlatform returns PLATFORM_ADROID whatever the
	 * subclass.
	 */
	public static final int PLATFORM_DESKTOP = 0;
	public static final int PLATFORM_ADROID = 1; 
	public static final int PLATFORM_ROBOVM = 2;
	public static final int PLATFORM_IOS = 3;
	public abstract int getPaltForm();
	public String getCmd() {
		return null;
	}
	public String displayAvailMemory(){
		// The value is the JVM's free heap in bytes, not megabytes.
		long mb = Runtime.getRuntime().freeMemory();
		return String.valueOf(mb);
	}		
	public void showToast(String s) {
		
	}
	public abstract String getSystemLang();
	
	public String getSaveDataName() {
		return "data/soco.bin";
	}
	
	/**
	 * 游戏数据存储
	 * @param saveData
	 */
	public boolean saveGame(GameSave saveData){
		return false;
	}
		
	/**
	 * 游戏数据读取
	 * @param loadData
	 */
	public boolean loadGame(GameSave loadData){
		return false;
	}	
	
	public int getPlatform(){		
		return PLATFORM_ADROID;
	}
	
	/** 是否是预装版*/
	public boolean isPreExtrnal(){
		return false;
	}
	
	public void printLog(String msg){
		System.out.println(msg);
	}
	
	public boolean isPriceEnable(String price) {
		return true;
	}
	
	/**
	 * 支付
	 * @param id		支付id
	 * @param order		订单号
	 * @param listener	监听器
	 */
	public void pay(int id, String order, PaymentListener listener){
		// The three-argument form forwards with state 0.
		pay(id, order, 0, listener);
	}
	
	/**
	 * 支付
	 * @param id		支付id
	 * @param order		订单号
	 * @param listener	监听器
	 */
	public void pay(int id, String order, int state, PaymentListener listener){
		
	}
	
	/** 是否兑换码功能可用*/
	public boolean isRewardEnable(){
		return false;
	}
	
	/** 游戏中输入兑换码*/
	public void inputRewardKey(RewardListener listener){
		
	}
	
	/** 用户数据统计*/
	public void collectUserData(String name, String[] infos){
		
	}
	
	/** 服务器时间*/
	public long getServerTime(){
		return System.currentTimeMillis();
	}
	
	public boolean isMoreGame(){
		return false;
	}
	
	public void clickMoreGame(){
		
	}
	
	
	/** 渠道是否有自己的退出程序选择框*/
	public boolean isChannelExit(){
		return false;
	}
	
	/** 渠道退出程序选择框*/
	public void channelExit(final DialogListener listener){
		// Without a channel dialog the default confirms at once, so the caller proceeds as if the
		// user agreed.
		if(listener != null){
			listener.confirm();
		}
	}	
	
	/**
	 * 游戏广告
	 * @param listener 广告监听者
	 */
	public void advertise(int adNum, ADListener listener){
		if(listener != null){
			// Reports the ad as finished at once with the same number.
			listener.finish(adNum);
		}
	}
	
	/** 获取输入框*/
	public CCEditeText getEditText(){
		return new CCEditeText();
	}
	public handler getHandler() {
		return null;
	}
	
	/**是否用wav代替ogg*/
	public boolean useWavRepaceOgg() {
		return false;
	}
	
	/** 退出按钮*/
	public boolean useExitButton(){
		return true;
	}
	
	/** 排行榜是否可用*/
	public boolean isRankEnable(){
		return true;
	}
	
	/** 更新排行榜*/
	public void updateRank(int rankID, int value){
		
	}	
	
	/** 显示排行榜*/
	public void showRank(){
		
	}

	public void share(final String s, final String url, final DialogListener listener) {
		
	}
	
	/**是否支持第三方包分享*/
	public boolean isShareEnable() {
		return true;
	}
	
	public void login(final DialogListener listener) {
		
	}
	
	public void exit() {
		
	}
	
	public void activeTalkingDataAppcpa() {
		
	}
	
	public void kaiwangye(String channel) {
		
	}
	
	public boolean isKaiwangyeEnable() {
		return false;
	}
	
	public void pingjia(final PingjiaListener listener) {
		// Reports success at once.
		listener.Notify(true);
	}
	
	public void TV_show(final int temp, final PaymentListener listener) {
		// Reports a successful payment with a null second argument.
		listener.payNotify(true, null);
	}
	
	public void getFriendList(final PlatformFriendsInfoListener listener) {
		{
			// Two rows of six columns in the order lev, color, point, star, rank, rankTime; the
			// first four get the row index appended, so row 1's star is "1001".
			String[][] infos = new String[2][6];
			String color = "ui_main_id10";
			String point = "dddssdsdf";
			String star = "100";
			String rank = "100";
			String rankTime = "";
			String lev = "dsfdf";
			for(int i = 0; i < infos.length; i++){
				infos[i][0] = lev + i;
				infos[i][1] = color + i;
				infos[i][2] = point + i;
				infos[i][3] = star + i;
				infos[i][4] = rank;
				infos[i][5] = rankTime;
			}
			listener.notify(true, infos);
		}
	}
	
	public void login(final ConnectListener listener) {
		// Reports success with a fixed id; fblogout reports an empty one.
		listener.loginNotify(true, "dsfdf0", null);	
	}
	
	public void fblogout(final ConnectListener listener) {
		listener.loginNotify(true, "", null);	
	}
	
	public void loadMessage(final PlatformMessageListener listener) {
		// One row of two columns, each with suffix 0.
		String[][] messages = new String[1][2];
		String lev = "dsfdf";
		String point = "dddssdsdf";
		for(int i = 0; i < messages.length; i++){
			messages[i][0] = lev + i;
			messages[i][1] = point + i;
		}
		listener.notify(true, messages);
	}
	
	public void jifenqiang(final PlatformJifenListener listener) {
		// Reports success with the fixed value "100".
		listener.notify(true, "100");
	}

	public void sendEnergy(String lev) {
		
	}
	
	public void tuiSong(int gold, long[] time){
		
	}
	
	public void share() {
		
	}
	
	public void unlockChengjiu(String name) {
		
	}
}
