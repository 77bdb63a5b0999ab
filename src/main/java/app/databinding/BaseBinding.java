/*
 * Holds the views of fragment_social_connect for the social-connect screen, plus one InsightsData
 * variable. A subclass passes twenty-four views to the constructor, which also looks up four more
 * by id in the root. inflate hands back the binding that DataBindingUtil creates for this layout.
 * Insights are read through getInsights and written through the abstract setInsights.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of the social-connect screen (fragment_social_connect). */
public abstract class BaseBinding extends ViewDataBinding {
    /**
     * Each field is final and set exactly once in the constructor, so a binding points at the same
     * views for its whole life.
     */
    public final android.widget.FrameLayout flContainer;
    public final android.widget.FrameLayout flLogout;
    public final android.widget.ImageView ivAddMore;
    public final com.mikhaellopez.circularimageview.CircularImageView profileImage;
    public final android.widget.TextView tvFollowers;
    public final android.widget.TextView followersText;
    public final android.widget.TextView usernameText;
    public final android.widget.TextView tvImpression;
    public final android.widget.TextView impressionsText;
    public final android.widget.TextView tvInstaAcc;
    public final android.widget.TextView tvInstaAccLogout;
    public final android.widget.TextView divider;
    public final android.widget.TextView tvPostEng;
    public final android.widget.TextView engagementText;
    public final android.widget.TextView tvPostImpression;
    public final android.widget.TextView postImpressionsText;
    public final android.widget.TextView tvPostInsights;
    public final android.widget.TextView tvPostReach;
    public final android.widget.TextView postReachText;
    public final android.widget.TextView tvPosts;
    public final android.widget.TextView postsText;
    public final android.widget.TextView tvProfileInsights;
    public final android.widget.TextView tvReach;
    public final android.widget.TextView reachText;
    /**
     * These four are found with findViewById at construction rather than passed in, and are typed
     * as plain View. findViewById gives null when the root holds no view with that id, so a caller
     * checks for null before use.
     */
    public final android.view.View loginButton;
    public final android.view.View loginHint;
    public final android.view.View logoutButton;
    public final android.view.View refreshButton;
    /** Written only by setInsights, so an assignment from outside rebinds the account's views. */
    protected app.social.InsightsData insights;

    /**
     * Arguments are taken by position, so a subclass must pass the views in exactly this order.
     * With twenty TextView parameters in a row, a swapped pair still compiles and lands on the
     * wrong field.
     */
    protected BaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.FrameLayout flContainer,
            android.widget.FrameLayout flLogout,
            android.widget.ImageView ivAddMore,
            com.mikhaellopez.circularimageview.CircularImageView profileImage,
            android.widget.TextView tvFollowers,
            android.widget.TextView followersText,
            android.widget.TextView usernameText,
            android.widget.TextView tvImpression,
            android.widget.TextView impressionsText,
            android.widget.TextView tvInstaAcc,
            android.widget.TextView tvInstaAccLogout,
            android.widget.TextView divider,
            android.widget.TextView tvPostEng,
            android.widget.TextView engagementText,
            android.widget.TextView tvPostImpression,
            android.widget.TextView postImpressionsText,
            android.widget.TextView tvPostInsights,
            android.widget.TextView tvPostReach,
            android.widget.TextView postReachText,
            android.widget.TextView tvPosts,
            android.widget.TextView postsText,
            android.widget.TextView tvProfileInsights,
            android.widget.TextView tvReach,
            android.widget.TextView reachText) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it.
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.flLogout = flLogout;
        this.ivAddMore = ivAddMore;
        this.profileImage = profileImage;
        this.tvFollowers = tvFollowers;
        this.followersText = followersText;
        this.usernameText = usernameText;
        this.tvImpression = tvImpression;
        this.impressionsText = impressionsText;
        this.tvInstaAcc = tvInstaAcc;
        this.tvInstaAccLogout = tvInstaAccLogout;
        this.divider = divider;
        this.tvPostEng = tvPostEng;
        this.engagementText = engagementText;
        this.tvPostImpression = tvPostImpression;
        this.postImpressionsText = postImpressionsText;
        this.tvPostInsights = tvPostInsights;
        this.tvPostReach = tvPostReach;
        this.postReachText = postReachText;
        this.tvPosts = tvPosts;
        this.postsText = postsText;
        this.tvProfileInsights = tvProfileInsights;
        this.tvReach = tvReach;
        this.reachText = reachText;
        // The lookups run once here, so a view added to the root later is not picked up by these
        // fields.
        this.loginButton = root.findViewById(com.solravik.me.R.id.loginButton);
        this.loginHint = root.findViewById(com.solravik.me.R.id.loginHint);
        this.logoutButton = root.findViewById(com.solravik.me.R.id.logoutButton);
        this.refreshButton = root.findViewById(com.solravik.me.R.id.refreshButton);
    }

    /**
     * Returns the insights field as it stands, which is null before any value is stored.
     */
    public app.social.InsightsData getInsights() {
        return insights;
    }

    /**
     * Left to the subclass, which decides how a new value reaches the views.
     */
    public abstract void setInsights(app.social.InsightsData insights);

    /**
     * DataBindingUtil.inflate builds fragment_social_connect and returns the binding registered
     * for that layout, typed here as BaseBinding. With attachToRoot false, the root only supplies
     * layout parameters.
     */
    public static BaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_social_connect, root, attachToRoot);
    }
}
