/*
 * Holds the views of a creator's profile and the user data shown in it. setUser is left to a
 * generated subclass. setData forwards to it and getMData reads the muser field, so both naming
 * styles reach the same user. inflate builds fragment_native_profile.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of a creator's profile (fragment_native_profile). */
public abstract class FragmentNativeProfileBinding extends ViewDataBinding {
    public final android.widget.FrameLayout flProfile;
    public final com.mikhaellopez.circularimageview.CircularImageView profilePhoto;
    public final androidx.recyclerview.widget.RecyclerView recyclerEarnings;
    public final android.widget.TextView tvCategories;
    public final android.widget.TextView tvInitialText;
    public final android.widget.TextView tvLevel;
    public final android.widget.TextView tvLocation;
    public final android.widget.TextView tvMyCampaigns;
    public final android.widget.TextView tvTotalFollowers;
    public final android.widget.TextView tvRank;
    public final android.widget.TextView tvUserName;
    /**
     * Public, so it can be read or written directly; a direct write runs no setter and so requests
     * no rebind.
     */
    public com.solravik.me.home.data.UserResponse.Data muser;

    /**
     * Eleven positional view parameters, eight of them TextViews. Swapping two TextViews still
     * compiles and puts a field name on the wrong view.
     */
    protected FragmentNativeProfileBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.FrameLayout flProfile,
            com.mikhaellopez.circularimageview.CircularImageView profilePhoto,
            androidx.recyclerview.widget.RecyclerView recyclerEarnings,
            android.widget.TextView tvCategories,
            android.widget.TextView tvInitialText,
            android.widget.TextView tvLevel,
            android.widget.TextView tvLocation,
            android.widget.TextView tvMyCampaigns,
            android.widget.TextView tvTotalFollowers,
            android.widget.TextView tvRank,
            android.widget.TextView tvUserName) {
        super(bindingComponent, root, localFieldCount);
        this.flProfile = flProfile;
        this.profilePhoto = profilePhoto;
        this.recyclerEarnings = recyclerEarnings;
        this.tvCategories = tvCategories;
        this.tvInitialText = tvInitialText;
        this.tvLevel = tvLevel;
        this.tvLocation = tvLocation;
        this.tvMyCampaigns = tvMyCampaigns;
        this.tvTotalFollowers = tvTotalFollowers;
        this.tvRank = tvRank;
        this.tvUserName = tvUserName;
    }

    public abstract void setUser(com.solravik.me.home.data.UserResponse.Data user);

    /**
     * The binding DataBindingUtil returns is cast to this class, so fragment_native_profile's
     * binding must extend it.
     */
    public static FragmentNativeProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_native_profile, root, attachToRoot);
    }

    /**
     * Only forwards to setUser, so its effect is whatever setUser does.
     */
    public void setData(com.solravik.me.home.data.UserResponse.Data data) {
        setUser(data);
    }

    /**
     * Returns muser directly, including a value written to the field without setUser.
     */
    public com.solravik.me.home.data.UserResponse.Data getMData() {
        return muser;
    }
}
