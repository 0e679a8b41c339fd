/*
 * Caches a list row's views so that AppListAdapter looks them up only once.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder
{
    TextView name;
    TextView detail;

    ImageView icon;
    ImageView installButton;
}
