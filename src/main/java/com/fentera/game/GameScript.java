/*
 * Holds level scripts as nested short arrays. ScriptData indexes scripts, each script holds groups
 * of commands, and each command is a short array whose first element is one of the byte opcodes
 * declared here, followed by its arguments.
 */
package com.fentera.game;

public class GameScript {
	
	final static byte RanRefresh = 1;
	final static byte Refresh = 0;
	final static byte Refresh2 = 2;
	final static byte ShowPic = 4;
	final static byte Wait = 3;
	final static byte YINYUE = 7;
	final static byte Player = 8;
	final static byte Jiaoxue = 9;
	final static byte WU = 10;
	final static byte DIAOLUO = 11;
	final static byte HUODE = 12;
	final static byte WU2 = 13;
	final static byte SHIKONG = 14;
	final static byte DENGJI = 6;

	

	
	/**
	 * The field is filled through an instance method, so each GameScript builds its own copy;
	 * index 0 is script_1_1.
	 */
	public short[][][][] ScriptData = new short[][][][]{
		script_1_1(),
	};
	
	
	
	private short[][][] script_1_1(){
		return new short[][][]{
				{{DENGJI,0},{Refresh, 0, 150, 1, 4},{Jiaoxue,0}, },
				{{Refresh, 0, 150, 1, 0},{Wait,40},{Refresh, 0, 150, 1, 7},{Jiaoxue,13}},
				{{Refresh, 0, 150, 2, 3, 5},{Wait,60},{Refresh, 0, 150, 3, 2, 4, 6}, },
				{{HUODE,0,32}},
		};
	}
	
}
