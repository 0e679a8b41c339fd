/*
 * Runnable that Splash posts with a three-second delay; its run starts the app-data request.
 */
package com.valmetec.animatedmantra.threed.lwp;

class SplashDelayTask implements Runnable {

    final Splash splash;

    SplashDelayTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.fetchAppData();
    }
}
