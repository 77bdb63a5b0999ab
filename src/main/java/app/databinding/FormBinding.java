/*
 * Exposes the submit button, root layout and list of a form screen, and inflates that screen's
 * layout through DataBindingUtil, which creates the binding registered for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FormBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final AppCompatButton submitButton;

  public final ConstraintLayout rootLayout;

  public final RecyclerView formList;

  /**
   * _localFieldCount goes straight to the base class; the three views are stored as given.
   */
  public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, ConstraintLayout rootLayout, RecyclerView formList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.formList = formList;
  }

    /**
     * When attachToRoot is true the inflated layout is added to root; when it is false, root only
     * supplies layout parameters.
     */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_form_campaign, root, attachToRoot);
    }
}
