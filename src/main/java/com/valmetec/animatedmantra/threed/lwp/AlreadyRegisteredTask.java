/*
 * Runnable that Splash posts two seconds after start when the device is already registered; its
 * run is empty.
 */
package com.valmetec.animatedmantra.threed.lwp;

class AlreadyRegisteredTask implements Runnable {

    final Splash splash;

    AlreadyRegisteredTask(Splash splash) {
        this.splash = splash;
    }

	@Override
	public void run() {
	}

}
