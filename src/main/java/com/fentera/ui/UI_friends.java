/*
 * Shows the player's social-network friends as a scrolling list of RankItem rows, with login,
 * logout, share and per-friend "send energy" buttons. loadFriends fills GameData.friends from a
 * platform callback and sets logined; loadRes then builds one RankItem per friend, and run calls
 * initItems once to bind each row to its friend data. updateMove and the pan and fling handlers
 * share btn_move_y, the Y of the first row, which paint uses to lay out every row inside a clipped
 * band. Logout clears the rows and friend data and sets loginInUIRank, so the next login rebuilds
 * the list through updateData.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.game.Library2;
import com.fentera.resource.CocoUIDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.ConnectListener;
import com.fentera.util.platform.Platform;
import com.fentera.util.platform.PlatformFriendsInfoListener;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;
import com.fentera.util.ui.CCPanel;
import com.fentera.util.ui.Component;

import java.util.ArrayList;
import java.util.Collections;

public class UI_friends extends com.fentera.GameEngine.Module {
	/**
	 * Layout and widgets loaded from the friend UI json; every button is looked up in it by name.
	 */
	Component ui;
	
	boolean	isShare;
	/**
	 * Set by a successful loginFb; loadFriends uses it to leave the player's own entry out of the
	 * list.
	 */
	public static String myFbID;
	
	ArrayList<RankItem> rankItems;
	
	int pnglistSize;
	int choiceIndex;
	/**
	 * Template row with ID -1; it is never added to rankItems and only provides the width and
	 * height used for layout.
	 */
	RankItem tempItem;
	float	 itemHeight,itemWidth;
	CCLabelAtlas tempCom_coin;
	CCLabelAtlas tempCom_diamond;
	CCImageView imgNoFriends;
	CCPanel panel;
	

	float clipX,clipY,clipW,clipH;
	float initX,initY;
	
	
	/**
	 * Y of the first row; row j is drawn 10 zoomed units plus one row height below row j-1.
	 */
	float btn_move_y;
	final float MOVE_STEP = 3;
	private boolean panMove;
	
	/**
	 * loginInUIRank asks updateData to build the rows once friends arrive; initItemed makes run
	 * call initItems only once per list.
	 */
	boolean loginInUIRank,initItemed;
	
	public static boolean logined;
	
	/**
	 * 修改好友，设置用户的Facebook信息
	 */
	public static void loadFriends()
	{
		// On success the old friend list is replaced. A row is dropped if element 0 or 2 is null,
		// and it ends up empty, and so is skipped, when its first element equals myFbID. For
		// example {"a", null, "x"} is kept whole, while {"a", "b", null} is dropped. logined is
		// set even when zero friends come back.
		Platform.platform.getFriendList(new PlatformFriendsInfoListener() {
			
			@Override
			public void notify(boolean success, String[][] friend) {
				if (success ) {
					if ( GameData.friends.size() > 0 ) {
						GameData.friends.clear();
					}
					if(friend.length>0){
						for (int i = 0; i < friend.length; i++) {
							ArrayList<String> temp = new ArrayList<String>();
							for (int j = 0; j < friend[i].length; j++) {
								if ( friend[i][j] == null && (j==0 || j==2) ) {
									temp = null;
									break;
								}else{
									if (myFbID != null && friend[i][0].equals(myFbID)) {
										break;
									}
									temp.add(friend[i][j]);
								}
							}
							if ( temp != null && temp.size() > 0 ) {
								GameData.friends.add(temp);
							}
						}
					}
					logined = true;
				}
			}
		});
		
	}
	@Override
	public void loadAssetManager(){
		// Friend rows are built here only if the list is already known; otherwise initialize sets
		// loginInUIRank and updateData builds them later.
		ui = Component.load(ResourceManager.getFile(CocoUIDef.uijson_friend_json));
		ui.loadAllTextureAtlas(false);

		
		tempItem = new RankItem();
		tempItem.setID(-1);
		tempItem.loadAssetManager();
		
		rankItems = new ArrayList<RankItem>();
		
		if ( GameData.friends.size() > 0 ) {
			loadRes();
		}
	}
	public void loadRes() {
		RankItem item;
		ArrayList<String> temp;
		// Element 0 of each friend entry is the ID the row is keyed by.
		for (int i = 0; i < GameData.friends.size(); i++) {
			temp = GameData.friends.get(i);
			item = new RankItem();
			item.setFBid(temp.get(0));
			item.loadAssetManager();
			rankItems.add(item);
		}
		
		// The rows are sorted by RankItem's own ordering, and each sorted position becomes that
		// row's ID.
		Collections.sort(rankItems);
		for (int i = 0; i < rankItems.size(); i++) {
			rankItems.get(i).setID(i);
		}
	}
	@Override
	public boolean initialize(){
		ui.init();
		ui.addUITouchListener(this);

		tempItem.initialize(this, null, null);
		imgNoFriends = (CCImageView) ui.getComponent("avatar");
		tempCom_coin = (CCLabelAtlas) ui.getComponent("coin_num25");
		tempCom_diamond = (CCLabelAtlas) ui.getComponent("diamond_num25");
		panel = (CCPanel) ui.getComponent("Panel_31");
		
		itemWidth = tempItem.getWidth();
		itemHeight = tempItem.getHeight();
		// The clip band keeps a quarter of the panel's spare width on each side, while rows sit
		// centered. For example, with a panel width of 400 and an item width of 300, the slack is
		// 100, so clipX = x+25, clipW = 350 and initX = x+50.
		clipX = panel.getX() + ((panel.getWidth() - itemWidth) / 4);
		clipY = panel.getY() + 5 * GameConfig.f_zoom;
		clipW = panel.getWidth() - (panel.getWidth() - itemWidth) / 2;
		clipH = panel.getHeight() - 10 * GameConfig.f_zoom ;
		initX = panel.getX() + (panel.getWidth() - itemWidth) / 2 ;
		// Puts the first row's top edge at the top of the clip band; btn_move_y starts here.
		initY = clipY + clipH - itemHeight;
		btn_move_y = initY;
		if ( !logined ) {
			loginInUIRank = true;
		}
		return false;
	}
	
	


	public void updateData(){
		// Runs loadRes only once after a login made from this screen, since the flag is cleared
		// here.
		if( loginInUIRank && GameData.friends.size() > 0 ) {
			loadRes();
			ResourceManager.waitLoadFinsh();
			loginInUIRank = false;
		}
	}
	
	@Override
	public void run(){
		// Scroll easing runs before new rows are added; initItems must follow updateData so the
		// rows exist before they are bound.
		updateMove();
		
		updateData();
		updateUIButton();
		
		if ( GameData.friends.size() > 0 && !initItemed ) {
			initItems();
			initItemed = true;
		}
		updateMoney();
		// On a new day, the record of friends already sent energy is cleared, the time is saved
		// and every send button shows again.
		if ( !Library2.isSameDay(GameData.energyTime) ) {
			GameData.sentFbids.clear();
			GameData.energyTime = GameManager.lThreadTime;
			GameData.getInstance().save();
			for (int i = 0; i < rankItems.size(); i++) {
				rankItems.get(i).setButtonVisible(true);
			}
		}
	}
	
	public void updateMoney() {
		tempCom_coin.setNumber(String.valueOf(GameData.getmoney()));
		tempCom_diamond.setNumber(String.valueOf(GameData.getgem()));
	}
	/**
	 * 初始化好友列表里的条目
	 */
	public void initItems() {
		RankItem item = null;
		ArrayList<String> temp = null;
		// Finds the friend entry whose first element matches the row's ID and passes it to the
		// row.
		for (int i = 0; i < rankItems.size(); i++) {
			item = rankItems.get(i);
			temp = null;
			for (int j = 0; j < GameData.friends.size(); j++) {
				temp = GameData.friends.get(j);
				if (temp.get(0).equals(item.fbID)) {
					break;
				}
			}
			TextureAtlas.AtlasRegion atlasRegion = null;
			item.initialize(this, temp, atlasRegion);
		}
	}
	

	public void updateMove(){
		// Eases the list back into range each frame unless a drag is in progress. page counts the
		// rows that fit, for example clipH 500, itemHeight 90 and zoom 1 give 500/100 = 5. Each
		// frame moves a third of the remaining gap, so a gap of 30 moves 10, and a gap under 3
		// rounds to 0 and stops.
		if ( rankItems.size() == 0 ) {
			return;
		}
		if ( panMove || !initItemed) {
			return;
		}
		int page = (int) ( clipH / ( itemHeight + 10 * GameConfig.f_zoom ) );
		float y;
		if ( rankItems.size() <= page ) {
			y = rankItems.get(0).getY();
			if ( y > initY ) {
				float distance = Math.abs(y - initY);
				int step = (int) ( distance / MOVE_STEP);
				btn_move_y -= step;
			}
		} else {
			// For a long list, the last row rising above the bottom of the band means it was
			// scrolled too far up, so it is pulled back down.
			y = rankItems.get(rankItems.size() - 1).getY();
			if ( y > clipY ) {
				float distance = Math.abs(y - clipY);
				int step = (int) ( distance / MOVE_STEP);
				btn_move_y -= step;
			}
		}
		// The first row below its start Y means it was pulled down too far, so it is moved back
		// up.
		y = rankItems.get(0).getY();
		if ( y < initY ) {
			float distance = Math.abs(y - initY);
			int step = (int) ( distance / MOVE_STEP);
			btn_move_y += step;
		}
	}

	public void updateUIButton(){
		// When logged in, the logout button shows, and the share button shows until a share has
		// been made. When logged out, only the login button shows.
		if(logined){
			ui.getComponent("button_allget").setVisible(false);
			ui.getComponent("button_allget_0").setVisible(true);
			if(isShare){
				ui.getComponent("button_allget_1").setVisible(false);
			}else{
				ui.getComponent("button_allget_1").setVisible(true);
			}
		}else{
			ui.getComponent("button_allget").setVisible(true);
			ui.getComponent("button_allget_0").setVisible(false);
			ui.getComponent("button_allget_1").setVisible(false);
		}
		if ( GameData.friends.size() > 0 ) {
			imgNoFriends.setVisible(false);
		}else{
			imgNoFriends.setVisible(true);
		}
		
	}
	@Override
	public void paint(){
		ui.paint();    
		if(rankItems.size()==0){
			return;
		}
		// The batch is ended before clipping so earlier UI drawing is flushed outside the clip.
		// The clip is closed only if clipBegin reported that it opened one.
		DrawUtil.batchEnd();
		boolean clip = DrawUtil.clipBegin(clipX, clipY, clipW, clipH);
		RankItem rank;
		float tempx, tempy;//临时变量
		for (int j = 0; j < rankItems.size(); j++) {
			rank = rankItems.get(j);
			tempx = initX;
			tempy = btn_move_y - j * (rank.getHeight() + 10*GameConfig.f_zoomy);
			rank.paint(tempx, tempy);
		}
		
		if (clip) {
			DrawUtil.clipEnd(); 
		}
	}

	@Override
	public void release(){
		ui.unLoadAllTextureAtlas();

		for (int i = 0; i < rankItems.size(); i++) {
			rankItems.get(i).release();
		}
		tempItem.release();
	}
	

	@Override
	public void onTouchEvent(MotionEvent event){
		ui.onTouchEvent(event);
		for (int i = 0; i < rankItems.size(); i++) {
			// Every row also receives the raw event for its own buttons.
			rankItems.get(i).onTouchEvent(event);
		}
	}
	
	@Override
	public void onUITouchEvent(Component ui,MotionEvent event){

		if(event.isUiACTION_UP(ui,"message_button_back")){
			GameManager.forbidModule(null);
			// Leaving without a login drops any partly loaded friend data.
			if ( !logined ) {
				GameData.friends.clear();
			}
		}else if(event.isUiACTION_UP(ui,"button_allget")){
			loginFb();
		}else if(event.isUiACTION_UP(ui,"button_allget_0")){
			Platform.platform.fblogout(new ConnectListener() {
				
				@Override
				public void loginNotify(boolean success , String userName, ArrayList<String> friendslist) {
					// Releases and clears all rows and resets both flags, so the next login
					// rebuilds the list from scratch.
					if ( success) {
						logined = false;
						for (int i = 0; i < rankItems.size(); i++) {
							rankItems.get(i).release();
						}
						rankItems.clear();
						GameData.friends.clear();
						initItemed = false;
						loginInUIRank = true;
					}
				}
			});
		}
		else if(event.isUiACTION_UP(ui,"button_allget_1")){
			Platform.platform.share();
			isShare=true;
		}
		else if(event.startWithUiACTION_UP(ui,"sendFriend")){
			// The row index is the number after the "sendFriend" prefix, for example "sendFriend3"
			// selects rankItems.get(3). Recording the ID and the time is what the daily reset in
			// run later clears.
			int index = Integer.parseInt(ui.getName().substring("sendFriend".length()));
			RankItem item = rankItems.get(index);
			String fbid = item.getFbId();
			GameData.sentFbids.add(fbid);
			GameData.energyTime = GameManager.lThreadTime;
			GameData.getInstance().save();
			Platform.platform.sendEnergy(fbid);
			item.setButtonVisible(false);
		}
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// panMove stops updateMove's easing until panStop, so the drag is not fought.
		panMove = true;
		btn_move_y -= deltaY;
		return false;
	}
	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		panMove = false;
		return false;
	}
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// A fling moves the list by a fortieth of its speed, for example a velocity of 800 moves
		// it 20 units.
		btn_move_y -= velocityY / 40;
		return false;
	}
	
	
	public static void loginFb(){
		
		// A successful login stores the user name as myFbID before the friends are fetched, so the
		// player's own entry can be filtered out.
		Platform.platform.login(new ConnectListener() {
			
			@Override
			public void loginNotify(boolean success , String userName, ArrayList<String> friendslist) {
				if ( success) {
					if ( userName != null ) {
						myFbID = null ;
						myFbID = userName;
					}
					UI_friends.loadFriends();
				}
			}

		});
	}
}
