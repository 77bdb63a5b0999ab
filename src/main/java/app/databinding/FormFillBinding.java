/*
 * Holds the views of the personal-details form and the profile shown in it. Generated subclasses
 * pass every view to the constructor and implement setViewModel. setInfo, getViewModel and
 * getMInfo work through that same setter and field, so callers using either name share one
 * profile. inflate builds the layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of the personal-details form (fragment_pers_info). */
public abstract class FormFillBinding extends ViewDataBinding {
    /**
     * btnSave is the form's only button; the other fields are its inputs, its gender row and the
     * scroll container.
     */
    public final androidx.appcompat.widget.AppCompatButton btnSave;
    public final com.google.android.material.textfield.TextInputLayout inputBio;
    public final com.google.android.material.textfield.TextInputLayout inputCity;
    public final com.google.android.material.textfield.TextInputLayout inputEmail;
    public final com.google.android.material.textfield.TextInputLayout inputGender;
    public final com.google.android.material.textfield.TextInputLayout inputMobile;
    public final com.google.android.material.textfield.TextInputLayout inputName;
    public final com.google.android.material.textfield.TextInputLayout inputState;
    public final android.widget.LinearLayout llGender;
    public final androidx.core.widget.NestedScrollView scrollContainer;
    public final com.google.android.material.textfield.TextInputEditText addressInput;
    public final com.google.android.material.textfield.TextInputEditText codeInput;
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    public final com.google.android.material.textfield.TextInputEditText noteInput;
    public final com.google.android.material.textfield.TextInputEditText phoneInput;
    public final com.google.android.material.textfield.TextInputEditText remarksInput;
    /** Written only by setViewModel, so an assignment from outside rebinds the form. */
    protected app.home.state.UserProfile viewModel;

    /**
     * Parameters are positional, and the TextInputLayout and TextInputEditText arguments each
     * share a type. Two swapped arguments still compile and leave the wrong view behind a field
     * name.
     */
    protected FormFillBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.appcompat.widget.AppCompatButton btnSave,
            com.google.android.material.textfield.TextInputLayout inputBio,
            com.google.android.material.textfield.TextInputLayout inputCity,
            com.google.android.material.textfield.TextInputLayout inputEmail,
            com.google.android.material.textfield.TextInputLayout inputGender,
            com.google.android.material.textfield.TextInputLayout inputMobile,
            com.google.android.material.textfield.TextInputLayout inputName,
            com.google.android.material.textfield.TextInputLayout inputState,
            android.widget.LinearLayout llGender,
            androidx.core.widget.NestedScrollView scrollContainer,
            com.google.android.material.textfield.TextInputEditText addressInput,
            com.google.android.material.textfield.TextInputEditText codeInput,
            com.google.android.material.textfield.TextInputEditText emailInput,
            com.google.android.material.textfield.TextInputEditText nameInput,
            com.google.android.material.textfield.TextInputEditText noteInput,
            com.google.android.material.textfield.TextInputEditText phoneInput,
            com.google.android.material.textfield.TextInputEditText remarksInput) {
        // localFieldCount is handed to ViewDataBinding as the number of observable fields this
        // binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.inputBio = inputBio;
        this.inputCity = inputCity;
        this.inputEmail = inputEmail;
        this.inputGender = inputGender;
        this.inputMobile = inputMobile;
        this.inputName = inputName;
        this.inputState = inputState;
        this.llGender = llGender;
        this.scrollContainer = scrollContainer;
        this.addressInput = addressInput;
        this.codeInput = codeInput;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.phoneInput = phoneInput;
        this.remarksInput = remarksInput;
    }

    /**
     * Returns the same field as getMInfo; it is null until a profile is set.
     */
    public app.home.state.UserProfile getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(app.home.state.UserProfile viewModel);

    /**
     * Only forwards to setViewModel, so a rebind follows exactly as for a direct setViewModel
     * call.
     */
    public void setInfo(app.home.state.UserProfile info) {
        setViewModel(info);
    }

    /**
     * Reads the same field as getViewModel, so the two names return one object.
     */
    public app.home.state.UserProfile getMInfo() {
        return viewModel;
    }

    /**
     * Inflates fragment_pers_info through DataBindingUtil, and the binding it creates is cast to
     * this type on return, so that layout's binding must extend FormFillBinding. With attachToRoot
     * true and a non-null root, the new view is added to root.
     */
    public static FormFillBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_pers_info, root, attachToRoot);
    }
}
