/*
 * Configures the concrete game in its constructor: debug overlays and the FPS readout are switched
 * off, the loading module is chosen and the title screen is set as startModule. Because this runs
 * before SocoMain.create and render, those methods find the static gameLoading and startModule
 * already set. The loading module depends on the platform code and GameConfig.HAS_LOGO.
 * loadallsound is a static helper that registers a fixed list of sound effects with
 * ResourceManager, and nothing in this class calls it.
 */
package com.fentera;

import com.fentera.GameEngine.GameConfig;
import com.fentera.demo.ui.GameLoading;
import com.fentera.resource.AudioDef;
import com.fentera.resource.CocoUIDef;
import com.fentera.ui.UI_Loading;
import com.fentera.ui.UI_Logo;
import com.fentera.ui.UI_Title;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.platform.Platform;

public class V3Main extends SocoMain {

	public V3Main(Platform platform) {
		// The superclass constructor must run first. It stores the platform in Platform.platform
		// and records this object as the shared instance.
		super(platform);
		GameConfig.SHOW_COCOUI_BOUNDING = false;
		GameConfig.SHOW_SPINE_BOUNDING = false;
		GameConfig.SHOW_PARTICAL_BOUNDING = false;

		GameConfig.SHOW_FPS = false;
		// The loading UI layout is set here, so the loading modules built below can use it.
		GameConfig.defalutLoadUI = CocoUIDef.uijson_loading_json;
		
		// Platform code 2, or a build without a logo, goes straight to UI_Loading; any other case
		// shows UI_Logo as the loading module.
		if (platform.getPaltForm() == 2 ||!GameConfig.HAS_LOGO) {
			GameLoading loading = new UI_Loading();
			// Setting the static field here makes SocoMain.create skip building its default
			// GameLoading.
			gameLoading = loading;
		} else {
			GameLoading loading = new UI_Logo();
			gameLoading = loading;
		}
		// SocoMain.render switches to this module once ResourceManager reports that every queued
		// asset has loaded.
		startModule = new UI_Title();
	}

