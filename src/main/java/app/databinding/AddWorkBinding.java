/*
 * Keeps direct references to the add-work button, the empty-list notice and the Container view of
 * the inflated posts layout. inflate builds the binding through DataBindingUtil. The constructor
 * stores each view once in a final field, and the two getters return those same objects.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import im.ene.toro.widget.Container;

public abstract class AddWorkBinding extends ViewDataBinding {
public static final int NONE;
@NonNull
public final Button btnAddWork;
@NonNull
public final TextView llEmptyList;
@NonNull
public final Container playerContainer;
static {
NONE = 0;
}
/**
 * Hands the binding component, root and observed-field count to the base class, then keeps the
 * three views in the order the subclass passes them.
 */
public AddWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
Button btnAddWork, TextView llEmptyList, Container playerContainer) {
super(_bindingComponent, _root, _localFieldCount);
this.btnAddWork = btnAddWork;
this.llEmptyList = llEmptyList;
this.playerContainer = playerContainer;
}

    /**
     * DataBindingUtil chooses the binding class for this layout, and the return casts the result
     * to AddWorkBinding, so the layout must produce one.
     */
    public static AddWorkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_my_posts, root, attachToRoot);
    }

    /** The button that opens the add-work screen. */
    public Button getAddWorkButton() {
        return btnAddWork;
    }

    /** The notice shown while the user has no posts. */
    public TextView getEmptyListView() {
        return llEmptyList;
    }
}
