/*
 * Plain holder for one AppMaster row, with its fields in the same order as the columns that
 * SectionInsertTask writes. Only the package name, app name and icon path have getters.
 * AppListAdapter uses them to load the icon, show the name and open the market page.
 */
package com.valmetec.animatedmantra.threed.lwp;

public class AppItem
{
    String amid;
    String daid;
    String packageName;
    String appName;
    String iconPath;
    String fullScreenPath;
    String category;
    String status;

    public AppItem(String amid,
                   String daid,
                   String packageName,
                   String appName,
                   String iconPath,
                   String fullScreenPath,
                   String category,
                   String status)
    {
        this.amid = amid;
        this.daid = daid;
        this.packageName = packageName;
        this.appName = appName;
        this.iconPath = iconPath;
        this.fullScreenPath = fullScreenPath;
        this.category = category;
        this.status = status;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getAppName()
    {
        return appName;
    }

    public String getIconPath()
    {
        return iconPath;
    }
}