	/**
	 * Registers 69 sound effects in one pass. Each call adds one AudioDef entry, and it is up to
	 * the caller to invoke this before those sounds are needed.
	 */
	public static void loadallsound() {
		ResourceManager.addSound(AudioDef.Sound_aperture_ogg);
		ResourceManager.addSound(AudioDef.Sound_baibianchange_ogg);
		ResourceManager.addSound(AudioDef.Sound_baibianskill1_ogg);
		ResourceManager.addSound(AudioDef.Sound_baibianskill3_ogg);
		ResourceManager.addSound(AudioDef.Sound_blackhole_ogg);
		ResourceManager.addSound(AudioDef.Sound_blocking_ogg);
		ResourceManager.addSound(AudioDef.Sound_blowfly_ogg);
		ResourceManager.addSound(AudioDef.Sound_Bounstime_ogg);
		ResourceManager.addSound(AudioDef.Sound_broken_ogg);
		ResourceManager.addSound(AudioDef.Sound_carrot_ogg);
		ResourceManager.addSound(AudioDef.Sound_charge_ogg);
		ResourceManager.addSound(AudioDef.Sound_citywall_ogg);
		ResourceManager.addSound(AudioDef.Sound_clearance_ogg);
		ResourceManager.addSound(AudioDef.Sound_click_ogg);
		ResourceManager.addSound(AudioDef.Sound_coinsdown_ogg);
		ResourceManager.addSound(AudioDef.Sound_coinspick_ogg);
		ResourceManager.addSound(AudioDef.Sound_curse_ogg);
		ResourceManager.addSound(AudioDef.Sound_drop_ogg);
		ResourceManager.addSound(AudioDef.Sound_equicp_ogg);
		ResourceManager.addSound(AudioDef.Sound_eradicate_ogg);
		ResourceManager.addSound(AudioDef.Sound_explosion_ogg);
		ResourceManager.addSound(AudioDef.Sound_failure_ogg);
		ResourceManager.addSound(AudioDef.Sound_farshot_ogg);
		ResourceManager.addSound(AudioDef.Sound_fever_ogg);
		ResourceManager.addSound(AudioDef.Sound_fireworks_ogg);
		ResourceManager.addSound(AudioDef.Sound_flight_ogg);
		ResourceManager.addSound(AudioDef.Sound_flute_ogg);
		ResourceManager.addSound(AudioDef.Sound_forklift_ogg);
		ResourceManager.addSound(AudioDef.Sound_fulllevel_ogg);
		ResourceManager.addSound(AudioDef.Sound_get_ogg);
		ResourceManager.addSound(AudioDef.Sound_gold_ogg);
		ResourceManager.addSound(AudioDef.Sound_gourd_ogg);
		ResourceManager.addSound(AudioDef.Sound_howl_ogg);
		ResourceManager.addSound(AudioDef.Sound_huayuanskill3_ogg);
		ResourceManager.addSound(AudioDef.Sound_jingangskill1_ogg);
		ResourceManager.addSound(AudioDef.Sound_jingangskill2_ogg);
		ResourceManager.addSound(AudioDef.Sound_jingangskill3_ogg);
		ResourceManager.addSound(AudioDef.Sound_jushouskill1_ogg);
		ResourceManager.addSound(AudioDef.Sound_jushouskill2_ogg);
		ResourceManager.addSound(AudioDef.Sound_jushouskill3_ogg);
		ResourceManager.addSound(AudioDef.Sound_laugh_ogg);
		ResourceManager.addSound(AudioDef.Sound_lightning_ogg);
		ResourceManager.addSound(AudioDef.Sound_mushroom_ogg);
		ResourceManager.addSound(AudioDef.Sound_npcattack_ogg);
		ResourceManager.addSound(AudioDef.Sound_npcdie_ogg);
		ResourceManager.addSound(AudioDef.Sound_npchurt_ogg);
		ResourceManager.addSound(AudioDef.Sound_onion_ogg);
		ResourceManager.addSound(AudioDef.Sound_openchest_ogg);
		ResourceManager.addSound(AudioDef.Sound_pea_ogg);
		ResourceManager.addSound(AudioDef.Sound_pepper_ogg);
		ResourceManager.addSound(AudioDef.Sound_potato_ogg);
		ResourceManager.addSound(AudioDef.Sound_press_ogg);
		ResourceManager.addSound(AudioDef.Sound_refresh_ogg);
		ResourceManager.addSound(AudioDef.Sound_reply_ogg);
		ResourceManager.addSound(AudioDef.Sound_return_ogg);
		ResourceManager.addSound(AudioDef.Sound_search_ogg);
		ResourceManager.addSound(AudioDef.Sound_slingshot_ogg);
		ResourceManager.addSound(AudioDef.Sound_stampede_ogg);
		ResourceManager.addSound(AudioDef.Sound_star1_ogg);
		ResourceManager.addSound(AudioDef.Sound_star2_ogg);
		ResourceManager.addSound(AudioDef.Sound_star3_ogg);
		ResourceManager.addSound(AudioDef.Sound_superman_ogg);
		ResourceManager.addSound(AudioDef.Sound_tomato_ogg);
		ResourceManager.addSound(AudioDef.Sound_upgrade_ogg);
		ResourceManager.addSound(AudioDef.Sound_vertigos_ogg);
		ResourceManager.addSound(AudioDef.Sound_wall_ogg);
		ResourceManager.addSound(AudioDef.Sound_watering_ogg);
		ResourceManager.addSound(AudioDef.Sound_wizard_ogg);
		// This entry sits after the alphabetical run, so the order of the list carries no meaning
		// and new sounds can be added anywhere in it.
		ResourceManager.addSound(AudioDef.Sound_ice_ogg);	
	}

}
