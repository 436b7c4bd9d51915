package com.cyvabex.totaltomatostrike.technology;

import android.text.TextUtils;
import android.util.Log;

import com.cyvabex.totaltomatostrike.AndroidPlatForm;
import com.cyvabex.totaltomatostrike.MainActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Facebook game requests: sends gifts to friends through MainActivity.requestDialog and reads the
 * requests the player received.
 */
public class GameRequest {
	private static final String TAG = "GameRequest";
	private MainActivity activity;

	public GameRequest(MainActivity activity) {
		this.activity = activity;
		activity.requestDialog = new GameRequestDialog(activity);
		activity.requestDialog.registerCallback(activity.callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
			@Override
			public void onSuccess(GameRequestDialog.Result result) {
				Log.d(TAG, "request " + result.getRequestId() + " to " + result.getRequestRecipients());
			}

			@Override
			public void onCancel() {
				Log.d(TAG, "request canceled");
			}

			@Override
			public void onError(FacebookException error) {
				Log.d(TAG, "request error: " + error);
			}
		});
	}

	/** Shows the request dialog addressed to recipientIds, carrying data with the request. */
	public void showDialogForDirectedRequests(final String title, final String message, final List<String> recipientIds, final String data) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameRequestContent content = new GameRequestContent.Builder()
						.setTitle(title)
						.setMessage(message)
						.setTo(TextUtils.join(",", recipientIds))
						.setData(data)
						.build();
				activity.requestDialog.show(content);
			}
		});
	}

	/**
	 * Reads the player's pending requests and passes them as rows {sender id, sender name} to
	 * AndroidPlatForm.friendMessageListener. Each delivered request is deleted, so it comes once.
	 */
	public static void getRequest(final AccessToken token) {
		new GraphRequest(token, "me/apprequests", null, HttpMethod.GET, new GraphRequest.Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				// A login fetches requests too, before any message screen listens.
				if (AndroidPlatForm.friendMessageListener == null) {
					return;
				}
				if (response.getError() != null) {
					AndroidPlatForm.friendMessageListener.notify(false, new String[0][]);
					return;
				}
				JSONArray data = response.getJSONObject().optJSONArray("data");
				String[][] rows = new String[data == null ? 0 : data.length()][];
				for (int i = 0; i < rows.length; i++) {
					JSONObject request = data.optJSONObject(i);
					JSONObject from = request.optJSONObject("from");
					rows[i] = new String[] { from == null ? null : from.optString("id", null), from == null ? null : from.optString("name", null) };
					GraphRequest.newDeleteObjectRequest(token, request.optString("id"), null).executeAsync();
				}
				AndroidPlatForm.friendMessageListener.notify(true, rows);
			}
		}).executeAsync();
	}
}
