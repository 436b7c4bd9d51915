/*
 * Monster definition read from the actor data stream: Spine names, combat stats, movement values
 * and four drop strings. init parses each drop string into int arrays for direct lookup. Gold and
 * gem drops fill fixed slots of diaobaolv, while the item drops for normal and hard mode become
 * jagged arrays of id-and-value pairs.
 */
package com.fentera.game.scenedata;

import java.io.DataInputStream;
import java.io.IOException;

public class MonsterData extends ActorData{
	
	private String spineName;
	private String spineAction;
	private int level;
	private int monsterType;
	private int attack;
	private int hp;
	private int attackRect;
	private int attackEffect;
	private int attackEffectTime;
	private float cd;
	private float moveSpeed;
	private int moveType;
	private String dropGold;
	private String dropGem;
	private String dropItem;
	private String dropItemHard;//困难模式
	/**
	 * Six slots: indices 0-2 come from dropGold and 3-5 from dropGem; a field that is empty or "0"
	 * leaves its slots at zero.
	 */
	private int[] diaobaolv = new int[6];
	private int[][] dropItems;
	private int[][] dropItemsHard;
	
	public MonsterData() {
	}
	
	@Override
	public void init(DataInputStream dis) throws IOException {
		// The stream layout after the base fields is two strings, seven ints, two floats, one int
		// and four strings; changing the read order breaks every later record.
		super.init(dis);
		spineName = readString(dis);
		spineAction = readString(dis);
		level = dis.readInt();
		monsterType = dis.readInt();
		attack = dis.readInt();
		hp = dis.readInt();
		attackRect = dis.readInt();
		attackEffect = dis.readInt();
		attackEffectTime = dis.readInt();
		cd = dis.readFloat();
		moveSpeed = dis.readFloat();
		moveType = dis.readInt();
		dropGold = readString(dis);
		dropGem = readString(dis);
		dropItem = readString(dis);
		dropItemHard = readString(dis);
		if (!dropGold.equals("") && !dropGold.equals("0")) {
			// For example, "5#10#20" sets slots 0-2 to 5, 10 and 20; fewer than three parts
			// throws, and extra parts are ignored.
			String[] spilt = dropGold.split("#");
			diaobaolv[0] = Integer.parseInt(spilt[0]);
			diaobaolv[1] = Integer.parseInt(spilt[1]);
			diaobaolv[2] = Integer.parseInt(spilt[2]);
		}
		if (!dropGem.equals("") && !dropGem.equals("0")) {
			String[] spilt = dropGem.split("#");
			diaobaolv[3] = Integer.parseInt(spilt[0]);
			diaobaolv[4] = Integer.parseInt(spilt[1]);
			diaobaolv[5] = Integer.parseInt(spilt[2]);
		}
		if (!dropItem.equals("") && !dropItem.equals("0")) {
			// Entries are split by "-" and pairs by "#": "101#2-205#1" gives {{101,2},{205,1}};
			// each inner array is sized by its part count, but only the first two entries are
			// filled.
			String[] spilt = dropItem.split("-");
			dropItems = new int[spilt.length][];
			for (int i = 0; i < dropItems.length; i++) {
				String[] spilt1 = spilt[i].split("#");
				dropItems[i] = new int[spilt1.length];
				dropItems[i][0] = Integer.parseInt(spilt1[0]);
				dropItems[i][1] = Integer.parseInt(spilt1[1]);
			}
		}
		// Uses the same format for hard mode; dropItems and dropItemsHard stay null when their
		// string is empty or "0".
		if (!dropItemHard.equals("") && !dropItemHard.equals("0")) {
			String[] spilt = dropItemHard.split("-");
			dropItemsHard = new int[spilt.length][];
			for (int i = 0; i < dropItemsHard.length; i++) {
				String[] spilt1 = spilt[i].split("#");
				dropItemsHard[i] = new int[spilt1.length];
				dropItemsHard[i][0] = Integer.parseInt(spilt1[0]);
				dropItemsHard[i][1] = Integer.parseInt(spilt1[1]);
			}
		}
		
	}
	

	public String getSpineName() {
		return spineName;
	}

	public String getSpineAction() {
		return spineAction;
	}

	@Override
	public int getLevel() {
		return level;
	}
	
	public int getMonsterType() {
		return monsterType;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getHp() {
		return hp;
	}

	public int getAttackRect() {
		return attackRect;
	}

	public int getAttackEffect() {
		return attackEffect;
	}


	public int getAttackEffectTime() {
		return attackEffectTime;
	}


	public float getCd() {
		return cd;
	}

	public float getMoveSpeed() {
		return moveSpeed;
	}

	public int getMoveType() {
		return moveType;
	}

	public String getDropGold() {
		return dropGold;
	}

	public String getDropGem() {
		return dropGem;
	}

	public String getDropItem() {
		return dropItem;
	}


	/**
	 * Returns the field itself, so callers share and can change it.
	 */
	public int[] getDiaobaolv() {
		return diaobaolv;
	}


	public int[][] getDropItems() {
		return dropItems;
	}

	public String getDropItemHard() {
		return dropItemHard;
	}


	public int[][] getDropItemsHard() {
		return dropItemsHard;
	}


}
