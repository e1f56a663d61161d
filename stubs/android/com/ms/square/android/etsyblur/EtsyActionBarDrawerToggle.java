/*
 * Stand-in for the drawer toggle of the etsyblur library, because that library is not served by
 * any registry reachable here. It is androidx appcompat's ActionBarDrawerToggle, which does all the
 * toggle work the app uses; the original's blurring of the content behind the open drawer is not
 * reproduced.
 */
package com.ms.square.android.etsyblur;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

public class EtsyActionBarDrawerToggle extends ActionBarDrawerToggle {

    public EtsyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}
