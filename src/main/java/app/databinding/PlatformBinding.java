/*
 * Exposes the views of one platform entry, namely the URL field and its input layout, the platform
 * and check icons and a progress bar, together with the PlatformItem they show. Subclasses must
 * implement setPlatform to accept a new item, which may be null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.home.data.PlatformItem;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PlatformBinding extends ViewDataBinding {
public static final int NONE;
@NonNull
public final ImageView checkIcon;
@NonNull
public final TextInputEditText urlEditText;
@NonNull
public final TextInputLayout urlInputLayout;
@NonNull
public final ProgressBar progressBar;
@NonNull
public final ImageView platformIcon;
public PlatformItem platform;
static {
NONE = 0;
}
/**
 * Parameter order differs from field order. etUrl becomes urlEditText, etUrlLayout becomes
 * urlInputLayout and pb becomes progressBar, so rename or reorder the parameters with care.
 */
public PlatformBinding(Object _bindingComponent, View _root, int _localFieldCount,
TextInputEditText etUrl, FrameLayout llUrl, TextInputLayout etUrlLayout, ImageView platformIcon,
ImageView checkIcon, ProgressBar pb) {
super(_bindingComponent, _root, _localFieldCount);
this.checkIcon = checkIcon;
this.urlEditText = etUrl;
this.urlInputLayout = etUrlLayout;
this.progressBar = pb;
this.platformIcon = platformIcon;
}
public abstract void setPlatform(@Nullable PlatformItem platform);
}
