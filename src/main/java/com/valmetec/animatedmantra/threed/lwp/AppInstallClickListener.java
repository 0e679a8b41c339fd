/*
 * Click listener that AppListAdapter sets on the install button at list position 2 only; a click
 * opens the market page for that item's package.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.view.View;

class AppInstallClickListener implements View.OnClickListener {

    private final AppItem app;
    final AppListAdapter adapter;

    AppInstallClickListener(AppListAdapter adapter, AppItem app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        adapter.openMarket(app.getPackageName());
    }

}
