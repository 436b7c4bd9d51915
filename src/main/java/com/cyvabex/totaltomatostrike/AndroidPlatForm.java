/*
 * Android implementation of the Platform base class: it hands game requests for payment, saving,
 * rating, rewarded video, offerwall, Facebook login, scores, friends, gifts, local notifications
 * and achievements to services reached through MainActivity and its fields (payment, fbShare,
 * mMediationAgent, mGoogleApiClient). Listeners passed in are stored in public static fields so
 * they outlive the call that supplied them. Toasts go through a Handler so callers on any thread
 * can request one. Most Facebook calls act only when fbShare reports publish permission; otherwise
 * login starts a permission request instead.
 */
package com.cyvabex.totaltomatostrike;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyvabex.totaltomatostrike.technology.Config;
import com.cyvabex.totaltomatostrike.technology.FaceBookShare;
import com.cyvabex.totaltomatostrike.technology.FlurryAG;
import com.cyvabex.totaltomatostrike.technology.GameRequest;
import com.cyvabex.totaltomatostrike.technology.SynTime;
import com.cyvabex.totaltomatostrike.technology.tuisong;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.android.gms.games.Games;
import com.fentera.GameEngine.GameSave;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.util.platform.ConnectListener;
import com.fentera.util.platform.PingjiaListener;
import com.fentera.util.platform.Platform;
import com.fentera.util.platform.PlatformFriendsInfoListener;
import com.fentera.util.platform.PlatformJifenListener;
import com.fentera.util.platform.PlatformMessageListener;
import com.tendcloud.tenddata.TDGAAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AndroidPlatForm extends Platform {

	/**
	 * Each of these static listeners holds only the latest one passed in; every new call replaces
	 * the previous one.
	 */
	public static ConnectListener g_listener;
	public static PlatformFriendsInfoListener f_listener;
	public static PlatformMessageListener friendMessageListener;

	public static PlatformJifenListener offerwallListener;
	public static PaymentListener AdListener;
	/**
	 * Set by TV_show and read inside its UI runnable to choose the rewarded-video placement.
	 */
	public int tvShowID;
	TDGAAccount account;
	boolean isdonglu;
	/**
	 * Shared loading dialog; non-null means one is on screen, which stops repeated TV_show calls
	 * from stacking dialogs.
	 */
	public static ProgressDialog progressDialog = null;

	public int getPaltForm() {
		return 1;
	}

	@Override
	public String getSystemLang() {
		return "en";
	}
	

	public String displayAvailMemory() {
		/* 显示信息 */
		ActivityManager am = (ActivityManager) MainActivity.getActivity().getSystemService(MainActivity.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// availMem is in bytes; shifting right by 10 gives kilobytes, e.g. 2097152 bytes returns
		// "2048".
		String str = String.valueOf(mi.availMem >> 10);
		return str;

	}

	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that constructs
	 * this object, and handleMessage runs there.
	 */
	private Handler toastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(MainActivity.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Safe to call from a background thread because the Toast is created in toastHandler's thread.
	 */
	public void showToast(String content) {
		Message msg = new Message();
		msg.obj = content;
		toastHandler.sendMessage(msg);
	}

	public boolean isPriceEnable(String price) {

		return true;
	}

	
	public void pay(int paraID, String strPrice, int paraType, PaymentListener listener) {
		MainActivity.getActivity().payment.pay(paraID, strPrice, paraType, listener);
	}

	public boolean isRewardEnable() {
		return Config.bLibao;
	}

	public void collectUserData(String str, String[] t) {
		try {
			if(Config.bTongji)FlurryAG.collectTG(str, t);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getSaveDataName() {
	    return "FireVeg201406";
	}

	public boolean saveGame(GameSave gs) {
		// Both save and load report true whatever GameRecord does, and both use the same save
		// name.
		GameRecord.saveGame(getSaveDataName(),gs);
		return true;
	}

	public boolean loadGame(GameSave gs) {
	    GameRecord.loadGame(getSaveDataName(),gs);
		return true;
	}

    public long getServerTime(){
	    return SynTime.getTime();
	}

    public boolean isMoreGame() {
	    return false;
	}
    
    public void clickMoreGame() {

	}
    
    /**
	 * 频道退出界面
	 */
	public boolean isChannelExit()
	{
	    return false;
	}
	
	public void channelExit(DialogListener listener)
	{   
	    // Confirms at once with no exit dialog, matching isChannelExit returning false.
	    listener.confirm();
	}
	
	public boolean isKaiwangyeEnable()
	{
	    return false;
	}
	
	public void kaiwangye(String paraURL) {
		kaiwangye(paraURL, false);
	}

	private void kaiwangye(String paraURL, boolean isInApp) {
		
	}

	public void pingjia(PingjiaListener listener) {

			// The listener is told true before the store opens, so success is reported even if no
			// store can be launched.
			listener.Notify(true);
			try {
				// The market scheme opens the store app; if no activity handles it,
				// ActivityNotFoundException falls back to the web store page.
				MainActivity.getActivity().startActivity(
						new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.fentera.veggies4_en.pangu")));
			} catch (ActivityNotFoundException e) {
				MainActivity.getActivity().startActivity(
						new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.fentera.veggies4_en.pangu")));

			}

	}
	
	
	@Override
	public void TV_show(int t, PaymentListener listener) {
		AdListener = listener;
		tvShowID = t;
		// Both fields are set before posting, so the runnable reads this call's ID and listener;
		// dialog and ad calls run on the UI thread.
		MainActivity.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				
				if(isNetAvailable(MainActivity.getActivity())){
					if(progressDialog == null)
					{
						progressDialog = new ProgressDialog(MainActivity.getActivity());
						progressDialog.setCancelable(false);
						progressDialog.setMessage(Config.LOADING);

						progressDialog.show();
						// dismiss the loading dialog after 10 seconds at the latest
						new Thread()
						{
							public void run()
							{
								try {

									Thread.sleep(10000);

								} catch (Exception e) {
								}
								// Checking null and isShowing skips the dismiss when the dialog
								// was already closed or cleared before the ten seconds ran out.
								if(progressDialog != null && progressDialog.isShowing())
								{

									progressDialog.dismiss();
									progressDialog = null;
								}
							}
						}.start();
					}



					// When no video is available nothing else happens here, and the loading dialog
					// stays until its timer closes it.
					boolean available = MainActivity.mMediationAgent.isRewardedVideoAvailable();
					System.out.println("available = "+available);
					if(available) {
						String placement0 ="";
						// IDs 1 to 3 pick a named placement; any other ID leaves the placement as
						// an empty string.
						switch (tvShowID) {
							case 1:
								placement0 = "Speeduplocked";
								break;
							case 2:
								placement0 = "Booster";
								break;
							case 3:
								placement0 = "Revive";
								break;
							default:
								break;
						}

						MainActivity.mMediationAgent.showRewardedVideo(placement0);
					}
				}else {
					// Without a network no dialog or video is shown, only the CONNECT_FAIL toast,
					// though AdListener has already been replaced.
					Message msg = new Message();
					msg.obj = Config.CONNECT_FAIL;
					toastHandler.sendMessage(msg);
				}
			}
		});

	}

	/**
	 * 判断是否有网络连接
	 */
	public static boolean isNetAvailable(Activity activity) {

		boolean netSataus = false;
		// No active network yields false; otherwise the result is that network's isAvailable flag.
		ConnectivityManager cwjManager = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);

		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if (info != null) {
			netSataus = info.isAvailable();
		}

		return netSataus;
	}

	public void jifenqiang(PlatformJifenListener p) {
		// Stored before the offerwall opens so its result can reach this listener.
		offerwallListener =p;
		MainActivity.mMediationAgent.showOfferwall();

	}

    public boolean isShareEnable()
    {
    	return true;
    	
    }
    
    public void share() {
    	MainActivity.getActivity().fbShare.postStatusUpdate();
    	
    	
    }

    public void share(int id, DialogListener listener, String ... msg)
    {
   	 MainActivity.getActivity().fbShare.postStatusUpdate();
    
    }
    public void share(int stageid, boolean isHard)
    {
     MainActivity.getActivity().fbShare.postStatusUpdate();
    
    }
    public void share(int star)
    {
     MainActivity.getActivity().fbShare.postStatusUpdate();
    
    }
	
	public void login(ConnectListener listener) {
		
		// Login sets this flag true; updateStar sets it false.
		FaceBookShare.isGetFriendScores = true;
		g_listener = listener;
		
		// With permission, the current score is sent, the user id is fetched asynchronously and
		// pending game requests are loaded; without it, only a login for permissions starts and
		// g_listener is not notified here.
		if ( MainActivity.getActivity().fbShare.hasPublishPermission())
		{
            FaceBookShare.getMeScore(FaceBookShare.getCurrentScore());
			GraphRequest request = GraphRequest.newMeRequest(
					AccessToken.getCurrentAccessToken(),
					new GraphRequest.GraphJSONObjectCallback() {
						@Override
						public void onCompleted(
								JSONObject user,
								GraphResponse response) {
							// With no reply (no network) user is null: the id stays "", as for a
							// reply that lacks it.
							String fid = user == null ? "" : user.optString("id");
							System.out.println("2fid = "+fid);
								g_listener.loginNotify(true, fid,null);
						}
					});
			request.executeAsync();


			GameRequest.getRequest(AccessToken.getCurrentAccessToken());

        }
		else {
			String PERMISSION = "publish_actions,user_friends";
			LoginManager.getInstance().logInWithPublishPermissions(MainActivity.getActivity(),
					Arrays.asList(PERMISSION));
		}
	}
	 
	 public void fblogout(ConnectListener listener) {
	 LoginManager.getInstance().logOut();
     // Success is reported at once with a null id, right after the logout call.
     listener.loginNotify(true, null,null);
     }
	 
	// 统计最新正在进行的场次 的 成绩
	public void updateStar(String stage) {
		FaceBookShare.isGetFriendScores=false;
		
		// A non-numeric stage throws NumberFormatException; the score is stored even without
		// permission, so a later login sends it through getCurrentScore.
		int currentScore = Integer.parseInt(stage);
		System.out.println("currentScore = "+currentScore);
        FaceBookShare.setCurrentScore(currentScore);
		if ( MainActivity.getActivity().fbShare.hasPublishPermission()) {
			System.out.println("22currentScore = "+currentScore);
            FaceBookShare.getMeScore(currentScore);
		}
		
	}
	
	public void getFriendList(PlatformFriendsInfoListener p) {
		f_listener = p;
		boolean is_hasInvitePermission = false;
	    if ( MainActivity.getActivity().fbShare.hasPublishPermission()) {
	    	is_hasInvitePermission = true;
	    	
	    }	   
		 // With permission and no cached friends, scores are fetched and p is not notified here,
		 // only kept in f_listener; otherwise p gets the permission flag and the cached array,
		 // which may be empty.
		 if (FaceBookShare.friend.length == 0 && is_hasInvitePermission) {
			 MainActivity.getActivity().fbShare.getAppScores();			 
		   } else
			  p.notify(is_hasInvitePermission, FaceBookShare.friend);
	}

	//---- 赠送能量 
	@Override
	public void sendEnergy(String fbID) {
		List<String> idsToRequest = new ArrayList<String>();
		// A single-recipient list, so the gift dialog targets only this friend.
		idsToRequest.add(fbID);
		MainActivity.getActivity().getGameRequest().showDialogForDirectedRequests(
				"Gift", "Some Hearts", idsToRequest, "YOUR_FACEBOOK_APP_ID");
	 }

	public void loadMessage(PlatformMessageListener listener) {
		friendMessageListener = listener;
		// Without permission the listener is only stored and no requests are fetched.
		if (MainActivity.getActivity().fbShare.hasPublishPermission()) {
			GameRequest.getRequest(AccessToken.getCurrentAccessToken());
		}
	}

	@Override
	public void tuiSong(int currTime, long[] tuisongtimes) {
		int tuisong_id =0;
		// currTime 1, 2 or 3 gives base id 0, 1 or 2; any other value keeps 0. IDs are base plus
		// index, so currTime 2 with three times uses ids 1, 2, 3, overlapping ids 1 and 2 from a
		// currTime 1 call.
		switch(currTime)
		{
			case 1:
				tuisong_id =0;
				break;
			case 2:
				tuisong_id =1;
				break;
			case 3:
				tuisong_id =2;
				break;
		}
		for(int i=0 ; i<tuisongtimes.length ; i++)
			tuisong.addNotifition(tuisong_id+i,tuisongtimes[i]);  //每个推送都有id，id是唯一值，会覆盖
	}
	
	 public void unlockChengjiu(String idAck)
	    {
			// When the Games client is not connected the unlock is dropped, not queued for later.
			if(!MainActivity.getActivity().mGoogleApiClient.isConnected())return;
			System.out.println("Achievement str = "+idAck);
			Games.Achievements.unlock(MainActivity.getActivity().mGoogleApiClient, idAck);
	    }

}
