/*
 * Click listener that AppListAdapter sets on the install button at every position except 2; a
 * click opens the market page for that item's package.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.view.View;

class AppInstallAltClickListener implements View.OnClickListener {

    private final AppItem app;
    final AppListAdapter adapter;

    AppInstallAltClickListener(AppListAdapter adapter, AppItem app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        adapter.openMarket(app.getPackageName());
    }

}
