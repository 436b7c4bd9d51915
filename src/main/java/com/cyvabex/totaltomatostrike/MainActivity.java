/*
 * Hosts the libGDX game inside an Android activity and links it to outside SDKs: onCreate starts
 * the game with a shared static configuration, starts a background service, builds a Google Play
 * Games client, initializes Supersonic rewarded video and offerwall, and wires Facebook login and
 * sharing through one CallbackManager. Results from these SDKs reach the game through static
 * listeners on AndroidPlatForm, and the shared progress dialog there is dismissed when a video ad
 * opens, closes or fails. onActivityResult forwards each result to the CallbackManager and Payment
 * so their flows can finish. The Games client connects in onStart and disconnects in onStop.
 */
package com.cyvabex.totaltomatostrike;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cyvabex.totaltomatostrike.technology.Config;
import com.cyvabex.totaltomatostrike.technology.FaceBookShare;
import com.cyvabex.totaltomatostrike.technology.GameRequest;
import com.cyvabex.totaltomatostrike.technology.Payment;
import com.cyvabex.totaltomatostrike.technology.serviceTest;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.fentera.V3Main;
import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.tendcloud.tenddata.TDGAAccount;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends AndroidApplication implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Set partway through onCreate, after the ad and payment setup, so getActivity returns null to
     * anything that calls it earlier in that method; the setApplicationName call and the toasts in
     * the callbacks below depend on it being set.
     */
    private static MainActivity	instance	= null;
    /**
     * Static, so it is created once when the class loads, and the same game object and
     * configuration are reused if the activity is created again in the same process.
     */
    private static V3Main main = new V3Main(new AndroidPlatForm());
    private static AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
    /**
     * Shared by the login and share callbacks; it only delivers results because onActivityResult
     * passes every activity result into it.
     */
    public CallbackManager callbackManager;
    protected Payment payment;
    Bundle params;
    /**
     * Holds the Facebook user id once the Graph "me" request completes, and stays empty until
     * then.
     */
    public String fid="";
    GraphRequestAsyncTask request;
    FaceBookShare fbShare;
    private GameRequest gameRequest;
    public GameRequestDialog requestDialog;
    public GameRequest getGameRequest(){return gameRequest;}
    TDGAAccount account;
    public ShareDialog shareDialog;
    /**
     * On success an asynchronous Graph "me" request fetches the user id and reports a successful
     * login with it. A cancel reports failure with no id, and an error reports failure with the
     * exception text in the id position and also shows it as a toast.
     */
    public FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            AccessToken accessToken = loginResult.getAccessToken();
            GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject user, GraphResponse graphResponse) {
                    fid =user.optString("id");
                    System.out.println("fid = " +fid);
                    AndroidPlatForm.g_listener.loginNotify(true, fid,null);
                }
            }).executeAsync();
            // Runs right after the Graph request is queued, not after it completes, so at this
            // point fid still holds its earlier value.
            fbShare.getMeScore(fbShare.getCurrentScore());
        }

        @Override
        public void onCancel() {
            AndroidPlatForm.g_listener.loginNotify(false, null,null);
        }

        @Override
        public void onError(FacebookException exception) {
            Toast.makeText(MainActivity.getActivity(), exception.toString(), Toast.LENGTH_SHORT).show();
            AndroidPlatForm.g_listener.loginNotify(false, exception.toString(),null);
        }

        private void showAlert() {
        }

    };

    /**
     * Only logs the outcome; an error additionally shows its text in a short toast.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.d("HelloFacebook", "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
            Toast.makeText(MainActivity.getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.d("HelloFacebook", "Success!");
            if (result.getPostId() != null) {
            }
        }

        private void showResult(String title, String alertMessage) {
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton("OK", null)
                    .show();
        }
    };

    public static Supersonic mMediationAgent;
    /**
     * Each callback that ends a waiting phase (opened, closed, init success, init failure, show
     * failure) dismisses the shared progress dialog if it is showing and nulls the field, so the
     * next check sees no dialog.
     */
    RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {

        /**
         * Invoked when the RewardedVideo ad view has opened.
         */
        @Override
        public void onRewardedVideoAdOpened() {
            if(AndroidPlatForm.progressDialog!=null && AndroidPlatForm.progressDialog.isShowing()){
                AndroidPlatForm.progressDialog.dismiss();
                AndroidPlatForm.progressDialog = null;
            }
            System.out.println("onRewardedVideoAdOpened");
        }

        /** Invoked when the RewardedVideo ad view is closed.
         */
        @Override
        public void onRewardedVideoAdClosed() {
            if(AndroidPlatForm.progressDialog!=null && AndroidPlatForm.progressDialog.isShowing()){
                AndroidPlatForm.progressDialog.dismiss();
                AndroidPlatForm.progressDialog = null;
            }
            System.out.println("onRewardedVideoAdClosed");
        }

        /**
         * Invoked when there is a change in the ad availability status.
         *
         * @param available - true when rewarded videos are available.
         */
        @Override
        public void onVideoAvailabilityChanged(boolean available) {
            System.out.println("onVideoAvailabilityChanged : "+available);
        }

        @Override
        public void onVideoStart() {
            System.out.println("onVideoStart");
        }

        @Override
        public void onVideoEnd() {
            System.out.println("onVideoEnd");
        }
        /**
         * Invoked when the user completed the video and should be rewarded.
         * @param placement - the Placement the user completed a video from.
         */
        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            String rewardName = placement.getRewardName();
            int rewardAmount = placement.getRewardAmount();
            System.out.println("onRewardedVideoAdRewarded rewardName:"+rewardName+" rewardAmount = "+rewardAmount);
            // The reward name and amount are only logged; the game is told that a reward was
            // earned, with an empty message.
            AndroidPlatForm.AdListener.payNotify(true, "");
        }

        /** Invoked when RewardedVideo initialization process has failed.
         *   @param error - An object which represents the reason of initialization failure.
         *
         */
        @Override
        public void onRewardedVideoInitFail(SupersonicError error) {
            if(AndroidPlatForm.progressDialog!=null && AndroidPlatForm.progressDialog.isShowing()){
                AndroidPlatForm.progressDialog.dismiss();
                AndroidPlatForm.progressDialog = null;
            }
            error.getErrorCode();
            error.getErrorMessage();
            System.out.println("onRewardedVideoInitFail : "+error.getErrorMessage());
        }

        /**
         * Invoked when the RewardedVideo initialization process has succeeded.
         */
        @Override
        public void onRewardedVideoInitSuccess() {
            if(AndroidPlatForm.progressDialog!=null && AndroidPlatForm.progressDialog.isShowing()){
                AndroidPlatForm.progressDialog.dismiss();
                AndroidPlatForm.progressDialog = null;
            }
            System.out.println("onRewardedVideoInitSuccess");
        }

        /**
         * Invoked when the rewarded video failed to show
         * @param error - An object which represents the reason of the failure.
         *
         */
        @Override
        public void onRewardedVideoShowFail(SupersonicError error) {
            if(AndroidPlatForm.progressDialog!=null && AndroidPlatForm.progressDialog.isShowing()){
                AndroidPlatForm.progressDialog.dismiss();
                AndroidPlatForm.progressDialog = null;
            }
            System.out.println("onRewardedVideoShowFail : "+error.getErrorMessage());
            // A failed show tells the player that no video is available right now instead of
            // failing silently.
            Toast.makeText(MainActivity.getActivity(), "No more videos so far, try again later!", Toast.LENGTH_SHORT).show();
        }
    };


    OfferwallListener mOfferwallListener = new OfferwallListener() {

        @Override
        public void onOfferwallInitSuccess() {
        }

        @Override
        public void onOfferwallInitFail(SupersonicError error) {
        }

        /** Invoked when the user is credited by the Offerwall; forwards the credits to the game.
         */
        @Override
        public boolean onOfferwallAdCredited(int credits, int totalCredit, boolean totalCreditsFlag) {
            // Only the newly credited amount is forwarded, as decimal text, and totalCredit is
            // ignored; for example 25 credits reach the game as "25". Returning true acknowledges
            // the credit to the SDK.
            AndroidPlatForm.offerwallListener.notify(true, credits + "");
            return true;
        }

        @Override
        public void onGetOfferwallCreditsFail(SupersonicError error) {

        }

        @Override
        public void onOfferwallOpened() {

        }

        @Override
        public void onOfferwallShowFail(SupersonicError supersonicError) {

        }

        @Override
        public void onOfferwallClosed() {

        }
    };


    public static MainActivity getActivity() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the libGDX application with the static game object and configuration; the
        // remaining steps set up the SDKs around it.
        initialize(main, cfg);
        Intent intent = new Intent(this, serviceTest.class);
        startService(intent);
        // Google Play Games client
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
        // rewarded video and offerwall
        mMediationAgent = SupersonicFactory.getInstance();
        // Each listener is registered before its matching init call, so callbacks raised during
        // initialization reach it.
        mMediationAgent.setRewardedVideoListener(mRewardedVideoListener);//init RewardedVideo listener
        String mUserId = "1001";
        String mAppKey = "YOUR_SUPERSONIC_APP_KEY";
        mMediationAgent.initRewardedVideo(this, mAppKey, mUserId);
        mMediationAgent.setOfferwallListener(mOfferwallListener);
        Map<String, String> owParams = new HashMap<String, String>();
        owParams.put("userType", "gamer");//add offerwall custom params (user segmentation)
        // The custom parameters and the client-side callback setting go onto the shared config
        // before initOfferwall reads it; client-side callbacks are what let onOfferwallAdCredited
        // report credits on the device.
        SupersonicConfig.getConfigObj().setOfferwallCustomParams(owParams);
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        mMediationAgent.initOfferwall(this, mAppKey, mUserId);

        // payment is an instance field, so this check creates one Payment per activity instance
        // and never replaces an existing one.
        if(payment==null) {
            payment = new Payment(this);
        }
        instance = this;
        // The Facebook SDK is initialized before the CallbackManager, login callback and
        // ShareDialog are created, since all of them use it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdk.setApplicationName(MainActivity.getActivity().getString(R.string.app_name));
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);
        fbShare = new FaceBookShare(this);
        gameRequest = new GameRequest(this);
        // The Flurry session runs only while Config.bTongji is set; it is ended in onStop under
        // the same flag.
        if(Config.bTongji) {
            FlurryAgent.onStartSession(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(Config.bTongji) {
        }
        if(payment!=null) {
            payment.resume();
        }
        // Passes resume and pause to the mediation SDK, paired with the matching call in onPause.
        if (mMediationAgent != null) {
            mMediationAgent.onResume(this);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if(Config.bTongji) {
        }
        if (mMediationAgent != null)
            mMediationAgent.onPause(this);
    }

    /**
     * The empty body swallows the back key, so it never finishes the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Facebook always receives the result first; Payment receives it too when one exists.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (payment != null) {
            payment.onActivityResult(requestCode, resultCode, data);
        }

    }

    // Client used to interact with Google APIs.
    public GoogleApiClient mGoogleApiClient;

    // Are we currently resolving a connection failure?
    private boolean mResolvingConnectionFailure = false;

    // request code for sign-in
    private static int RC_SIGN_IN = 9001;

    // request code used when starting a connection failure resolution
    private int REQUEST_CODE_RESOLVE_ERR = 1000;

    // The last connection failure result.
    private ConnectionResult mConnectionResult = null;

    @Override
    protected void onStart() {


        System.out.println("onStart()");
        super.onStart();
        // connect is asynchronous: its outcome arrives later in onConnected or onConnectionFailed.
        mGoogleApiClient.connect();

    }
    @Override
    protected void onStop() {
        super.onStop();
        if(Config.bTongji) {
            FlurryAgent.onEndSession(this);
        }
        // Disconnects only if connected; a new connect is made on every onStart.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }
    @Override
    public void onConnected(Bundle bundle) {
        System.out.println("onConnected() called. Sign in successful!");
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The cause code is ignored, and every suspension leads straight to a new connect.
        System.out.println("onConnectionSuspended called. Trying to reconnect."); mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        System.out.println("onConnectionFailed() called, result: " + connectionResult);

        // When the failure has a resolution, such as a sign-in, the system UI for it is launched
        // under REQUEST_CODE_RESOLVE_ERR; if launching throws, connect is retried. A failure
        // without a resolution is only logged and recorded.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLVE_ERR);
            } catch (IntentSender.SendIntentException e) {
                // There was an error with the resolution intent. Try again.
                mGoogleApiClient.connect();
            }
        }
        // Stored for every failure, resolvable or not, and it replaces any earlier one.
        mConnectionResult = connectionResult;
    }

}
