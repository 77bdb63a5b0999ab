/*
 * Holds the views of the social-profile links form and the links model shown in it. The form has
 * seven text input layouts, seven images and seven fieldN edit texts, all passed positionally to
 * the constructor by the generated subclass. setViewModel is left to that subclass, getViewModel
 * reads mViewModel back, and inflate builds fragment_platform_link.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of the social-profile links form (fragment_platform_link). */
public abstract class FormTextBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton btnSave;
    /**
     * The edit texts are declared, and taken by the constructor, in the order 4, 5, 1, 7, 3, 6, 2
     * rather than by number. Keep this order when adding or moving a field.
     */
    public final com.google.android.material.textfield.TextInputEditText field4Input;
    public final com.google.android.material.textfield.TextInputEditText field5Input;
    public final com.google.android.material.textfield.TextInputEditText field1Input;
    public final com.google.android.material.textfield.TextInputEditText field7Input;
    public final com.google.android.material.textfield.TextInputEditText field3Input;
    public final com.google.android.material.textfield.TextInputEditText field6Input;
    public final com.google.android.material.textfield.TextInputEditText field2Input;
    /**
     * The seven layouts and, below, the seven images follow the alphabetical order of platform,
     * unlike the edit texts above.
     */
    public final com.google.android.material.textfield.TextInputLayout inputFacebook;
    public final com.google.android.material.textfield.TextInputLayout inputHelo;
    public final com.google.android.material.textfield.TextInputLayout inputInsta;
    public final com.google.android.material.textfield.TextInputLayout inputSharechat;
    public final com.google.android.material.textfield.TextInputLayout inputTiktok;
    public final com.google.android.material.textfield.TextInputLayout inputVigo;
    public final com.google.android.material.textfield.TextInputLayout inputYoutube;
    public final android.widget.ImageView ivFacebook;
    public final android.widget.ImageView ivHelo;
    public final android.widget.ImageView ivInsta;
    public final android.widget.ImageView ivSharechat;
    public final android.widget.ImageView ivTiktok;
    public final android.widget.ImageView ivVigo;
    public final android.widget.ImageView ivYoutube;
    /**
     * Public and read by getViewModel. Assigning it directly runs no code, so it requests no
     * rebind.
     */
    public app.home.state.FormFieldViewModel mViewModel;

    /**
     * Positional parameters of repeated types: any two TextInputEditText, TextInputLayout or
     * ImageView arguments can be swapped without a compile error, leaving a field name on the
     * wrong view.
     */
    protected FormTextBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.appcompat.widget.AppCompatButton btnSave,
            com.google.android.material.textfield.TextInputEditText field4Input,
            com.google.android.material.textfield.TextInputEditText field5Input,
            com.google.android.material.textfield.TextInputEditText field1Input,
            com.google.android.material.textfield.TextInputEditText field7Input,
            com.google.android.material.textfield.TextInputEditText field3Input,
            com.google.android.material.textfield.TextInputEditText field6Input,
            com.google.android.material.textfield.TextInputEditText field2Input,
            com.google.android.material.textfield.TextInputLayout inputFacebook,
            com.google.android.material.textfield.TextInputLayout inputHelo,
            com.google.android.material.textfield.TextInputLayout inputInsta,
            com.google.android.material.textfield.TextInputLayout inputSharechat,
            com.google.android.material.textfield.TextInputLayout inputTiktok,
            com.google.android.material.textfield.TextInputLayout inputVigo,
            com.google.android.material.textfield.TextInputLayout inputYoutube,
            android.widget.ImageView ivFacebook,
            android.widget.ImageView ivHelo,
            android.widget.ImageView ivInsta,
            android.widget.ImageView ivSharechat,
            android.widget.ImageView ivTiktok,
            android.widget.ImageView ivVigo,
            android.widget.ImageView ivYoutube) {
        // localFieldCount goes to ViewDataBinding as the number of observable fields this binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.field4Input = field4Input;
        this.field5Input = field5Input;
        this.field1Input = field1Input;
        this.field7Input = field7Input;
        this.field3Input = field3Input;
        this.field6Input = field6Input;
        this.field2Input = field2Input;
        this.inputFacebook = inputFacebook;
        this.inputHelo = inputHelo;
        this.inputInsta = inputInsta;
        this.inputSharechat = inputSharechat;
        this.inputTiktok = inputTiktok;
        this.inputVigo = inputVigo;
        this.inputYoutube = inputYoutube;
        this.ivFacebook = ivFacebook;
        this.ivHelo = ivHelo;
        this.ivInsta = ivInsta;
        this.ivSharechat = ivSharechat;
        this.ivTiktok = ivTiktok;
        this.ivVigo = ivVigo;
        this.ivYoutube = ivYoutube;
    }

    public abstract void setViewModel(app.home.state.FormFieldViewModel mViewModel);

    /**
     * Returns whatever mViewModel holds, whether it came through setViewModel or a direct write.
     */
    public app.home.state.FormFieldViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_platform_link with DataBindingUtil, and the result is cast to
     * FormTextBinding on return, so that layout's binding must extend this class. A non-null root
     * with attachToRoot true also receives the new view.
     */
    public static FormTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_platform_link, root, attachToRoot);
    }
}
