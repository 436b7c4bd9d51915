/*
 * Drives a horizontal, page-snapping drag: onDown, onMove and onUP record the finger, and run,
 * called once per frame, moves the offset x. init must come first; it turns the page widths and
 * the gap into snap offsets in jiedian. While pressed, x follows the finger; after release it
 * glides toward the fling target or the nearest page, ending with a small bounce, and page holds
 * the page chosen at release.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;

public class Tuodong
	{
		int                speed        = 55,speed2 = 10;
		int                movefast     = 10;
		boolean            anxia        = false;
		int                DownX, DownX_oge, MoveX;
		int                x;
		int                guanxing     = 0;// 惯性
		int				   page,gotopage;//当前所在页 ,跳去得页
		int[]              jiedian;
		public boolean    effect;		//是否正在滑动
		boolean            youxiao      = false;		//在上次aniax到现在这段时间是否有动作
		int                mimiPage     = 0;
		int[]              width;
		int                jiange;
		void init(int jiange, int[] W)
		{
			this.jiange = jiange;
			this.width = W;
			x = 0;
			DownX = -1;
			MoveX = -1;
			gotopage=-1;
			DownX_oge = -1;
			movefast = 10;
			guanxing = 0;
			anxia = false;
			youxiao = false;
			// With no widths there are no snap points, so run skips snapping entirely and speed is
			// set high enough that x follows the finger in one step.
			if(W == null || W.length == 0)
			{
				speed = 9999;
				jiedian = new int[0];
				return ;
			}
			// Snap offsets are negative running totals; e.g. gap 10 and widths {100, 200, 50} give
			// {0, -110, -320}.
			jiedian = new int[W.length];
			jiedian[0] = 0;
			for(int i = 1; i < jiedian.length; i++)
			{
				jiedian[i] = jiedian[i - 1] - jiange - W[i - 1];
			}
			speed = (int) (65 * GameConfig.f_zoom);
		}

		void run()
		{
			if(movefast > -1)movefast--;
			if(anxia)
			{
				if(DownX > MoveX)
				{
					int temp=Math.min(speed, DownX-MoveX);
					x -= temp;
					DownX-=temp;
				} else if(DownX < MoveX)
				{
					int temp=Math.min(speed, MoveX-DownX);
					x += temp;
					DownX+=temp;
				}
			} else
			{
				if(guanxing != 0)
				{
					int[] temp = { -5, -3, -1, 2, 3, 4 };
					if(guanxing > 0)
					{
						// Six frames add -5, -3, -1, 2, 3, 4, which sum to zero, so the bounce
						// ends back on the snap point.
						x += temp[6 - guanxing];
						guanxing--;
					} else
					{
						x -= temp[guanxing + 6];
						guanxing++;
					}
				} else
				{
					if(jiedian.length > 0)
					{
						int temp2 = gotopage>-1 ? gotopage:zhaozuijin();
						temp2 = jiedian[temp2];
						
						if(x > temp2)
						{
							// Each frame moves at most speed2, capped at 50*f_zoom, and never past
							// the target; speed2 grows below while under 80*f_zoom, so the glide
							// accelerates.
							int temp=Math.min(Math.min(speed2, (int) (50 * GameConfig.f_zoom)), x - temp2);
							x -= temp;
							if(x == temp2 && speed2 > 50)
							{
								if(guanxing == 0)
								{
									guanxing = +6;
								}
							}
						} else if(x < temp2)
						{
							int temp=Math.min(Math.min(speed2, (int) (50 * GameConfig.f_zoom)), temp2 - x);
							x += temp;
							if(x == temp2 && speed2 > 50)
							{
								if(guanxing == 0)
								{
									guanxing = -6;
								}
							}
						}else gotopage=-1;
						if(speed2 < 80 * GameConfig.f_zoom)
						{
							speed2 += 12 * GameConfig.f_zoom;
						}
					}
				}
			}
		}

		int zhaozuijin()
		{
			int temp2 = 0, tempcha = 9999;
			for(int i = 0; i < jiedian.length; i++)
			{
				// The strict comparison keeps the lower index on ties; the result is then raised
				// to mimiPage if it falls below it.
				if(Math.abs(jiedian[i] - x) < tempcha)
				{
					tempcha = Math.abs(jiedian[i] - x);
					temp2 = i;
				}
			}
			if(temp2 < mimiPage) temp2 = mimiPage;
			return temp2;
		}

		boolean isyouxiao()
		{
			return youxiao;
		}
		int getpage()
		{
			return page;
		}
		void onDown(int X)
		{
			anxia = true;
			DownX = X;
			MoveX = X;
			movefast = 8;
			DownX_oge = X;
			gotopage=-1;
			youxiao = true;
		}
		void onMove(int X)
		{
			if(!anxia)
			{
				effect = false;
			} else
			{
				MoveX = X;
				if(Math.abs(DownX_oge - X) > 35 * GameConfig.f_zoom)
				{
					// A drag farther than 35*f_zoom from the press point clears youxiao; effect
					// ends true whenever the finger is down.
					youxiao = false;
					effect = false;
				}
				effect = true;
			}
		}

		void onUP(int X)
		{
			if(!anxia)
			{
				effect = false;
			} else
			{
				speed2 = (int) (10 * GameConfig.f_zoom);
				guanxing = 0;
				anxia = false;
				DownX = -1;
				MoveX = -1;
				// A fling needs release within the frames left in movefast (8 on press, lowered by
				// run) and a travel over 50*f_zoom; it targets one page past the nearest, the next
				// index when the finger moved left.
				if(movefast > 0 && Math.abs(DownX_oge - X) > 50 * GameConfig.f_zoom)
				{
					gotopage=zhaozuijin();
					
					System.out.println("gotopage--"+gotopage);
					if(DownX_oge > X)//按下位置比松开位置大，向左滑动，翻到下一页
					{
						if(gotopage<jiedian.length-1) gotopage++;
					}
					else
					{
						if(gotopage>0)gotopage--;
					}
				}
				page=gotopage!=-1? gotopage:zhaozuijin();
				effect = false;
			}
		}
	}
