/*
 * Holds one shared set of helper objects that is reached through getBox(). The first call builds
 * it: ui, want and info are created directly, and the other three fields are created through
 * initBox().
 */
package com.rallato.hibaby.common.utils.blur;

public class UtilBox {

	public UtilAnim anim;
	public UtilLog log;
	public UtilBitmap bitmap;

	public UtilUI ui;
	public UtilWant want;
	public UtilInfo info;

	private UtilBox() {
		ui = new UtilUI();
		want = new UtilWant();
		info = new UtilInfo();
		initBox();
	}

	public void initBox() {

		// anim, log and bitmap are assigned on a separate thread, which is joined before
		// getBox() returns.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				anim = new UtilAnim();
				log = new UtilLog();
				bitmap = new UtilBitmap();
			}
		});
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}

	}

	private static class InstanceHolder {
		/**
		 * The holder class is initialized only when getBox() first reads INSTANCE, so the box is
		 * built once and only on first use.
		 */
		private static final UtilBox INSTANCE = new UtilBox();
	}

	public static UtilBox getBox() {
		return InstanceHolder.INSTANCE;
	}

}
