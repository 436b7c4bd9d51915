// Stand-in: the device's GPU, an OpenGL ES 2.0 (GL20, and GL10 for the renderer calls) that draws nothing.
package com.cyvabex.totaltomatostrike.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL that hands out ids for glGen and glCreate calls and uniform locations, compiles and links
 * every shader, reports a complete frame buffer, a 4096 texture size, no active attributes or
 * uniforms and empty logs; every other call does nothing and answers 0, false or "".
 */
public final class Gpu {
	public static final int MAX_TEXTURE_SIZE = 4096;

	private Gpu() {
	}

	/** A new GPU; the object is both a {@link GL20} and a {@link GL10}. */
	public static GL20 create() {
		final int[] ids = {0};
		return (GL20) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
			(proxy, m, a) -> {
				String n = m.getName();
				Class<?> r = m.getReturnType();
				if (n.equals("hashCode")) return System.identityHashCode(proxy);
				if (n.equals("equals")) return proxy == a[0];
				if (n.equals("toString")) return "Gpu";
				if (n.startsWith("glGen") || n.startsWith("glCreate") || n.equals("glGetUniformLocation")) {
					if (r == int.class) return ++ids[0];
					if (a.length == 2 && a[1] instanceof IntBuffer) {
						IntBuffer b = (IntBuffer) a[1];
						for (int i = 0; i < (Integer) a[0]; i++)
							b.put(b.position() + i, ++ids[0]);
					}
					return null;
				}
				if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) {
					int p = (Integer) a[1];
					((IntBuffer) a[2]).put(0, p == GL20.GL_COMPILE_STATUS || p == GL20.GL_LINK_STATUS ? 1 : 0);
					return null;
				}
				if (n.equals("glGetIntegerv")) {
					((IntBuffer) a[1]).put(0, (Integer) a[0] == GL20.GL_MAX_TEXTURE_SIZE ? MAX_TEXTURE_SIZE : 0);
					return null;
				}
				if (n.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
				if (r == String.class) return "";
				if (r == int.class) return 0;
				if (r == boolean.class) return false;
				if (r == float.class) return 0f;
				return null;
			});
	}
}
