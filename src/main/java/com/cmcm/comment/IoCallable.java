/*
 * Runs compute and then always cleanup, turning checked IOExceptions into unchecked
 * WrappedIoException so call fits Callable. An IOException from compute takes precedence over one
 * from cleanup.
 */
package com.cmcm.comment;

import java.io.IOException;
import java.util.concurrent.Callable;

public abstract class IoCallable implements Callable{

	protected IoCallable(){
		
	}
	@Override
	public Object call(){
		// a cleanup failure is only reported when no I/O failure was already thrown
		boolean threw = false;
		try{
			Object value = compute();
			return value;
		} catch (WrappedIoException e) {
			// An already wrapped exception is rethrown as is, not wrapped a second time.
			threw = true;
			throw e;
		} catch (IOException e) {
			threw = true;
			throw new WrappedIoException(e);
		}finally{
			try{
				cleanup();
			} catch (IOException e) {
				if(!threw)
					throw new WrappedIoException(e);
			}
		}
	}
	
	protected abstract Object compute() throws IOException;
	
	protected abstract void cleanup() throws IOException;
}
