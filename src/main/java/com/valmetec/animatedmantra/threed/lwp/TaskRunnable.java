package com.valmetec.animatedmantra.threed.lwp;

class TaskRunnable implements Runnable {

    final WallpaperEngine engine;

    TaskRunnable(WallpaperEngine engine) {
        this.engine = engine;
    }

	@Override
	public void run() {
		// A failed frame is swallowed so the runnable never throws to whoever posts it.
		try {
			engine.drawFrame();
		} catch (Exception e) {
			// failures of a single run are ignored
		}
	}

}
