/*
 * Unchecked carrier for an IOException; getCause and getIoException both return that wrapped
 * IOException.
 */
package com.cmcm.comment;

import java.io.IOException;

public class WrappedIoException extends RuntimeException{


	public WrappedIoException(IOException e){
		super(e);
	}
	
	@Override
	public Throwable getCause(){
		return getIoException();
	}
	
	public IOException getIoException(){
		return (IOException) super.getCause();
	}
}
