/*
 * Holds an ImageView and a toro Container list. The constructor also receives a heading TextView
 * but does not store it. There is no inflate helper, so instances come from DataBindingUtil or the
 * subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import im.ene.toro.widget.Container;

public abstract class VideoListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final Container recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public VideoListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , ImageView ivBack
        , Container recyclerView
        , TextView tvActivityHead
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
    }
}
