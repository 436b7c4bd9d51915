// The device: runs MainActivity on the Robolectric host and plays a script of finger and key commands (README: stubs/play).
package com.cyvabex.totaltomatostrike.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;

import com.cyvabex.totaltomatostrike.MainActivity;
import com.fentera.GameEngine.GameManager;
import com.fentera.GameEngine.Module;
import com.fentera.SocoMain;
import com.fentera.game.GameBegin;
import com.fentera.game.Gamebutton;
import com.fentera.ui.GameData;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.Component;
import com.supersonic.mediationsdk.sdk.Supersonic;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reads commands one a line from the file in system property {@code script} ("-" or none: standard
 * input): {@code tap X Y}, {@code drag X1 Y1 X2 Y2}, {@code back}, {@code wait MS}, {@code screen},
 * {@code credit N} (the offerwall credits N), {@code quit}. Coordinates are screen pixels, y down.
 * The game runs only while a command runs. With system property {@code storage} (a folder, the
 * phone's storage) the files in it go into the app's files directory before MainActivity starts,
 * and the app's files go back into it when the run ends, as a phone keeps them when the game's
 * process is gone; without it every run is a fresh install.
 * What the device prints goes to standard output; the game's own printing and log go to standard error.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
	private PrintStream out;
	private Host<MainActivity> host;
	private int toastsSeen;

	public static void main(String[] args) {
		if (args.length > 0 && !args[0].equals("-"))
			System.setProperty("script", args[0]);
		if (args.length > 1)
			System.setProperty("storage", args[1]);
		Result r = JUnitCore.runClasses(Device.class);
		for (Failure f : r.getFailures())
			System.err.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		out = System.out;
		System.setOut(System.err);
		ShadowLog.stream = System.err;
		String storage = System.getProperty("storage");
		Path files = RuntimeEnvironment.getApplication().getFilesDir().toPath();
		if (storage != null)
			copy(new File(storage).toPath(), files);
		try {
			play();
		} finally {
			if (storage != null)
				copy(files, new File(storage).toPath());
		}
	}

	/** Copies the files under from (if it exists) into to, over those of the same name. */
	private static void copy(Path from, Path to) throws IOException {
		if (!Files.exists(from))
			return;
		Files.createDirectories(to);
		try (Stream<Path> all = Files.walk(from)) {
			for (Path p : (Iterable<Path>) all::iterator) {
				Path q = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(q);
				else
					Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private void play() throws IOException, IllegalAccessException {
		host = new Host<>(MainActivity.class);
		host.frame();
		String script = System.getProperty("script");
		BufferedReader in = new BufferedReader(script != null ? new FileReader(script) : new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			out.println("> " + line.trim());
			try {
				if (w[0].equals("quit"))
					break;
				else if (w[0].equals("tap"))
					host.tap(num(w[1]), num(w[2]));
				else if (w[0].equals("drag"))
					host.drag(num(w[1]), num(w[2]), num(w[3]), num(w[4]));
				else if (w[0].equals("back"))
					host.key(KeyEvent.KEYCODE_BACK);
				else if (w[0].equals("wait"))
					host.frames(Integer.parseInt(w[1]) / Host.FRAME_MS);
				else if (w[0].equals("screen"))
					screen();
				else if (w[0].equals("credit"))
					out.println("credited " + Supersonic.creditOfferwall(Integer.parseInt(w[1])));
				else
					out.println("? commands: tap X Y | drag X1 Y1 X2 Y2 | back | wait MS | screen | credit N | quit");
			} catch (RuntimeException e) {
				out.println("? " + e);
			}
			out.flush();
		}
	}

	private static float num(String s) {
		return Float.parseFloat(s);
	}

	/**
	 * Prints the running modules and the loader, the visible widgets of their UI, and an activity,
	 * toasts and dialogs on top.
	 */
	private void screen() throws IllegalAccessException {
		int n = GameManager.modules == null ? 0 : GameManager.modules.size();
		out.println("screen " + Host.W + "x" + Host.H + " (pixels, y down), frame " + host.frames + ", time "
			+ host.frames * Host.FRAME_MS + " ms, " + n + " modules, assets " + Math.round(ResourceManager.getProgress() * 100)
			+ "% loaded" + (SocoMain.getInstance().load ? "" : " (first load)"));
		Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		if (GameManager.modules != null)
			for (Module m : GameManager.modules)
				module(m, m.getState() == 0 ? "module (foreground)" : "module", seen);
		if (GameManager.getLoadState() != 0 && GameManager.loadingMoudule != null)
			module(GameManager.loadingMoudule, "loader, state " + GameManager.loadingMoudule.getLoadingState(), seen);
		com.fentera.ui.Jiaoxue j = com.fentera.ui.Jiaoxue.instance();
		if (GameManager.iGameManager != null && GameManager.iGameManager.getJiaoxue() != null && j.isjiaoxue()) {
			// its text bar only while its step shows one; then the lesson, its step and where its hand points
			if (j.islabel)
				module(j, "tutorial", seen);
			else
				out.println("tutorial " + j.getClass().getName());
			out.println("  lesson " + j.jiaoxueID + " step " + j.jiaoxue_index
				+ (j.ishand ? ", hand at " + j.handX + "," + (Host.H - j.handY) : ""));
		}
		if (host.over() != null)
			out.println("activity " + host.over().getClass().getName() + " (over the game)");
		if (ShadowToast.shownToastCount() > toastsSeen)
			out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\" (" + (ShadowToast.shownToastCount() - toastsSeen)
				+ " new)");
		toastsSeen = ShadowToast.shownToastCount();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing())
				out.println("dialog " + d.getClass().getSimpleName() + " \"" + shadowOf(d).getTitle() + "\""
					+ (d instanceof AlertDialog ? " \"" + shadowOf((AlertDialog) d).getMessage() + "\"" : ""));
	}

	private void module(Module m, String role, Set<Object> seen) throws IllegalAccessException {
		out.println(role + " " + m.getClass().getName());
		for (Class<?> c = m.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (Component.class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					widget((Component) f.get(m), "  ", seen);
				} else if (Iterable.class.isAssignableFrom(f.getType()) || Object[].class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					Object v = f.get(m);
					Iterable<?> list = v instanceof Object[] ? Arrays.asList((Object[]) v) : (Iterable<?>) v;
					int i = 0;
					if (list != null)
						for (Object o : list) {
							if (o instanceof Component)
								widget((Component) o, "  ", seen);
							else if (o != null)
								part(f.getName() + "[" + i + "]", o, seen);
							i++;
						}
				}
	}

	/**
	 * An object of the game's own in a list (a farm land, a map's stage icon): its name in the list,
	 * class and state (its own int, long, boolean and String fields), then its widgets; while its
	 * first button is hidden or off the screen it is listed "off screen" without them. A battle prop
	 * button is drawn, not a widget: it is listed with its bounds and count.
	 */
	private void part(String name, Object o, Set<Object> seen) throws IllegalAccessException {
		if (o instanceof Gamebutton) {
			prop(name, (Gamebutton) o);
			return;
		}
		List<Component> parts = new ArrayList<>();
		StringBuilder state = new StringBuilder();
		for (Class<?> c = o.getClass(); c.getName().startsWith("com.fentera."); c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				Class<?> t = f.getType();
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				f.setAccessible(true);
				if (Component.class.isAssignableFrom(t) && f.get(o) != null)
					parts.add((Component) f.get(o));
				else if (c == o.getClass() && (t == int.class || t == long.class || t == boolean.class || t == String.class))
					state.append(' ').append(f.getName()).append('=').append(f.get(o));
			}
		if (parts.isEmpty())
			return;
		Component button = null;
		for (Component w : parts)
			if (button == null && w instanceof CCButton)
				button = w;
		boolean shown = button == null || button.isVisible() && button.getX() < Host.W && button.getX() + button.getWidth() > 0
			&& button.getY() < Host.H && button.getY() + button.getHeight() > 0;
		out.println("  " + name + " " + o.getClass().getSimpleName() + state + (shown ? "" : " off screen"));
		if (shown)
			for (Component w : parts)
				widget(w, "    ", seen);
	}

	/** As Gamebutton draws it and CollisionTest hits it: its region centred on x,y (y up), and the count of its prop. */
	private void prop(String name, Gamebutton b) throws IllegalAccessException {
		if (!b.isshow)
			return;
		float z = b.size * GameBegin.temp_zoom2, w = b.ar_image.getRegionWidth() * z, h = b.ar_image.getRegionHeight() * z;
		int kind = 0;
		try {
			Field f = Gamebutton.class.getDeclaredField("kind");
			f.setAccessible(true);
			kind = f.getInt(b);
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
		out.println("  " + name + " Gamebutton [" + Math.round(b.x - w / 2) + "," + (Host.H - Math.round(b.y + h / 2)) + " "
			+ Math.round(w) + "x" + Math.round(h) + "]" + (kind >= 0 && kind <= 3 ? " \"" + GameData.getItemNum(kind) + "\"" : ""));
	}

	private void widget(Component w, String indent, Set<Object> seen) {
		if (w == null || !seen.add(w) || !w.isVisible())
			return;
		String text = "";
		for (String getter : new String[] {"getText", "getNumber"})
			try {
				text = " \"" + w.getClass().getMethod(getter).invoke(w) + "\"";
			} catch (ReflectiveOperationException e) {
			}
		int x = Math.round(w.getX()), h = Math.round(w.getHeight());
		int top = Host.H - Math.round(w.getY()) - h;
		out.println(indent + w.getName() + " " + w.getClass().getSimpleName() + " [" + x + "," + top + " "
			+ Math.round(w.getWidth()) + "x" + h + "]" + text);
		for (Component c : w.getChildrens())
			widget(c, indent + "  ", seen);
	}
}
