// Host: starts a libgdx activity under Robolectric on the Gpu stand-in and drives its frames, touches and keys like a phone.
package com.cyvabex.totaltomatostrike.host;

import static org.robolectric.Shadows.shadowOf;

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

	public Host(Class<T> activityClass) {
		// Every music file plays as one second of sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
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
