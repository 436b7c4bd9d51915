// Stand-in: Robolectric shadow of libgdx AsyncExecutor; background loading ends before the next frame, as on a quick phone.
package com.cyvabex.totaltomatostrike.host;

import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.badlogic.gdx.utils.async.AsyncResult;
import com.badlogic.gdx.utils.async.AsyncTask;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Runs each task at once in the caller (AssetManager on the GL thread), so how many frames a load
 * takes does not depend on the speed of the machine. A task's failure shows in its result as before.
 */
@Implements(value = AsyncExecutor.class, isInAndroidSdk = false)
public class ShadowAsyncExecutor {

	@Implementation
	protected <T> AsyncResult<T> submit(AsyncTask<T> task) {
		FutureTask<T> future = new FutureTask<>(task::call);
		future.run();
		return ReflectionHelpers.callConstructor(AsyncResult.class, ClassParameter.from(Future.class, future));
	}
}
