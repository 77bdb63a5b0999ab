/*
 * Declares the views of a profile screen (a photo, name and description texts, and four section
 * blocks) and inflates them from fragment_user_profile. The constructor receives all twenty-six
 * views in alphabetical order by name but keeps only eight: the photo, the change-photo image,
 * tvName, tvDesc and the four plain View containers. The remaining images and texts reach the
 * object only as arguments, so a caller that needs one must find it in the root view or add a
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final com.mikhaellopez.circularimageview.CircularImageView icProfilePhoto;
    @NonNull
    public final ImageView ivChangePhoto;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    /**
     * These four are typed as plain View, so without a cast only View methods such as
     * setOnClickListener are available on them.
     */
    @NonNull
    public final View viewBank;
    @NonNull
    public final View viewLinks;
    @NonNull
    public final View viewPersonal;
    @NonNull
    public final View viewProfessional;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProfileBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.FrameLayout flChangeImage
        , com.mikhaellopez.circularimageview.CircularImageView icProfilePhoto
        , ImageView ivBank
        , ImageView ivBankNext
        , ImageView ivChangePhoto
        , ImageView ivLinks
        , ImageView ivLinksNext
        , ImageView ivPersonal
        , ImageView ivPersonalNext
        , ImageView ivProfessional
        , ImageView ivProfessionalNext
        , TextView tvBankDesc
        , TextView tvBankText
        , TextView tvDesc
        , TextView tvEdit
        , TextView tvLinksDesc
        , TextView tvLinksText
        , TextView tvName
        , TextView tvPersonalDesc
        , TextView tvPersonalText
        , TextView tvProfessionalDesc
        , TextView tvProfessionalText
        , View viewBank
        , View viewLinks
        , View viewPersonal
        , View viewProfessional
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icProfilePhoto = icProfilePhoto;
        this.ivChangePhoto = ivChangePhoto;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.viewBank = viewBank;
        this.viewLinks = viewLinks;
        this.viewPersonal = viewPersonal;
        this.viewProfessional = viewProfessional;
    }

    /**
     * Returns the binding for fragment_user_profile. With attachToRoot false, the caller adds the
     * returned view itself.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_user_profile, root, attachToRoot);
    }
}
