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
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.ui.Component;
import com.supersonic.mediationsdk.sdk.Supersonic;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reads commands one a line from the file in system property {@code script}, else from standard
 * input: {@code tap X Y}, {@code drag X1 Y1 X2 Y2}, {@code back}, {@code wait MS}, {@code screen},
 * {@code credit N} (the offerwall credits N), {@code quit}. Coordinates are screen pixels, y down.
 * The game runs only while a command runs.
 * What the device prints goes to standard output; the game's own printing and log go to standard error.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
	private PrintStream out;
	private Host<MainActivity> host;
	private int toastsSeen;

	public static void main(String[] args) {
		if (args.length > 0)
			System.setProperty("script", args[0]);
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
		}
		out.flush();
	}

	private static float num(String s) {
		return Float.parseFloat(s);
	}

	/** Prints the running modules and the loader, the visible widgets of their UI, and toasts and dialogs on top. */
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
		if (GameManager.iGameManager != null && GameManager.iGameManager.getJiaoxue() != null
			&& com.fentera.ui.Jiaoxue.instance().isjiaoxue())
			module(GameManager.iGameManager.getJiaoxue(), "tutorial", seen);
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
				} else if (Iterable.class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					Iterable<?> list = (Iterable<?>) f.get(m);
					if (list != null)
						for (Object o : list)
							if (o instanceof Component)
								widget((Component) o, "  ", seen);
							else if (o != null && o.getClass().getName().startsWith("com.fentera."))
								// a list row that holds its widgets (the encyclopedia's entries)
								for (Field g : o.getClass().getDeclaredFields())
									if (Component.class.isAssignableFrom(g.getType())) {
										g.setAccessible(true);
										widget((Component) g.get(o), "  ", seen);
									}
				}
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
