/*
 * Abstract binding base for the video improve item layout. It keeps a single ImageView supplied by
 * the subclass constructor, and inflate builds that layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    public ThumbImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final and @NonNull, so the subclass must pass a mapped view here.
        this.imageView = imageView;
    }

    public static final int defaultIndex=0;

    /**
     * Returns the binding DataBindingUtil creates for that layout, typed as this class.
     */
    public static ThumbImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_video_improve_item, root, attachToRoot);
    }
}
