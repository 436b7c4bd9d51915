package com.cyvabex.totaltomatostrike.technology;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.cyvabex.totaltomatostrike.AndroidPlatForm;
import com.cyvabex.totaltomatostrike.MainActivity;
import com.cyvabex.totaltomatostrike.R;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.ShareLinkContent;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facebook scores and sharing: the player's score goes to me/scores, the friends' scores come from
 * the app's scores and are kept in friend as rows {id, score, name}.
 */
public class FaceBookShare {
	private static final String TAG = "FaceBookShare";
	private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.fentera.veggies4_en.pangu";

	/** When set, getMeScore goes on to fetch the friends' scores. */
	public static boolean isGetFriendScores = false;
	/** Cached friends' scores, rows {id, score, name}; empty until the first fetch. */
	public static String[][] friend = new String[0][];
	private static int currentScore = 0;
	private static FaceBookShare instance;
	private MainActivity activity;

	public FaceBookShare(MainActivity activity) {
		this.activity = activity;
		instance = this;
	}

	public static int getCurrentScore() {
		return currentScore;
	}

	public static void setCurrentScore(int score) {
		currentScore = score;
	}

	/** Whether the current access token grants publish_actions, which scores need. */
	public boolean hasPublishPermission() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		return token != null && token.getPermissions().contains("publish_actions");
	}

	/**
	 * Reads the player's stored score and posts score if it is higher (a post replaces the stored
	 * score); afterwards the friends' scores are fetched when isGetFriendScores is set.
	 */
	public static void getMeScore(final int score) {
		new GraphRequest(AccessToken.getCurrentAccessToken(), "me/scores", null, HttpMethod.GET, new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				if (response.getError() != null) {
					Log.d(TAG, "me/scores: " + response.getError());
					afterMeScore();
					return;
				}
				JSONArray data = response.getJSONObject().optJSONArray("data");
				int stored = data != null && data.length() > 0 ? data.optJSONObject(0).optInt("score") : 0;
				if (score <= stored) {
					afterMeScore();
					return;
				}
				Bundle params = new Bundle();
				params.putString("score", String.valueOf(score));
				new GraphRequest(AccessToken.getCurrentAccessToken(), "me/scores", params, HttpMethod.POST, new GraphRequest.Callback() {
					@Override
					public void onCompleted(GraphResponse response) {
						Log.d(TAG, "post score " + score + ": " + response.getError());
						afterMeScore();
					}
				}).executeAsync();
			}
		}).executeAsync();
	}

	private static void afterMeScore() {
		if (isGetFriendScores) {
			instance.getAppScores();
		}
	}

	/**
	 * Fetches the scores of the player and friends for this app into friend, then tells
	 * AndroidPlatForm.f_listener (the cached rows are passed on failure).
	 */
	public void getAppScores() {
		new GraphRequest(AccessToken.getCurrentAccessToken(), FacebookSdk.getApplicationId() + "/scores", null, HttpMethod.GET, new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				boolean ok = response.getError() == null;
				if (ok) {
					JSONArray data = response.getJSONObject().optJSONArray("data");
					String[][] rows = new String[data == null ? 0 : data.length()][];
					for (int i = 0; i < rows.length; i++) {
						JSONObject row = data.optJSONObject(i);
						JSONObject user = row.optJSONObject("user");
						rows[i] = new String[] { user == null ? null : user.optString("id", null), String.valueOf(row.optInt("score")),
								user == null ? null : user.optString("name", null) };
					}
					friend = rows;
				}
				// Nobody listens yet when the fetch follows a login before the friend list opened.
				if (AndroidPlatForm.f_listener != null) {
					AndroidPlatForm.f_listener.notify(ok, friend);
				}
			}
		}).executeAsync();
	}

	/** Shares a link to the game through MainActivity.shareDialog; its callback gets the result. */
	public void postStatusUpdate() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ShareLinkContent content = new ShareLinkContent.Builder()
						.setContentTitle(activity.getString(R.string.app_name))
						.setContentUrl(Uri.parse(STORE_URL))
						.build();
				activity.shareDialog.show(content);
			}
		});
	}
}
