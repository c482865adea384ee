/*
 * Declares two no-argument, no-result callbacks, workToDo and onComplete, for implementers to fill
 * in.
 */
package com.velvatec.noodles.maker.interfaces;

public interface IAsyncCallback {
	
	public void onComplete();
	public void workToDo();
}
