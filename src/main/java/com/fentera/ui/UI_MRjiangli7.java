/*
 * Runs the seven-day daily sign-in screen: it loads a UI layout, shows which of seven reward slots
 * are claimed, and lets the player claim today's reward or pay to make up missed days. Progress is
 * kept in shared GameData fields (daymun7, isStartGame7, startGameDate7, firstCalendar,
 * buqianCount) and saved after each change. initialize must run after loadAssetManager; it reads
 * the current time once, may reset a finished or broken cycle, then sets button visibility from
 * day counts measured against firstCalendar. Button taps grant rewards through getReward and open
 * a reward screen, while taps elsewhere close the screen when no claim button is showing.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.Component;

import java.util.Calendar;

public class UI_MRjiangli7 extends com.fentera.GameEngine.Module {
	public static final int TITLE = 0;
	public static final int DAXUANGUAN = 1;
	/**
	 * Number of reward slots in one cycle; updateUI loops over exactly this many.
	 */
	private static final int COUNTE = 7;
	/**
	 * Unclaimed slot images "dailyprize0N"; imgItem1 holds the matching claimed images with the
	 * "_1" suffix.
	 */
	private CCImageView[] imgItem = new CCImageView[7];
	private CCImageView[] imgItem1 = new CCImageView[7];

	/**
	 * Static flag that run() checks each frame while canBuqian is false; it is cleared as soon as
	 * it is acted on.
	 */
	public static boolean backToMRjiangli;
	/**
	 * TITLE or DAXUANGUAN, given by the caller; it decides where closing the screen leads.
	 */
	private int selectIndx;
	Component ui;
	/**
	 * Current time in milliseconds, captured once in getUI, so every day count on this screen uses
	 * the same moment.
	 */
	private long curCalendar;
	/**
	 * isSameMonth is true when the last claim still falls inside the current seven-day cycle;
	 * canBuqian is true while missed days can be made up.
	 */
	private boolean isSameMonth,canBuqian;

	public UI_MRjiangli7(int type) {
		selectIndx = type;
	}

	// 得到ui元件
		private CCButton btnQiandao;
		private CCButton btnBuqian,btnBuqianRmb;

	public void loadAssetManager() {
		// 加载需要的素材

		ResourceManager.addSound(AudioDef.Sound_return_ogg);// 返回音效
		ResourceManager.addSound(AudioDef.Sound_click_ogg); // 点击音效
		ResourceManager.addSound(AudioDef.Sound_get_ogg);
		// The layout must be loaded here, because initialize calls ui.init and looks up components
		// by name.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_7dailyprize_json)); 
		ui.loadAllTextureAtlas(false);

	}

	public boolean initialize() {
		// 初始化 ui
		ui.init();
		// 为component 添加回调
		ui.addUITouchListener(this);
		// getUI must come first: it sets curCalendar, which refresh and init need for their day
		// counts.
		getUI();
		refresh();
		init();
		return false;
	}

	public void refresh() {
		// Starts a new cycle when all seven days are claimed and the last claim was not today:
		// flags, day count and make-up count are cleared and saved.
		if(UI_MRjiangli7.getIntervalDays(GameData.startGameDate7, curCalendar)!=0&&GameData.daymun7==7){
		int size=GameData.isStartGame7.length;
		for(int i=0;i<size;i++){
			GameData.isStartGame7[i]=false;
		}
		GameData.daymun7=0;
		GameData.buqianCount = 0;
	    GameData.getInstance().save();
		}
		}


	public void getUI() {
		for (int i = 0; i < imgItem.length; i++) {
			imgItem[i] = (CCImageView) ui.getComponent("dailyprize0"+ (i + 1));
			imgItem1[i] = (CCImageView) ui.getComponent("dailyprize0"+ (i + 1) + "_1");
		}
		btnQiandao = (CCButton) ui.getComponent("button_get");
		btnBuqian = (CCButton) ui.getComponent("button_buqian");
		btnBuqianRmb=(CCButton) ui.getComponent("button_buqianrmb");

		curCalendar = getServerTime();
	}

	public void init() {
		updateUI();
		initBuqianText();
		initIsBuqian();
		initRemainingDay();
		
	}
	public void initIsBuqian(){
		// The first branch runs when today has not been claimed, the second when the last claim
		// was today.
		if(UI_MRjiangli7.getIntervalDays(GameData.startGameDate7, curCalendar)!=0){
			int num =UI_MRjiangli7.getIntervalDays(GameData.firstCalendar, curCalendar);
			int num_pre;
			if(GameData.startGameDate7==0){
				num_pre=-1;
			}else{
				num_pre=UI_MRjiangli7.getIntervalDays(GameData.startGameDate7, curCalendar);
			}
			// num%7 is today's position in the cycle. For example, firstCalendar 10 days ago gives
			// 3; a last claim 2 days ago keeps the cycle, but one 5 days ago resets it. A game
			// never claimed gives -1, which always keeps it.
			if(num%7>=num_pre){
				isSameMonth=true;
				
			}else{
				isSameMonth=false;
				GameData.buqianCount=0;
				GameData.daymun7 = 0;
				for(int i=0;i<GameData.isStartGame7.length;i++){
					GameData.isStartGame7[i]=false;
				}
				GameData.getInstance().save();
				updateUI();
			}
			//出界面主动点击签到
			setbuqianvisable(false);
			setqiandaovisable(true);
			
		}else{
			// After today's claim, missed days = curdate+1-daymun7. For example, day 4 of the
			// cycle (curdate 3) with 2 claims leaves 2 days to make up, so the make-up button
			// replaces the second close button.
			int curdate=UI_MRjiangli7.getIntervalDays(GameData.firstCalendar, curCalendar);
			curdate=curdate%7;	
			if(curdate+1-GameData.daymun7>0){
					canBuqian=true;
				//进签到界面默认先补签
				setbuqianvisable(true);
				setqiandaovisable(false);
				ui.getComponent("dp_button_close2").setVisible(false);
			}else{
				setbuqianvisable(false);
				setqiandaovisable(false);
				ui.getComponent("dp_button_close2").setVisible(true);
				
			}
		}
	}
	public void initRemainingDay(){
		CCLabelAtlas dayNum = (CCLabelAtlas) ui.getComponent("daynum");
		int num =UI_MRjiangli7.getIntervalDays(GameData.firstCalendar, curCalendar);
		int surplus;
		if(!isSameMonth){
			// Both branches give the days left in the cycle, from 1 to 7. A multiple of 7 days
			// since firstCalendar counts as a full 7.
			if(Math.abs(7-num)==0){
				surplus=7;
			}else{
				surplus=Math.abs(7-num%7);
			}	
		}else{
			surplus=7-num%7;//1-7
		}
		dayNum.setNumber(String.valueOf(surplus));
		CCImageView[] imglock=new CCImageView[6];
		for(int i=0;i<6;i++){
			imglock[i]=(CCImageView) ui.getComponent("lock0" + (i + 1));
			// Lock i is hidden when 7-i exceeds the days left. For example, with 4 days left,
			// lock01 to lock03 are hidden and lock04 to lock06 stay visible.
			if((7-i)>surplus){
				imglock[i].setVisible(false);
			}
		}
	}
	public static long getServerTime() {
		return Calendar.getInstance().getTimeInMillis();
	}
	public void initBuqianText(){
		
		String costString;
		// The price tier depends on how many make-ups were already bought: the first costs "0.1",
		// the second "1", and any later one "2".
		if (GameData.buqianCount==0) {
			costString = "0.1";
		} else if (GameData.buqianCount == 1) {
			costString = "1";

		} else {
			costString = "2";
		}
		// When the platform accepts the price, the currency labels come from btnBuqian. Otherwise
		// rmb1 points at its "diamondnum" label, which setRMbPrice later fills.
		if (Platform.platform.isPriceEnable(costString)) {
		rmb1 = (CCLabelAtlas) btnBuqian.getComponent("rmb01");
		rmbdot01 = (CCImageView) btnBuqian.getComponent("rmbdot01");
		rmb2 = (CCLabelAtlas) btnBuqian.getComponent("rmb02");
		btnBuqianRmb.setVisible(false);
		btnBuqian.setVisible(true);
		}else {
			btnBuqianRmb.setVisible(false);
			btnBuqian.setVisible(true);
			rmb1 = (CCLabelAtlas) btnBuqian.getComponent("diamondnum");
		}
	}
	public void setbuqianvisable(boolean flag) {
		String costString;
		if (GameData.buqianCount==0) {
			costString = "0.1";
		} else if (GameData.buqianCount == 1) {
			costString = "1";

		} else {
			costString = "2";
		}
		// When shown, only btnBuqian becomes visible in either price branch; when hidden, both
		// make-up buttons are hidden. The first close button follows the flag.
		if (flag) {
		if (Platform.platform.isPriceEnable(costString)) {
			btnBuqianRmb.setVisible(false);
			btnBuqian.setVisible(true);
				
			} else {
				btnBuqianRmb.setVisible(false);
				btnBuqian.setVisible(true);
				rmb1 = (CCLabelAtlas) btnBuqian.getComponent("diamondnum");
			}
		}else {
			btnBuqian.setVisible(false);
			btnBuqianRmb.setVisible(false);
		}
		ui.getComponent("dp_button_close").setVisible(flag);
	}

	public void setqiandaovisable(boolean flag) {
		 btnQiandao.setVisible(flag);
	}

	private CCLabelAtlas rmb1;
	private CCImageView rmbdot01;
	private CCLabelAtlas rmb2;

	public void run() {
		
		// While make-ups are pending, the backToMRjiangli request is left untouched, so it waits
		// until canBuqian turns false.
		if(canBuqian) {
			
		} else if(backToMRjiangli) {
			backToMRjiangli=false;
			if(selectIndx==TITLE){
				GameManager.forbidModule(new UI_xuanguan_da());
			}else{
				GameManager.ChangeModule(null);
			}
		}
		
	}

	/**
	 * Set by every claim or make-up tap; once set, tapping the background no longer closes the
	 * screen.
	 */
	boolean back;
	public void paint() {
		ui.paint();

	}

	public void release() {
		ResourceManager.unload(AudioDef.Sound_return_ogg);
		ResourceManager.unload(AudioDef.Sound_click_ogg);
		ResourceManager.unload(AudioDef.Sound_get_ogg);
		ui.unLoadAllTextureAtlas();
	}

	public void onTouchEvent(MotionEvent event) {
		ui.onTouchEvent(event);
		System.out.println("mr touch");
		// 1: 抬起
		if (event.getAction() == 1) {
			// A release anywhere closes the screen only when neither the claim nor the make-up
			// button is visible and no button has set back.
			if(btnBuqian.isVisible()||btnQiandao.isVisible()||back)
			return;
			GameManager.ChangeModule(null);
		}
	}

	// 得到ui上的button 的点击事件

	public void onUITouchEvent(Component ui, MotionEvent event) {

		if (event.isUiACTION_UP(ui, UIStr.json_dailyprize_dp_button_closse)) {
			// 签到界面的关闭
			// 返回到选关界面
			AudioUtil.PlaySound(AudioDef.Sound_return_ogg);
			// Closing returns to the level-select module when opened from the title, or to the
			// previous module otherwise.
			if(selectIndx==TITLE){
				GameManager.forbidModule(new UI_xuanguan_da());
				
			}else if(selectIndx==DAXUANGUAN){
				back=true;
	    		GameManager.ChangeModule(null);
			}
		} else if (event.isUiACTION_UP(ui,UIStr.json_dailyprize_button_get)) {
			// 签到按钮
			AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
			back=true;
			qiandaoPrize();
			// The day number is read after qiandaoPrize has incremented it, so it is the day just
			// claimed.
			String[] param = { "day=" + (int) GameData.daymun7 };
			Platform.platform.collectUserData("Daily_Reward", param);
			// daymun7-1 is the index of the slot just claimed, matching the reward getReward
			// granted.
			GameManager.forbidModule(new UI_showReward7(GameData.dayReward7[GameData.daymun7-1]));
		} else if (event.isUiACTION_UP(ui,"button_buqianrmb")||event.isUiACTION_UP(ui,"button_buqian")) {
			// 补签按钮
			back=true;
			AudioUtil.PlaySound(AudioDef.Sound_get_ogg);
				// A make-up always costs 100 gems here, whatever tier initBuqianText showed. With
				// fewer than 100 gems, nothing is charged or granted.
				if (GameData.getgem() < 100) {
					
					GameManager.forbidModule(new UI_noEnoughDiamond());
				} else {
					GameData.addgem(-100);
					buqian();
				}
		} 
	}

	public void updateUI() {
		// Slots 0 to daymun7-1 show the claimed image and the rest show the unclaimed one; when
		// daymun7 is 0 the index is -1, so every slot shows unclaimed.
		int index = GameData.daymun7 - 1;
		for (int i = 0; i < COUNTE; i++) {
			if (i <= index) {
				// 已领取图
				CCImageView imgBack = (CCImageView) ui.getComponent("dailyprize0"+ (i + 1));
				imgBack.setVisible(false);
				
				CCImageView imgBack1 = (CCImageView) ui.getComponent("dailyprize0"+ (i + 1) + "_1");
				imgBack1.setVisible(true);
				// On pad layouts both images of each slot are moved to the same raised position,
				// whatever their state.
				if(GameData.ispad()){
					imgBack.setWorldXY(0, 40*GameConfig.f_zoomy);
					imgBack1.setWorldXY(0, 40*GameConfig.f_zoomy);
				
				}

			} else {
				// 未领取
				CCImageView imgBack = (CCImageView) ui.getComponent("dailyprize0"+ (i + 1));
				imgBack.setVisible(true);
				CCImageView imgBack1 = (CCImageView) ui.getComponent("dailyprize0"+ (i + 1) + "_1");
				imgBack1.setVisible(false);
				if(GameData.ispad()){
					imgBack.setWorldXY(0, 40*GameConfig.f_zoomy);
					imgBack1.setWorldXY(0, 40*GameConfig.f_zoomy);
				}
			}
		}

	}

	/**
	 * 补签
	 */
	private void buqian() {
		GameData.buqianCount++;
		GameData.daymun7++;
		// daymun7 must be incremented before it is used as an index, so the flag, the reward and
		// the displayed slot all refer to the newly filled day.
		GameData.isStartGame7[GameData.daymun7-1]=true;
		updateUI();
		int daynum=GameData.daymun7 - 1;
		// Recording now as the last claim makes the next visit count today as claimed, which keeps
		// initIsBuqian from resetting the cycle.
		GameData.startGameDate7=curCalendar;
		getReward(daynum);
		// 统计补签次数
		String[] param2 = { "Back_Dated_Times=" + GameData.buqianCount };
		Platform.platform.collectUserData("Back_Dated_Times", param2);
		int curdate=UI_MRjiangli7.getIntervalDays(GameData.firstCalendar, curCalendar);
		curdate=curdate%7;	
		// The same missed-day formula as initIsBuqian decides whether another make-up is offered
		// right away.
		if(curdate+1-GameData.daymun7>0){
			setbuqianvisable(true);
			canBuqian=true;
			ui.getComponent("dp_button_close2").setVisible(false);
		}else{
			canBuqian=false;
			setbuqianvisable(false);
			ui.getComponent("dp_button_close2").setVisible(true);
		}
		GameData.getInstance().save();
		GameManager.forbidModule(new UI_showReward7(GameData.dayReward7[GameData.daymun7-1]));
	}

	/**
	 * 签到奖励
	 */
	private void qiandaoPrize() {
		//更新签到天数
		GameData.daymun7++;
		setqiandaovisable(false);
		GameData.isStartGame7[GameData.daymun7-1]=true;
		int daynum=GameData.daymun7 - 1;
		updateUI();
		//签到一次可以补签
		int curdate=UI_MRjiangli7.getIntervalDays(GameData.firstCalendar, curCalendar);
		curdate=curdate%7;
		if(curdate+1-GameData.daymun7>0){
			setbuqianvisable(true);
			canBuqian=true;
			ui.getComponent("dp_button_close2").setVisible(false);
		}else{
			canBuqian=false;
			
			ui.getComponent("dp_button_close2").setVisible(true);
		}
		
		if(GameData.daymun7 ==7 ){
		}
		// Stamping the claim time before saving is what makes getIntervalDays return 0 for the
		// rest of the day.
		GameData.startGameDate7=curCalendar;
		getReward(daynum);		
		
		GameData.getInstance().save();
	}
