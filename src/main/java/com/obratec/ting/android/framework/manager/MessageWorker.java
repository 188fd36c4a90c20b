/*
 * Wraps a background HandlerThread that is driven by numeric control messages. Each public control
 * method sends its own message code to workerHandler, but only when started is true; otherwise it
 * returns quietly.
 */
package com.obratec.ting.android.framework.manager;

import android.os.Handler;
import android.os.HandlerThread;

public class MessageWorker {

    static class WorkHandler extends Handler {

    }
	
	private boolean enabled;
	private boolean started = false;
	private HandlerThread workerThread;
	private WorkHandler workerHandler;
	
	public MessageWorker(boolean enabled) {
		this.enabled = enabled;

	}

	public void pause() {
		if (!started) {
			return;
		}
		workerHandler.sendEmptyMessage(2);
	}
	
	public void resume() {
		if (!started) {
			return;
		}
		workerHandler.sendEmptyMessage(4);
	}
	
	public void start() {
		if (!started) {
			return;
		}
		workerHandler.sendEmptyMessage(0);
	}
	
	public void release() {
		if (!started) {
			return;
		}
		workerHandler.sendEmptyMessage(8);
	}
	
	public void stop() {
		if (!started) {
			return;
		}
		workerHandler.sendEmptyMessage(1);
	}
	
	public void reset() {
		if (!started) {
			return;
		}
		workerHandler.sendEmptyMessage(3);
	}
	
	public void flush() {
		if (!started) {
			return;
		}
		workerHandler.sendEmptyMessage(5);
	}

	/**
	 * Does not check started, so it can be called at any time. HandlerThread.quit discards
	 * messages that are still pending.
	 */
	public void quitThread() {
		if (workerThread != null) {
			workerThread.quit();
		}
	}
}
