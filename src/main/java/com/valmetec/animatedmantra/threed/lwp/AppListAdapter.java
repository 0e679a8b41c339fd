/*
 * Fills list rows from a list of AppItem objects. Each row shows the item's icon, loaded by
 * Picasso from its icon path, its name, and a blinking install button whose click opens the market
 * details page for the package. A row is inflated once and then reused through an AppViewHolder
 * kept as the view tag, so later calls only rebind data. Position 2 gets an
 * AppInstallClickListener and every other position an AppInstallAltClickListener; both call
 * openMarket with the item's package name.
 */
package com.valmetec.animatedmantra.threed.lwp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends ArrayAdapter
{
    ArrayList apps;
    private Context context;
    private int layoutId;


    public AppListAdapter(Context context, int layoutId, ArrayList apps)
    {
        super(context, layoutId, apps);
        this.layoutId = layoutId;
        this.context = context;
        this.apps = apps;
    }

    public void openMarket(String packageName)
    {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        context.startActivity(playStore);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        AppViewHolder appViewHolder = null;

        try
        {
            if (view == null)
            {
                // The context must be an Activity for this cast; if it is not, the exception is
                // caught below and the still-null view is returned.
                LayoutInflater inflater = ((Activity)context).getLayoutInflater();
                view = inflater.inflate(layoutId, parent, false);

                appViewHolder = new AppViewHolder();

                appViewHolder.icon = (ImageView)view.findViewById(R.id.AppIcon);
                appViewHolder.installButton = (ImageView)view.findViewById(R.id.btn_install);
                appViewHolder.name = (TextView)view.findViewById(R.id.AppName);
                appViewHolder.detail = (TextView)view.findViewById(R.id.AppDetail);

                // Keeping the holder as the tag lets a recycled convertView skip the findViewById
                // lookups through the else branch.
                view.setTag(appViewHolder);
            }
            else
            {
                appViewHolder = (AppViewHolder)view.getTag();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return view;
        }

        // Both branches bind the same icon, name and animation; they differ only in which listener
        // class is attached to the install button.
        if (position == 2)
        {
            try
            {
                AppItem appItem = (AppItem)apps.get(position);

                com.squareup.picasso.Picasso.with(context).load(appItem.getIconPath()).into(appViewHolder.icon);
                appViewHolder.name.setText(appItem.getAppName());

                // The blink animation is loaded anew on every bind and attached to the install
                // button with setAnimation.
                Animation anim = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.blink_animation);
                appViewHolder.installButton.setAnimation(anim);
                appViewHolder.installButton.setOnClickListener(new AppInstallClickListener(this, appItem));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // A binding failure, such as a position outside apps, is printed, and the row is
                // returned showing whatever it held before.
                return view;
            }

        }
        else
        {
            try
            {
                AppItem appItem = (AppItem)apps.get(position);

                com.squareup.picasso.Picasso.with(context).load(appItem.getIconPath()).into(appViewHolder.icon);
                appViewHolder.name.setText(appItem.getAppName());

                Animation anim = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.blink_animation);
                appViewHolder.installButton.setAnimation(anim);
                appViewHolder.installButton.setOnClickListener(new AppInstallAltClickListener(this, appItem));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return view;
            }
        }

        return view;
    }
}
