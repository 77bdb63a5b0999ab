/*
 * Holds the seventeen views of vh_videocard_base_dark, a feed post card, as public final fields
 * that a subclass fills. The class declares no variables or setters, so anything shown on the card
 * goes in through these fields. inflate returns the binding DataBindingUtil creates for the
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of a feed post (vh_videocard_base_dark). */
public abstract class FeedItemBinding extends ViewDataBinding {
    /**
     * actionView and placeholder are typed only as View, so a caller that needs more than View
     * methods must cast.
     */
    public final android.view.View actionView;
    public final androidx.constraintlayout.widget.ConstraintLayout baseLayout;
    public final androidx.cardview.widget.CardView rootCard;
    public final com.mikhaellopez.circularimageview.CircularImageView profileImage;
    public final android.widget.FrameLayout thumbnail;
    public final android.widget.ImageView actionButton;
    public final android.widget.LinearLayout profileLayout;
    public final android.widget.ImageView mediaCover;
    public final android.view.View placeholder;
    public final androidx.appcompat.widget.AppCompatImageButton playButton;
    public final android.widget.TextView stateText;
    public final android.widget.TextView totalComments;
    public final android.widget.TextView description;
    public final android.widget.TextView totalLikes;
    public final android.widget.TextView userName;
    public final android.widget.TextView closeButton;
    /**
     * The card's ExoPlayer PlayerView; the binding holds only the view, and no player is created
     * or attached here.
     */
    public final com.google.android.exoplayer2.ui.PlayerView videoPlayer;

    /**
     * Arguments go to fields strictly by position. Six TextViews in a row, stateText to
     * closeButton, share a type, so a swap compiles but binds the wrong view.
     */
    protected FeedItemBinding(Object bindingComponent, View root, int localFieldCount,
            android.view.View actionView,
            androidx.constraintlayout.widget.ConstraintLayout baseLayout,
            androidx.cardview.widget.CardView rootCard,
            com.mikhaellopez.circularimageview.CircularImageView profileImage,
            android.widget.FrameLayout thumbnail,
            android.widget.ImageView actionButton,
            android.widget.LinearLayout profileLayout,
            android.widget.ImageView mediaCover,
            android.view.View placeholder,
            androidx.appcompat.widget.AppCompatImageButton playButton,
            android.widget.TextView stateText,
            android.widget.TextView totalComments,
            android.widget.TextView description,
            android.widget.TextView totalLikes,
            android.widget.TextView userName,
            android.widget.TextView closeButton,
            com.google.android.exoplayer2.ui.PlayerView videoPlayer) {
        super(bindingComponent, root, localFieldCount);
        this.actionView = actionView;
        this.baseLayout = baseLayout;
        this.rootCard = rootCard;
        this.profileImage = profileImage;
        this.thumbnail = thumbnail;
        this.actionButton = actionButton;
        this.profileLayout = profileLayout;
        this.mediaCover = mediaCover;
        this.placeholder = placeholder;
        this.playButton = playButton;
        this.stateText = stateText;
        this.totalComments = totalComments;
        this.description = description;
        this.totalLikes = totalLikes;
        this.userName = userName;
        this.closeButton = closeButton;
        this.videoPlayer = videoPlayer;
    }

    /**
     * With attachToRoot true the inflated card is added to root at once; with false, root only
     * supplies layout parameters.
     */
    public static FeedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.vh_videocard_base_dark, root, attachToRoot);
    }
}
