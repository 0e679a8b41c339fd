package com.valmetec.animatedmantra.threed.lwp;

/**
 * Every error type falls into an empty branch, so a failed fetch leaves the splash screen as it
 * is.
 */
class NetworkErrorListener implements com.a.a.v
{
    final Splash splash;

    NetworkErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(com.a.a.ab error) {
        if (error instanceof com.a.a.m)
        {

        }
        else if (error instanceof com.a.a.z)
        {

        }
        else if(error instanceof com.a.a.a_2)
        {

        }
        else if(error instanceof com.a.a.p)
        {

        }
        else if(error instanceof com.a.a.o)
        {

        }
        else if(error instanceof com.a.a.aa)
        {

        }
    }
}
