/*
 * Abstract binding base whose constructor takes a Container view from the toro library, together
 * with the usual binding component, root and field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import im.ene.toro.widget.Container;

public abstract class VideoContainerBinding extends ViewDataBinding {

    public VideoContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Container videoContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
