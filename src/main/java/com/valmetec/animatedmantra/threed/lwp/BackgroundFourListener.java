/*
 * Checked-change listener for one SelectBackground option: when its button becomes checked it
 * stores R.drawable.krishna4 as the background id; unchecking writes nothing.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.widget.CompoundButton;

class BackgroundFourListener implements CompoundButton.OnCheckedChangeListener {

    final SelectBackground selectBackground;

    BackgroundFourListener(SelectBackground background) {
        selectBackground = background;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            selectBackground.prefs.setBackground(R.drawable.krishna4);
        }
    }

}
