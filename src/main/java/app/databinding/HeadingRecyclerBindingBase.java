/*
 * Abstract base for a heading-and-list binding; its constructor passes the binding component, root
 * and local field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeadingRecyclerBindingBase extends ViewDataBinding {
    public HeadingRecyclerBindingBase(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView tvHeading
            ) {
        super(bindingComponent, root, localFieldCount);
    }
}
