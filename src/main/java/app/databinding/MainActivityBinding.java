/*
 * Holds the views of the main screen: bottom navigation, loading indicator, drawer, toggle image,
 * navigation drawer and toolbar. The constructor assigns each field once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solravik.me.custom.CircleProgressBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {
@NonNull
public final BottomNavigationView bottomNav;
@NonNull
public final CircleProgressBar centerLoading;
@NonNull
public final DrawerLayout drawerLayout;
@NonNull
public final ImageView ivToggle;
@NonNull
public final NavigationView navView;
@NonNull
public final Toolbar toolbar;
/**
 * Parameters arrive in alphabetical view-id order, matching the casts in MainActivityBindingImpl.
 * The views are final, so they can't be replaced after construction.
 */
public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
BottomNavigationView bottomNav, CircleProgressBar centerLoading, DrawerLayout drawerLayout,
ImageView ivToggle, NavigationView navView, RelativeLayout rlContentView, Toolbar toolbar) {
super(_bindingComponent, _root, _localFieldCount);
this.bottomNav = bottomNav;
this.centerLoading = centerLoading;
this.drawerLayout = drawerLayout;
this.ivToggle = ivToggle;
this.navView = navView;
this.toolbar = toolbar;
}
}
