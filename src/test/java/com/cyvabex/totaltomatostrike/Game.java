package com.cyvabex.totaltomatostrike;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.cyvabex.totaltomatostrike.host.Host;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.util.ui.Component;

import java.lang.reflect.Field;
import java.util.Collections;

/** Test helper: the game on the host, driven as the device drives it, with widgets found by name. */
public class Game {
	public final Host<MainActivity> host = new Host<>(MainActivity.class);

	/** Starts MainActivity and runs frames until the loader has put the title in front. */
	public static Game start() {
		Game g = new Game();
		g.until(com.fentera.ui.UI_Title.class, 1000);
		return g;
	}

	public Module top() {
		return GameManager.iGameManager.getCurrentModule();
	}

	public void frames(int n) {
		host.frames(n);
	}

	/** Runs frames until a module of class c is in front and no reset runs; fails after max frames. */
	public <T> T until(Class<T> c, int max) {
		for (int i = 0; i < max && !(c.isInstance(top()) && GameManager.getLoadState() == 0); i++)
			host.frame();
		assertTrue("in front: " + GameManager.modules, c.isInstance(top()));
		return c.cast(top());
	}

	/** Opens m as its openers do (forbidModule) and waits until it is in front. */
	public <T extends Module> T open(T m) {
		GameManager.forbidModule(m);
		until(m.getClass(), 100);
		return m;
	}

	/** The widget of that name in the foreground module's UI. */
	public Component widget(String name) {
		Module m = top();
		for (Class<?> c = m.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (Component.class.isAssignableFrom(f.getType()) || Iterable.class.isAssignableFrom(f.getType()))
					try {
						f.setAccessible(true);
						Object v = f.get(m);
						// a UI, or a list of them (the bars of a scroll list)
						for (Object o : v instanceof Iterable ? (Iterable<?>) v : Collections.singletonList(v))
							if (o instanceof Component) {
								Component w = find((Component) o, name);
								if (w != null)
									return w;
							}
					} catch (IllegalAccessException e) {
						throw new AssertionError(e);
					}
		throw new AssertionError("no widget " + name + " in " + m);
	}

	/** By its current name (screens rename the buttons of list bars, which getComponent misses). */
	private static Component find(Component c, String name) {
		if (name.equals(c.getName()))
			return c;
		for (Component k : c.getChildrens()) {
			Component w = find(k, name);
			if (w != null)
				return w;
		}
		return null;
	}

	/** A finger tap on the middle of the named widget. */
	public void tap(String name) {
		Component w = widget(name);
		assertNotNull(w);
		host.tap(w.getX() + w.getWidth() / 2, Host.H - w.getY() - w.getHeight() / 2);
		frames(2);
	}

	public void back() {
		host.key(KeyEvent.KEYCODE_BACK);
		frames(2);
	}
}
