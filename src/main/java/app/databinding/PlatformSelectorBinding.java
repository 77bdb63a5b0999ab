/*
 * Abstract base binding that stores a list view and a data object as plain Object fields. It
 * offers two constructors for different sets of views. The button-and-RecyclerView constructor
 * fills recyclerView with the RecyclerView and leaves platformData null. Subclasses cast these
 * fields back to concrete types; PlatformListFrameBinding, for example, casts them to RecyclerView
 * and PlatformItemBundle.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

// Shared by two layouts: the fields hold whichever views the chosen constructor receives.
public abstract  class PlatformSelectorBinding extends ViewDataBinding {

    /**
     * Typed Object so that each constructor can store a different view class here, which means
     * readers must cast.
     */
    @NonNull
    public final Object recyclerView;
    /**
     * Not final and left null by the second constructor, so a subclass reading it must handle
     * null.
     */
    public Object platformData;

    public PlatformSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText text, EditText input, ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = input;
        this.platformData = image;
    }

    public PlatformSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton button, RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The button argument is not kept in a field here.
        this.recyclerView = recyclerView;
    }
}