/**
 * 计算两个时间相隔的天数
 */
	public static int getIntervalDays(long startday, long endday) {
		// 传入的毫秒数
		Calendar cstart = (Calendar) Calendar.getInstance().clone();
		cstart.setTimeInMillis(startday);// 设置Calendar对象开始时间
		// The start is moved back to midnight, so the result counts calendar days. For example, a
		// start at 23:00 and an end at 01:00 the next day give 25 hours / 24 = 1 day.
		cstart.set(cstart.get(Calendar.YEAR), cstart.get(Calendar.MONTH),
				cstart.get(Calendar.DATE), 0, 0, 0);// 时分秒全部置0

		return (int) ((endday - cstart.getTimeInMillis()) / (1000 * 3600 * 24));// 根据毫秒减得到天数
	}

	/**
	 * 签到获得奖励
	 */
	public void getReward(int daynum) {
		// Each entry is a {type, amount} pair: types 2, 5, 6 and 19 add items, 1000 adds money,
		// 1001 adds gems, and any other type is ignored.
		int[][] reward = GameData.dayReward7[daynum];// 当前领取的奖品
		for (int i = 0; i < reward.length; i++) {

			int type = reward[i][0];
			int addnum = reward[i][1];
			switch (type) {

			case 2:
				GameData.addItem(2, addnum, false);
				break;

			case 5:
				GameData.addItem(5, addnum, false);
				break;

			case 6:
				GameData.addItem(6, addnum, false);
				break;

			case 19:
				GameData.addItem(19, addnum, false);
				break;

			case 1000:
				GameData.addmoney(addnum, false);
				break;

			case 1001:
				GameData.addgem(addnum, false);
				break;

			default:
				break;

			}

		}
	}

	/**
	 * Priced path: below 1, the label shows rmb1, the dot and rmb02 set to "1"; otherwise it shows
	 * only rmb02 with the whole price. Gem path: rmb1, which must already point at the
	 * "diamondnum" label, shows price*100, so 0.1 gives 10.
	 */
	public void setRMbPrice(float price) {

		String costString;
		if (GameData.buqianCount==0) {
			costString = "0.1";
		} else if (GameData.buqianCount == 1) {
			costString = "1";

		} else {
			costString = "2";
		}
		if (Platform.platform.isPriceEnable(costString)) {
			rmb1 = (CCLabelAtlas) btnBuqianRmb.getComponent("rmb01");
			rmbdot01 = (CCImageView) btnBuqianRmb.getComponent("rmbdot01");
			rmb2 = (CCLabelAtlas) btnBuqianRmb.getComponent("rmb02");
			if (price < 1) {
				// 人民币小数显示
				rmb1.setVisible(true);
				rmbdot01.setVisible(true);
				rmb2.setVisible(true);
				rmb2.setNumber("1");

			} else {
				rmb1.setVisible(false);
				rmbdot01.setVisible(false);
				rmb2.setVisible(true);
				rmb2.setNumber("" + (int) price);
			}
			btnBuqian.setVisible(false);
		} else {
			// 宝石
			rmb1.setNumber("" + (int) (price * 100));
			btnBuqianRmb.setVisible(false);
		}

	}

	static public boolean isEnd() {
		long curCalendar=getServerTime();
		if(curCalendar==-1)
			return true;
		// The event counts as over once seven or more days have passed since firstCalendar, or
		// daymun reaches 28; a time of -1 counts as over at once.
		return getIntervalDays(GameData.firstCalendar, curCalendar)>=7 || GameData.daymun >=28;
		
	}

}
