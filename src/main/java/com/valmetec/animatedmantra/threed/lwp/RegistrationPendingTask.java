/*
 * Runnable that Splash posts two seconds after asking GCM to register; its run is empty.
 */
package com.valmetec.animatedmantra.threed.lwp;

class RegistrationPendingTask implements Runnable {

    final Splash splash;

    RegistrationPendingTask(Splash splash) {
        this.splash = splash;
    }

	@Override
	public void run() {
	}

}
