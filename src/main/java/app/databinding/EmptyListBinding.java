/*
 * Holds the RecyclerView and the TextView from the notification layout. Callers use them to switch
 * between a list and an empty message. inflate creates the binding through DataBindingUtil, and
 * the constructor keeps both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyListBinding extends ViewDataBinding {
public static final int NONE;
@NonNull
public final RecyclerView emptyList;
@NonNull
public final TextView emptyText;
static {
NONE = 0;
}
/**
 * Receives the list before the text and stores each view once in a final field.
 */
public EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
RecyclerView emptyList, TextView emptyText) {
super(_bindingComponent, _root, _localFieldCount);
this.emptyList = emptyList;
this.emptyText = emptyText;
}

    public static EmptyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_notification, root, attachToRoot);
    }
}
