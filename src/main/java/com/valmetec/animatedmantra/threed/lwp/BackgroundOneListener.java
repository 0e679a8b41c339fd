/*
 * Checked-change listener for one SelectBackground option: when checked it stores
 * R.drawable.krishna, which is also AppPreferences' default background; unchecking writes nothing.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.widget.CompoundButton;

class BackgroundOneListener implements CompoundButton.OnCheckedChangeListener {

    final SelectBackground selectBackground;

    BackgroundOneListener(SelectBackground background) {
        selectBackground = background;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectBackground.prefs.setBackground(R.drawable.krishna);
        }
    }

}
