/*
 * Abstract base for a binding with one thumbnail ImageView, kept in a final field, plus a static
 * inflate for layout_video_rejected_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbBindingBase extends ViewDataBinding {
    public static final int rootIndex = 0;
    public final ImageView ivThumb;
    public ThumbBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView ivThumb
            ) {
        super(bindingComponent, root, localFieldCount);
        this.ivThumb = ivThumb;
    }

    /**
     * attachToRoot adds the inflated view to root only when root is non-null. The result is cast
     * to this type on return.
     */
    public static ThumbBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_video_rejected_item, root, attachToRoot);
    }
}
