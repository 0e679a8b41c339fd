/*
 * Volley error listener for the app-data request. It tests the error against six Volley error
 * types in turn and takes no action in any branch, so after a failed request the section chain
 * that leads to Home does not start.
 */
package com.valmetec.animatedmantra.threed.lwp;

class NetworkErrorListener implements com.android.volley.Response.ErrorListener
{
    final Splash splash;

    NetworkErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        if (error instanceof com.android.volley.NetworkError)
        {

        }
        else if (error instanceof com.android.volley.ServerError)
        {

        }
        else if(error instanceof com.android.volley.AuthFailureError)
        {

        }
        else if(error instanceof com.android.volley.ParseError)
        {

        }
        else if(error instanceof com.android.volley.NoConnectionError)
        {

        }
        else if(error instanceof com.android.volley.TimeoutError)
        {

        }
    }
}
