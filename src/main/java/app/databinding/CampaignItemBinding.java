/*
 * Gives typed access to the icon and the campaign-name text of one campaign list item. inflate
 * creates it from the item layout through DataBindingUtil, and the constructor stores both views
 * once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CampaignItemBinding extends ViewDataBinding {
public static final int NONE;
@NonNull
public final ImageView icon;
@NonNull
public final AppCompatTextView tvCampaignName;
static {
NONE = 0;
}
/**
 * The subclass passes the icon first and the name second, and this order must match the parameter
 * list.
 */
public CampaignItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
ImageView icon, AppCompatTextView tvCampaignName) {
super(_bindingComponent, _root, _localFieldCount);
this.icon = icon;
this.tvCampaignName = tvCampaignName;
}

    public static CampaignItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_my_campaign_image_item, root, attachToRoot);
    }
}
