// Host: starts a libgdx activity under Robolectric on the Gpu stand-in and drives its frames, touches and keys like a phone.
package com.cyvabex.totaltomatostrike.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * One running activity on a landscape {@link #W}x{@link #H} surface. onSurfaceCreated (EGL) is
 * skipped: the GPU is set in before onSurfaceChanged creates the game. Each frame moves the main
 * looper's clock {@link #FRAME_MS} ms, so game time is repeatable.
 */
public final class Host<T extends AndroidApplication> {
	public static final int W = 800, H = 480, FRAME_MS = 16;
	public final T activity;
	public final AndroidGraphics graphics;
	private final GL20 gpu = Gpu.create();
	private long downTime;
	public long frames;
	private IntentForResult started;
	private Activity over;

	public Host(Class<T> activityClass) {
		// Every music file plays as an hour of sound: Robolectric's player doubles its pending
		// events at each loop of a looping track, so a short track floods the looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// The phone grants the manifest's INTERNET permission; it has no Play services to bind for
		// the advertising id the Facebook SDK asks for.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		activity = Robolectric.buildActivity(activityClass).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20(gpu);
		graphics.onSurfaceChanged((GL10) gpu, W, H);
	}

	/** Moves the clock one frame, runs what the main looper has due, then draws a frame. */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		graphics.onDrawFrame((GL10) gpu);
		frames++;
		runStartedActivity();
	}

	/**
	 * An activity of this app that the game started for a result (the Facebook SDK's) runs as on
	 * the phone, over the game, with the game's activity as its caller; what it answers when it
	 * ends goes back to the game's activity.
	 */
	private void runStartedActivity() {
		if (started == null) {
			started = shadowOf(activity).getNextStartedActivityForResult();
			if (started == null || started.intent.getComponent() == null) {
				started = null;
				return;
			}
			ActivityController<? extends Activity> c;
			try {
				c = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName(), true,
						activity.getClassLoader()).asSubclass(Activity.class), started.intent);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			// Its caller is the game's activity, as on the phone (the SDK checks the calling package).
			shadowOf(c.get()).setCallingActivity(activity.getComponentName());
			over = c.setup().get();
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (over.isFinishing()) {
			shadowOf(activity).receiveResult(started.intent, shadowOf(over).getResultCode(), shadowOf(over).getResultIntent());
			started = null;
		}
	}

	/** The started activity running over the game, or null. */
	public Activity over() {
		return started == null ? null : over;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** A finger event at screen pixels (y down) on the game's view; libgdx reads it on the next frame. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(3);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	/** A key pressed and released; a dialog on top takes it, as on a phone. */
	public void key(int keyCode) {
		Dialog d = ShadowDialog.getLatestDialog();
		Window.Callback target = d != null && d.isShowing() ? d : activity;
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}
}
