/*
 * Builds and drives one farm plot's widgets: a plot background button with child views for the
 * crop image, water button, "new" and "equipped" marks, a coin button and floating coin display,
 * an H:M:S countdown, a speed-up button, and, for plots with landId above 2, a lock button with an
 * unlock dialog. The plot background can be created early by getWidth or getHeight for layout,
 * then initialize positions it and attaches every child to it, so touch, paint and update go
 * through that one button. SetHMS splits time into hour, minute and second, and updateTime writes
 * them to the labels. paint moves the whole tree each frame, and the coin spine methods decide
 * whether updateCoin advances it.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

import java.awt.event.KeyEvent;

public class UI_Farm_land {

	/**
	 * Status threshold read once in initialize: a plot whose status is this value or lower shows
	 * its lock button, and any higher status hides it.
	 */
	static final int STATUSLOCK = -2;

	// 土地Id
	int landId;
	// 土地状态
	int status;

	/**
	 * Running total built up by setOrigin and cleared by initOrigin.
	 */
	float origin;

	/**
	 * Remaining time in seconds; SetHMS splits it into hour, min and second.
	 */
	long time;

	int hour;

	int min;

	int second;

	// 作物是否可收获标志
	boolean vegstatus1;
	boolean vegstatus2;
	boolean vegstatus3;

	/**
	 * Chooses which state setLockVisable applies to the unlock dialog; it is read there but never
	 * assigned in this class, so it starts as false.
	 */
	boolean locked;

	// 土地底板
	AtlasRegion landBgAtlasRegion;

	CCButton landBg;

	CCImageView landPaling;

	AtlasRegion landPalingAtlasRegion;

	// 蔬菜的状态
	AtlasRegion vegisPngAtlasRegion;

	CCImageView vegisPng;

	Vegetable vegetable;

	// 浇水按钮
	AtlasRegion waterAtlasRegion;

	CCButton water;

	// 更新
	AtlasRegion markAtlasRegion;
	CCImageView mark;

	// 使用中
	AtlasRegion equipedAtlasRegion;
	CCImageView equiped;

	/**
	 * Flag kept for callers through isAdding and setIsAding; this class only stores it.
	 */
	boolean isAdding;

	SpineUtil coinSpine;
	CCButton btnProduceCoin;

	CCImageView imgCoin;
	AtlasRegion coinAtlasRegion;

	// 成熟时间条
	CCImageView timeBg;
	AtlasRegion timeBgAtlasRegion;

	CCLabelAtlas hours;
	AtlasRegion hoursAtlasRegion;

	CCLabelAtlas mins;

	AtlasRegion minsAtlasRegion;

	CCLabelAtlas seconds;

	AtlasRegion secondsAtlasRegion;

	CCImageView spiltTime;
	AtlasRegion spiltTimeAtlasRegion;

	CCImageView spiltTime1;
	AtlasRegion spiltTimeAtlasRegion1;

	CCButton videoLock;
	AtlasRegion atlasVideo;

	CCImageView imgPlus;

	AtlasRegion plusAtlasRegion;

	CCLabelAtlas numAtlas;

	AtlasRegion numAtlasRegion2;

	// 解锁区域
	AtlasRegion lockUnableAtlasRegion;
	CCButton lockBtn;

	// (点击后)提示区域对话框
	CCImageView imgDialog;
	AtlasRegion dialogAtlasRegion;

	// (点击后)解锁按钮
	CCButton unlockBtn;
	AtlasRegion unlockBtnAtlasRegion;

	// (点击后)解锁区域
	CCImageView imgIcon;
	AtlasRegion iconAtlasRegion;

	// (点击后)乘号
	CCImageView imgMultiplication;
	AtlasRegion multipAtlasRegion;

	// (点击后)解锁区域土地号
	CCLabelAtlas numLableAtlas;
	AtlasRegion numAtlasRegion;

	/**
	 * Enables or disables touch on the coin button only; the plot background and its other
	 * children keep their own touch state.
	 */
	public void setTouch(boolean touch) {
		btnProduceCoin.setTouchAble(touch);
	}

	public void setCoinNum(int num) {
		numAtlas.setNumber(String.valueOf(num));
	}

	public float getOrigin() {
		return origin;
	}

	/**
	 * Adds the argument to the stored origin instead of replacing it, so repeated calls
	 * accumulate, for example 0 then +1.5 then +2.0 gives 3.5. Passing null throws
	 * NullPointerException when the Float is unboxed.
	 */
	public void setOrigin(Float origin) {
		this.origin += origin;
	}

	public void initOrigin() {
		this.origin = 0;
	}

	public boolean isAdding() {
		return isAdding;
	}

	public void setIsAding(boolean isAdding) {
		this.isAdding = isAdding;
	}

	public void setImgCoinVisible(boolean visible) {
		imgCoin.setVisible(visible);
	}

	public void setAddCoinWorldXY(float x, float y) {
		imgCoin.setWorldXY(x, y);
	}

	public void setCoinVisible(boolean visible) {
		btnProduceCoin.setVisible(visible);
	}

	public void setNewVisible(boolean visible) {
		mark.setVisible(visible);
	}

	public boolean newIsVisible() {
		return mark.isVisible();
	}

	public void setEquipedVisible(boolean visible) {
		equiped.setVisible(visible);
	}

	public boolean isVegstatus1() {
		return vegstatus1;
	}

	public void setVegstatus1(boolean vegstatus1) {
		this.vegstatus1 = vegstatus1;
	}

	public boolean isVegstatus2() {
		return vegstatus2;
	}

	public void setVegstatus2(boolean vegstatus2) {
		this.vegstatus2 = vegstatus2;
	}

	public boolean isVegstatus3() {
		return vegstatus3;
	}

	public void setVegstatus3(boolean vegstatus3) {
		this.vegstatus3 = vegstatus3;
	}

	public UI_Farm_land(int landId) {
		this.landId = landId;
	}

	/**
	 * Splits time in seconds into hours, minutes and seconds; for example 3725 gives hour 1
	 * (3725/3600), min 2 (125/60) and second 5 (125%60). Call it before updateTime, or before
	 * initialize, so the labels show the new values.
	 */
	public void SetHMS() {
		hour = (int) (time / 3600);
		min = (int) ((time % 3600) / 60);
		second = (int) (time % 3600 % 60);
	}

	/**
	 * Zero-pads each value to two digits when it is below 10, so 5 becomes "05", while 100 stays
	 * "100". The null checks let it run safely before initialize has created the labels.
	 */
	public void updateTime() {
		if (hours != null)
			hours.setNumber((hour < 10) ? "0" + hour : "" + hour);
		if (mins != null)
			mins.setNumber((min < 10) ? "0" + min : "" + min);
		if (seconds != null)
			seconds.setNumber((second < 10) ? "0" + second : "" + second);
	}

	/**
	 * Shows or hides the countdown labels, both separators, the timer background and the speed-up
	 * button together. It needs initialize to have run first, because the views are used without
	 * null checks.
	 */
	public void setVisable(boolean display) {
		if (!display) {
			hours.setVisible(false);
			mins.setVisible(false);
			seconds.setVisible(false);
			spiltTime.setVisible(false);
			spiltTime1.setVisible(false);
			timeBg.setVisible(false);
			videoLock.setVisible(false);
		} else {
			hours.setVisible(true);
			mins.setVisible(true);
			seconds.setVisible(true);
			spiltTime.setVisible(true);
			spiltTime1.setVisible(true);
			timeBg.setVisible(true);
			videoLock.setVisible(true);
		}
	}

	// 获取砖地中心点X坐标
	public float getLandX() {
		// Returns the horizontal centre of the plot background, or -1 if it has not been created
		// yet.
		return (landBg != null) ? landBg.getX() + landBg.getWidth() / 2 : -1;
	}

	// 获取作物中心点Y坐标
	public float getLandY() {
		// Returns the plot's bottom Y plus 20 zoom-scaled units, for example y + 40 when f_zoom is
		// 2. It returns -1 before the background exists.
		return (landBg != null) ? landBg.getY() + 20
				* GameConfig.f_zoom : -1;
	}

	// 设置解锁区域的显示隐藏
	public void setLockVisable() {
		// The dialog background, unlock button, diamond icon, multiplication sign and plot number
		// label are always shown or hidden as one group.
		if (locked) {
			imgDialog.setVisible(true);
			unlockBtn.setVisible(true);
			imgIcon.setVisible(true);
			imgMultiplication.setVisible(true);
			numLableAtlas.setVisible(true);
		} else {
			imgDialog.setVisible(false);
			unlockBtn.setVisible(false);
			imgIcon.setVisible(false);
			imgMultiplication.setVisible(false);
			numLableAtlas.setVisible(false);
		}
	}

	// 设置按钮的显示隐藏
	public void setBtnVisable(boolean dis) {
		// Guarded because water exists only after initialize.
		if (water != null)
			water.setVisible(dis);
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public void setLandStatusAtlasRegion(AtlasRegion atlasRegion) {
		// Only plots with landId above 2 get a lockBtn in initialize, so for the others this call
		// does nothing.
		if (lockBtn != null) {
			lockBtn.replaceAtlasRegion(atlasRegion);
		}
	}

	public void setVegAtlasRegion(AtlasRegion vegisPngAtlasRegion, boolean greyIcon) {
		this.vegisPngAtlasRegion = vegisPngAtlasRegion;
		// A non-null region is applied with a second argument of 0.65f when greyIcon is true, and
		// 1f otherwise. A null region clears the crop image. Before initialize, only the field is
		// stored.
		if (vegisPng != null && this.vegisPngAtlasRegion != null) {
			if (greyIcon)
				vegisPng.setAtlasRegion(this.vegisPngAtlasRegion, 0.65f);
			else
				vegisPng.setAtlasRegion(this.vegisPngAtlasRegion, 1f);
		} else if (vegisPng != null) {
			vegisPng.setAtlasRegion(null);
		}
	}

	/**
	 * Uses landPaling without a null check, so it must run after initialize.
	 */
	public void setLandPaling(AtlasRegion landPalingAtlasRegion) {
		this.landPalingAtlasRegion = landPalingAtlasRegion;
		landPaling.setAtlasRegion(this.landPalingAtlasRegion);
	}

	public void setLandPalingVisible(boolean visible) {
		landPaling.setVisible(visible);
	}

	public void initialize(Module module, float x, float y) {
		// Reuses a background already created by getWidth or getHeight, so any measurement taken
		// before layout matches the button that gets positioned here.
		if(landBg == null){
			landBgAtlasRegion = ResourceManager
					.getAtlasRegion(CocoUIDef.farm_farmland01_png);
	
			landBg = new CCButton("landBg" + landId, landBgAtlasRegion);
		}
		// Every child below is positioned from the same x and y, plus offsets taken from the
		// background's size, and then added to landBg. Setting the background's world position
		// later therefore moves them all together.
		landBg.setX(x);
		landBg.setY(y);

		// Each call to initialize builds new child views and adds them to landBg.
		landPalingAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_zl01_png);
		landPaling = new CCImageView("paling" + landId, landPalingAtlasRegion);
		landPaling.setX(x);
		landPaling.setY(y );
		landPaling.setVisible(false);
		landBg.add(landPaling);

		vegisPngAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_grow01_png);
		vegisPng = new CCImageView("vegisPng" + landId, vegisPngAtlasRegion);
		// Centres the crop image on the plot: the leftover width and height are halved and added
		// to x and y.
		vegisPng.setX((landBg.getWidth() - vegisPng.getWidth()) / 2 + x);
		vegisPng.setY((landBg.getHeight() - vegisPng.getHeight()) / 2 + y );
		landBg.add(vegisPng);

		waterAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_button_ripe01_png);
		water = new CCButton("water" + landId, waterAtlasRegion);
		// Places the water button at the plot's right edge, sticking half its height above the
		// top. The "new" and "equipped" marks below copy its position.
		water.setX(landBg.getWidth() - water.getWidth() + x);
		water.setY(landBg.getHeight() - (water.getHeight() / 2)
				+ y );
		landBg.add(water);

		markAtlasRegion = ResourceManager.getAtlasRegion(CocoUIDef.farm_new_png);
		mark = new CCImageView();
		mark.setAtlasRegion(markAtlasRegion);
		mark.setX(water.getX());
		mark.setY(water.getY());
		mark.setVisible(false);
		landBg.add(mark);

		equipedAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_character_select01_png);
		equiped = new CCImageView();
		equiped.setAtlasRegion(equipedAtlasRegion);
		equiped.setX(water.getX() - 10 * GameConfig.f_zoom);
		equiped.setY(water.getY());
		equiped.setVisible(false);
		landBg.add(equiped);

		coinAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_icon_gold_02_png);
		// Creates the rotation spine now, but it is only attached to the coin button when
		// setbtnCoinSpine is called.
		coinSpine = new SpineUtil();
		coinSpine.init(SpineDef.spine_SL_Rotation_json,
				SpineDef.SL_Rotation_std);
		btnProduceCoin = new CCButton("coin" + landId, coinAtlasRegion);
		btnProduceCoin.setX(landBg.getX() + landBg.getHeight() / 10);
		btnProduceCoin.setY(landBg.getY() + landBg.getHeight());
		btnProduceCoin.setVisible(false);
		landBg.add(btnProduceCoin);

		// 生财图标
		imgCoin = new CCImageView("imgCoin" + landId, coinAtlasRegion);
		imgCoin.setX(btnProduceCoin.getX() + btnProduceCoin.getWidth()
				* GameConfig.f_zoomx);
		imgCoin.setY(btnProduceCoin.getY() );
		plusAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.number_num_08_02_png);
		imgPlus = new CCImageView("imgPlus" + landId, plusAtlasRegion);

		imgPlus.setX(imgCoin.getX() + imgCoin.getWidth() + GameConfig.f_zoomx * 5);
		imgPlus.setY(imgCoin.getY() + (imgCoin.getHeight() / 3) * GameConfig.f_zoomy );
		imgPlus.setVisible(true);

		numAtlasRegion2 = ResourceManager
				.getAtlasRegion(CocoUIDef.number_num_07_png);
		numAtlas = new CCLabelAtlas("num" + landId, "0", numAtlasRegion2, 1, 10);
		numAtlas.setX(imgPlus.getX() + imgPlus.getWidth() * GameConfig.f_zoomx +  GameConfig.f_zoomx * 5);
		numAtlas.setY(imgCoin.getY() + (imgCoin.getHeight() / 3) * GameConfig.f_zoomy );
		numAtlas.setVisible(true);
		imgCoin.add(imgPlus);
		imgCoin.add(numAtlas);
		imgCoin.setVisible(false);
		landBg.add(imgCoin);

		// 用于显示成熟的时间
		timeBgAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_bg_15_png);
		timeBg = new CCImageView("timeBg" + landId, timeBgAtlasRegion);
		timeBg.setX((landBg.getWidth() - timeBg.getWidth()) / 2 + x);
		timeBg.setY(y - (timeBg.getHeight() / 2) );
		timeBg.setVisible(false);
		landBg.add(timeBg);

		// 时
		hoursAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.number_num_04_png);
		// The labels start from whatever hour, min and second hold at this point, padded the same
		// way updateTime pads them.
		hours = new CCLabelAtlas("hours" + landId, (hour < 10) ? "0" + hour : ""
				+ hour, hoursAtlasRegion, 1, 10);

		// The two branches differ only in the X offset of the hours label, which is 12 or 6 zoom
		// units from the timer background. The separators and labels that follow have their own
		// per-branch offsets as well.
		if (GameData.ispad()) {
			hours.setX(timeBg.getX() + 12 * GameConfig.f_zoom);
			hours.setY(timeBg.getY() + GameConfig.f_zoom * 5);

		} else {
			hours.setX(timeBg.getX() + 6 * GameConfig.f_zoom);
			hours.setY(timeBg.getY() + GameConfig.f_zoom * 5);
		}

		hours.setVisible(false);
		landBg.add(hours);

		// :
		spiltTimeAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.number_num_05_01_png);
		spiltTime = new CCImageView("spiltTime" + landId,
				spiltTimeAtlasRegion);
		if (GameData.ispad()) {
			// Each separator sits half a label width plus a zoom-scaled gap after the label before
			// it, and is centred vertically inside the timer background.
			spiltTime.setX(hours.getX() + hours.getWidth() / 2 + 10
					* GameConfig.f_zoom);
			spiltTime.setY(timeBg.getY()
					+ (timeBg.getHeight() - spiltTime.getHeight()) / 2);

		} else {
			spiltTime.setX(hours.getX() + hours.getWidth() / 2 + 14
					* GameConfig.f_zoom);
			spiltTime.setY(timeBg.getY()
					+ (timeBg.getHeight() - spiltTime.getHeight()) / 2);
		}

		spiltTime.setVisible(false);
		landBg.add(spiltTime);

		// 分
		minsAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.number_num_04_png);
		mins = new CCLabelAtlas("mins" + landId, (min < 10) ? "0" + min : ""
				+ min, minsAtlasRegion, 1, 10);
		if (GameData.ispad()) {
			mins.setX(spiltTime.getX() + (spiltTime.getWidth()) - 2 * GameConfig.f_zoomx);
			mins.setY(timeBg.getY() + GameConfig.f_zoom * 5);
		} else {
			mins.setX(spiltTime.getX() + spiltTime.getWidth());
			mins.setY(timeBg.getY() + GameConfig.f_zoom * 5);
		}

		mins.setVisible(false);
		landBg.add(mins);

		// :
		spiltTimeAtlasRegion1 = ResourceManager
				.getAtlasRegion(CocoUIDef.number_num_05_01_png);
		spiltTime1 = new CCImageView("spiltTime1" + landId,
				spiltTimeAtlasRegion1);
		if (GameData.ispad()) {

			spiltTime1.setX(mins.getX() + mins.getWidth() / 2 + GameConfig.f_zoom
					* 10);
			spiltTime1.setY(timeBg.getY()
					+ (timeBg.getHeight() - spiltTime1.getHeight()) / 2);

		} else {
			spiltTime1.setX(mins.getX() + mins.getWidth() / 2 + 14
					* GameConfig.f_zoom);
			spiltTime1.setY(timeBg.getY()
					+ (timeBg.getHeight() - spiltTime1.getHeight()) / 2);
		}

		spiltTime1.setVisible(false);
		landBg.add(spiltTime1);

		// 秒
		secondsAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.number_num_04_png);
		seconds = new CCLabelAtlas("seconds" + landId,
				(second < 10) ? "0" + second : "" + second, secondsAtlasRegion,
				1, 10);

		if (GameData.ispad()) {
			seconds.setX(spiltTime1.getX()
					+ (spiltTime1.getWidth()) - 2 * GameConfig.f_zoomx);
			seconds.setY(timeBg.getY() + GameConfig.f_zoom * 5);
		} else {
			seconds.setX(spiltTime1.getX() + spiltTime1.getWidth());
			seconds.setY(timeBg.getY() + GameConfig.f_zoom * 5);
		}
		seconds.setVisible(false);
		landBg.add(seconds);

		// 用于加速收获的按钮
		atlasVideo = ResourceManager.getAtlasRegion(CocoUIDef.farm_fastgroup_png);
		videoLock = new CCButton("videoLock" + landId, atlasVideo);
		videoLock.setX(timeBg.getX() + timeBg.getWidth() - 5 * GameConfig.f_zoomx);
		videoLock.setY(timeBg.getY() );
		// Scales the speed-up button to 60% of its region size and keeps it at the right end of
		// the timer background.
		videoLock.setScaleX(0.6f);
		videoLock.setScaleY(0.6f);
		videoLock.setVisible(false);
		landBg.add(videoLock);

		// 解锁图标,只有landId大于2的土地需要判断锁才绘制
		if (landId > 2) {

			lockUnableAtlasRegion = ResourceManager
					.getAtlasRegion(CocoUIDef.farm_icon_lock02_png);
			lockBtn = new CCButton("lock" + landId, lockUnableAtlasRegion);
			lockBtn.setX(x);
			lockBtn.setY(y);

			// Status is read only here, so setStatus must be called before initialize for the lock
			// to start in the right state. Changing it later does not toggle lockBtn.
			if (status > STATUSLOCK) {
				lockBtn.setVisible(false);
			} else {
				lockBtn.setVisible(true);
			}

			landBg.add(lockBtn);
		}

		unlockBtnAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_button_open_png);
		unlockBtn = new CCButton("unlock" + landId, unlockBtnAtlasRegion);
		unlockBtn.setX((landBg.getWidth() - unlockBtn.getWidth()) / 2 + x);
		unlockBtn.setY(y - 20 * GameConfig.f_zoom);
		unlockBtn.setVisible(false);
		landBg.add(unlockBtn);

		dialogAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.farm_infobg01_png);
		imgDialog = new CCImageView("dialog" + landId, dialogAtlasRegion);
		imgDialog.setX((landBg.getWidth() - imgDialog.getWidth()) / 2 + x);
		imgDialog.setY(landBg.getHeight() + y
				- 40 * GameConfig.f_zoom);
		imgDialog.setVisible(false);
		landBg.add(imgDialog);

		iconAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.share_icon_diamond_02_png);
		imgIcon = new CCImageView("icon" + landId, iconAtlasRegion);
		// The dialog's contents are laid out from the dialog's left edge: the icon starts 10 zoom
		// units in, and the sign and plot number follow after the icon's width.
		imgIcon.setX((landBg.getWidth() - imgDialog.getWidth()) / 2
				+ x + 10 * GameConfig.f_zoom );
		imgIcon.setY(landBg.getHeight()
				+ y - 40 * GameConfig.f_zoom
				+ imgDialog.getHeight() / 4);
		imgIcon.setVisible(false);
		landBg.add(imgIcon);

		multipAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.number_num_04_02_png);
		imgMultiplication = new CCImageView("multiplication", multipAtlasRegion);
		imgMultiplication.setX((landBg.getWidth() - imgDialog.getWidth()) / 2
				+ x + 10 * GameConfig.f_zoom + imgIcon.getWidth() + GameConfig.f_zoom * 2);
		imgMultiplication.setY(landBg.getHeight()
				+ y - 40 * GameConfig.f_zoom
				+ imgDialog.getHeight() / 4 + imgIcon.getHeight() / 2 - 7
				* GameConfig.f_zoom);
		imgMultiplication.setVisible(false);
		landBg.add(imgMultiplication);

		// 土地Id
		numAtlasRegion = ResourceManager
				.getAtlasRegion(CocoUIDef.number_num_02_png);
		// Shows this plot's own landId inside the unlock dialog.
		numLableAtlas = new CCLabelAtlas("num" + landId, "" + landId,
				numAtlasRegion, 1, 10);
		numLableAtlas.setX((landBg.getWidth() - imgDialog.getWidth()) / 2 + x
				+ 10 * GameConfig.f_zoom // 图标x
				+ imgIcon.getWidth() + 20 * GameConfig.f_zoom); // 乘号x
		numLableAtlas.setY(landBg.getHeight()
				+ y - 40 * GameConfig.f_zoom
				+ imgIcon.getHeight() / 2 + 5 * GameConfig.f_zoom);
		numLableAtlas.setVisible(false);
		landBg.add(numLableAtlas);

		// Registers the module as touch listener on the background, which is the only view that
		// gets the listener; events reach the children through landBg.
		landBg.addUITouchListener(module);
	}

	public void paint(float originX, float originY, float coinOrigin) {
		if (landBg != null) {
			// 绘制农田底板(土地底板)
			landBg.setWorldXY(originX, originY);

			// 绘制生财
			setAddCoinWorldXY(originX, coinOrigin);
			landBg.paint();
		}
	}

	/**
	 * Updates the entire background tree, but only while a coin spine reference is held. After
	 * setSpineCoinNull, updates stop until setSpineCoin creates a new one.
	 */
	public void updateCoin() {
		if (coinSpine != null) {
			landBg.update();
		}
	}

	public void setSpineCoin() {
		// Creates the spine only if none exists. Call setbtnCoinSpine afterwards to attach it to
		// the button and show the button.
		if (coinSpine == null) {
			coinSpine = new SpineUtil();
			coinSpine.init(SpineDef.spine_SL_Rotation_json,
					SpineDef.SL_Rotation_std);
		}
	}

	/**
	 * Drops the spine reference and hides the coin button. This also turns off updateCoin and
	 * setbtnCoinSpine until setSpineCoin runs again.
	 */
	public void setSpineCoinNull() {
		if (coinSpine != null) {

			coinSpine = null;
			btnProduceCoin.setVisible(false);
		}
	}

	public void setbtnCoinSpine() {
		if (coinSpine != null) {
			btnProduceCoin.setSpine(coinSpine);
			btnProduceCoin.setVisible(true);
		}
	}

	public int getLandId() {
		return landId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Creates the background on first use so the plot can be measured before initialize;
	 * initialize then reuses that same button.
	 */
	public float getWidth() {
		if(landBg == null){
			landBgAtlasRegion = ResourceManager
					.getAtlasRegion(CocoUIDef.farm_farmland01_png);
		
			landBg = new CCButton("landBg" + landId, landBgAtlasRegion);
		}
		return landBg.getWidth();
	}

	public float getHeight() {
		if(landBg == null){
			landBgAtlasRegion = ResourceManager
					.getAtlasRegion(CocoUIDef.farm_farmland01_png);
		
			landBg = new CCButton("landBg" + landId, landBgAtlasRegion);
		}
		return landBg.getHeight();
	}

	/**
	 * Returns false whatever the key code is, so a key-up is never reported as handled here.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == 4 && !Jiaoxue.instance().isjiaoxue()) {
		}
		return false;
	}

	/**
	 * Passes touches to the background button, which handles its children. It throws if the
	 * background has not yet been created by initialize, getWidth or getHeight.
	 */
	public void onTouchEvent(MotionEvent event) {
		landBg.onTouchEvent(event);
	}

	/**
	 * Passes the pressing state on only when there is a recorded down event and the pointer has
	 * moved more than half the plot's width or height from it. For example, on a 200-wide plot, a
	 * move of 120 in X passes it on, but a move of 80 does not.
	 */
	public void setPressing(boolean pressing, MotionEvent event) {
		MotionEvent downEvent = landBg.getDownEvent();
		if (downEvent != null) {
			float x = Math.abs(event.getX() - downEvent.getX());
			float y = Math.abs(event.getY() - downEvent.getY());
			if ((x > landBg.getWidth() / 2)
					|| (y > landBg.getHeight() / 2)) {
				landBg.setPressing(pressing);
			}
		}
	}

	public CCButton getLandbg() {
		return landBg;
	}

	public CCButton getWaterButton() {
		return water;
	}
}
