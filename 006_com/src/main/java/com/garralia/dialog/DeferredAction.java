/*
 * Loading task that pairs a Supplier with a display name and a loading label. runAsync invokes a
 * method obtained from ReflectCache on the supplier and returns its result cast to a
 * CompletionStage. Any Throwable from that call is rethrown as is, checked or not, without a
 * throws clause.
 */
package com.garralia.dialog;

import com.g.A.W.cache.ReflectCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

class DeferredAction implements LoadingTask {

	final Supplier action;
	final String name;
	final String loadingName;

	DeferredAction(Supplier action, String name, String loadingName) {
		this.action = action;
		this.name = name;
		this.loadingName = loadingName;
	}

	@Override
	public CompletionStage<Void> runAsync() {
		try {
			long key = 7075037728978L;
			Supplier supplier = action;
			Object[] args = ReflectCache.arguments();
			// the supplier is invoked through a cached reflective lookup
			Method method = ReflectCache.lookup(5831972042423854807L, key);
			Object stage;
			try {
				stage = method.invoke(supplier, args);
			} catch (InvocationTargetException e) {
				// Rethrows the invoked method's own exception rather than its reflective wrapper,
				// so callers see the real failure.
				throw e.getTargetException();
			}
			return (CompletionStage) stage;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLoadingName() {
		return loadingName;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
