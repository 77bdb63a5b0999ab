/*
 * Abstract binding base for the video item layout. It exposes one ImageView field taken from the
 * middle constructor argument, and inflate delegates to DataBindingUtil for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    public ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconLeft, ImageView imageView, TextView leftText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field comes from the imageView argument, the second view passed, so subclasses must
        // keep that argument order.
        this.imageView = imageView;
    }

    public static final int defaultIndex=0;

    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_video_item, root, attachToRoot);
    }
}
