/*
 * Loads and holds scene content. A shared table of actor definitions is read once from
 * actorData.bytes, and each scene id gets actor lists read from sceneData/<id>.bytes. getSceneData
 * caches instances per id in a static map, so a repeated id returns the same object without
 * rereading. The order of types fixes both the stream layout and each list's index in
 * allActorList, which getIndexByType must mirror. loadAssetManager and release walk the lists,
 * optionally filtered by type, and delegate to each actor.
 */
package com.fentera.game.scenedata;

import com.fentera.util.libgdx.Log;
import com.fentera.util.libgdx.ResourceManager;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SceneData {
	public static final int TYPE_ALL = 0;
	public static final int TYPE_BG = 1;
	public static final int TYPE_SPRITE = 2;
	public static final int TYPE_PARTICAL = 3;
	public static final int TYPE_BLOCK = 4;
	public static final int TYPE_MONSTER = 5;
	public static final int TYPE_WORLDMAPICON = 6;
	public static final int TYPE_PLAYER = 7;
	public static final int TYPE_LEVELDATA = 8;
	
	public static final int SCENCE_ICONTYPE_NOMARL = 1;//普通关卡
	public static final int SCENCE_ICONTYPE_LIMITTIME = 2;//限时关卡
	public static final int SCENCE_ICONTYPE_DEFENCE = 3;//护送关卡
	public static final int SCENCE_ICONTYPE_BOSS = 4;//boss关卡
	public static final int SCENCE_ICONTYPE_MOVIE = 5;//电影关卡
	public static final int SCENCE_ICONTYPE_UNLIMIT = 6;//无限关卡

	public static String dataDir = "";
	public static String assetDir = "";

	//所有的actorData类型
	public static int[] types = new int[] { TYPE_BG, TYPE_SPRITE, TYPE_PARTICAL, TYPE_BLOCK, TYPE_MONSTER, TYPE_WORLDMAPICON, TYPE_PLAYER, TYPE_LEVELDATA };
	/**
	 * The outer key is the actor type and the inner key the definition id; it is filled by
	 * loadAllActorData.
	 */
	public static HashMap<Integer, HashMap<Integer, ActorData>> actorData = new HashMap<Integer, HashMap<Integer, ActorData>>();
	//所有的场景数据map
	public static HashMap<Integer, SceneData> scencedataMap = new HashMap<Integer, SceneData>();

	//所有的Actor（public）
	public ArrayList<Actor>[] allActorList = new ArrayList[types.length];

	public static SceneData getSceneData(int stageId) {
		SceneData sceneData = null;
		if (scencedataMap.containsKey(stageId)) {
			sceneData = scencedataMap.get(stageId);
		} else {
			sceneData = new SceneData();
			sceneData.init(stageId);
			scencedataMap.put(stageId, sceneData);
		}
		return sceneData;
	}

	//关卡或世界地图
	private int sceneId;
	private int maxWave;
	
	//id生成器
	private static long id = 100000000000000L;

	public static Long genID() {
		return id++;
	}


	//关卡或世界地图 加载数据
	public void init(int sceneId) {
		System.out.println("scencedata id = " + sceneId);
		// Returns at once when the definition table is already filled, so only the first scene
		// reads actorData.bytes.
		loadAllActorData();
		this.sceneId = sceneId;
		resetAllActor(sceneId);
	}

	public void resetAllActor(int sceneId) {
		try {
			DataInputStream dis = new DataInputStream(ResourceManager.getFile(dataDir + "sceneData/" + sceneId + ".bytes").read());
			// Replacing the array means a repeated call rereads the file and drops the previous
			// actors.
			allActorList = new ArrayList[types.length];
			for (int i = 0; i < types.length; i++) {
				if (allActorList[i] == null) {
					allActorList[i] = new ArrayList<Actor>();
				}
				// Player and level data have no section in the scene file; they get empty lists
				// and consume no bytes.
				if (types[i] == TYPE_PLAYER) {//玩家
					continue;
				} else if (types[i] == TYPE_LEVELDATA) {//关卡数据
					continue;
				}
				
				if (types[i] == TYPE_MONSTER) {//怪物数据
					// Only the monster section carries an extra int before its count.
					maxWave = dis.readInt();//最大波次
				}
				int size = dis.readInt();
				for (int j = 0; j < size; j++) {
					Actor actor = getActor(types[i]);
					actor.init(dis);
					allActorList[i].add(actor);
				}
				
			}
			dis.close();
		} catch (Exception e) {
			// On a missing file or short stream the error is logged; lists for types not yet
			// reached stay null.
			System.out.println("no stage data id = " + sceneId);
			Log.error(e);
		}
	}

	public void loadAssetManager(int type) {
		try {
			for (int i = 0; i < types.length; i++) {
				if (types[i] == TYPE_PLAYER || types[i] == TYPE_LEVELDATA) {
					continue;
				}
				// TYPE_ALL matches every type; any other value selects only its own list.
				if (type != TYPE_ALL && types[i] != type) {
					continue;
				}
				for (int j = 0; j < allActorList[i].size(); j++) {
					Actor actor = allActorList[i].get(j);
					actor.loadAssetManager();
				}
			}
		} catch (Exception e) {
			Log.error(e);
		}
	}

	public void release(int type) {
		try {
			for (int i = 0; i < types.length; i++) {
				if (types[i] == TYPE_PLAYER || types[i] == TYPE_LEVELDATA) {
					continue;
				}
				if (type != TYPE_ALL && types[i] != type) {
					continue;
				}
				for (int j = 0; j < allActorList[i].size(); j++) {
					Actor actor = allActorList[i].get(j);
					actor.release();
				}
			}
		} catch (Exception e) {
			Log.error(e);
		}
	}

	/**
	 * Returns null for player and level data, which is why resetAllActor skips those types before
	 * creating actors.
	 */
	public static Actor getActor(int type) {
		Actor actor = null;
		switch (type) {
		case TYPE_BG:
			actor = new BgActor();
			break;
		case TYPE_SPRITE:
			actor = new SpriteActor();
			break;
		case TYPE_PARTICAL:
			actor = new ParticalActor();
			break;
		case TYPE_BLOCK:
			actor = new BlockActor();
			break;
		case TYPE_MONSTER:
			actor = new MonsterActor();
			break;
		case TYPE_WORLDMAPICON://世界地图图标
			actor = new WorldmapiconActor();
			break;
		}
		return actor;
	}

	/**
	 * Maps a type to its position in types: TYPE_MONSTER (5) gives 4, while TYPE_ALL and unknown
	 * values give 0, the background list.
	 */
	public static int getIndexByType(int type) {
		int index = 0;
		switch (type) {
		case TYPE_ALL:
			break;
		case TYPE_BG:
			break;
		case TYPE_SPRITE:
			index = 1;
			break;
		case TYPE_PARTICAL:
			index = 2;
			break;
		case TYPE_BLOCK:
			index = 3;
			break;
		case TYPE_MONSTER:
			index = 4;
			break;
		case TYPE_WORLDMAPICON:
			index = 5;
			break;
		case TYPE_PLAYER:
			index = 6;
			break;
		case TYPE_LEVELDATA:
			index = 7;
			break;
		}
		return index;
	}

	public static ActorData getActorData(int type) {
		ActorData data = null;
		switch (type) {
		case TYPE_BG:
			data = new BgData();
			break;
		case TYPE_SPRITE:
			data = new SpriteData();
			break;
		case TYPE_PARTICAL:
			data = new ParticalData();
			break;
		case TYPE_BLOCK:
			data = new BlockData();
			break;
		case TYPE_MONSTER:
			data = new MonsterData();
			break;
		case TYPE_WORLDMAPICON:
			data = new WorldmapiconData();
			break;
		case TYPE_PLAYER:
			data = new PlayerData();
			break;
		case TYPE_LEVELDATA:
			data = new LevelData();
			break;
		}
		return data;
	}

	/**
	 * The file holds a section for every entry in types, each a count followed by records; type is
	 * assigned before init so the record can use it.
	 */
	private static void loadAllActorData() {
		if (actorData.size() > 0) {
			Log.debug("ActorData 已经加载了");
			return;
		}
		try {
			DataInputStream dis = new DataInputStream(ResourceManager.getFile(dataDir + "sceneData/actorData.bytes").read());
			for (int i = 0; i < types.length; i++) {
				int size = dis.readInt();
				HashMap<Integer, ActorData> datas = new HashMap<Integer, ActorData>();
				for (int j = 0; j < size; j++) {
					ActorData data = getActorData(types[i]);
					data.type = types[i];
					data.init(dis);
					// A duplicate id replaces the earlier definition of the same type.
					datas.put(data.getId(), data);
				}
				actorData.put(types[i], datas);
			}
			dis.close();
		} catch (Exception e) {
			Log.error(e);
		}
	}


	public int getSceneId() {
		return sceneId;
	}


	public int getMaxWave() {
		return maxWave;
	}


	public void setMaxWave(int maxWave) {
		this.maxWave = maxWave;
	}


	public void setSceneId(int sceneId) {
		this.sceneId = sceneId;
	}

	public boolean isWorldMap(){
		return sceneId >= 10000;
	}

	public ArrayList<Actor> getAllActorListByType(int type) {
		return allActorList[getIndexByType(type)];
	}

	public static ActorData getActorData(int type, int id) {
		// Throws NullPointerException for a type with no table and returns null for an unknown id.
		return actorData.get(type).get(id);
	}

}
