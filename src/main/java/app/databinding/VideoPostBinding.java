/*
 * Holds the views of one video post: the profile photo, the info icon, the reveal layout, the root
 * frame, the top menu, and the text for name, description, likes, comments and links. The
 * constructor receives the views in one call and stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

import io.codetail.widget.RevealFrameLayout;

public abstract class VideoPostBinding extends ViewDataBinding {
@NonNull
public final CircularImageView icProfilePhoto;
@NonNull
public final ImageView ivInfo;
@NonNull
public final RevealFrameLayout rlReveal;
@NonNull
public final FrameLayout rootFrame;
@NonNull
public final ConstraintLayout topMenu;
@NonNull
public final TextView tvComment;
@NonNull
public final TextView tvDesc;
@NonNull
public final TextView tvLike;
@NonNull
public final TextView tvLinks;
@NonNull
public final TextView tvName;
/**
 * Parameters follow alphabetical view-id order, which VideoPostBindingImpl matches when it casts
 * slots. The rootFrame argument is the layout root, and the other views sit inside it.
 */
public VideoPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
CircularImageView icProfilePhoto, ImageView ivInfo, LinearLayout llImage,
RevealFrameLayout rlReveal, FrameLayout rootFrame, ConstraintLayout topMenu,
TextView tvComment, TextView tvDesc, TextView tvLike, TextView tvLinks, TextView tvName,
FrameLayout videoContainer) {
super(_bindingComponent, _root, _localFieldCount);
this.icProfilePhoto = icProfilePhoto;
this.ivInfo = ivInfo;
this.rlReveal = rlReveal;
this.rootFrame = rootFrame;
this.topMenu = topMenu;
this.tvComment = tvComment;
this.tvDesc = tvDesc;
this.tvLike = tvLike;
this.tvLinks = tvLinks;
this.tvName = tvName;
}
}
