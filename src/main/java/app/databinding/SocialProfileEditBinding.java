/*
 * Abstract binding base for a profile and bank-detail edit form. It holds a save button, three
 * image previews, a set of text inputs and several status text views, plus the bound BankDetail in
 * dataObject. The constructor maps its arguments onto fields whose names differ from the parameter
 * names. setDetails and getMDetails are aliases for setDataObject and the dataObject field. The
 * three getIv accessors return the icon fields under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.home.state.BankDetail;

public abstract class SocialProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView middleIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView headingView;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final TextInputEditText noteInput;
    @NonNull
    public final TextInputEditText extraInput;
    /**
     * Set through setDataObject, which subclasses implement. setDetails routes there, and
     * getMDetails reads this field back.
     */
    public BankDetail dataObject;

    public SocialProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton saveButton,
        ImageView leftIcon,
        ImageView middleIcon,
        ImageView rightIcon,
        TextView socialInfo,
        TextInputEditText nameInput,
        TextInputEditText emailInput,
        TextInputEditText phoneInput,
        TextInputEditText cityInput,
        TextInputEditText addressInput,
        TextView mainStatus,
        TextView summary,
        TextView social,
        TextView tvEdit,
        TextView limitations,
        TextView tvSuccessMessage,
        TextView error,
        TextInputEditText editInput,
        TextView footer,
        TextInputEditText extraInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.leftIcon = leftIcon;
        this.middleIcon = middleIcon;
        this.rightIcon = rightIcon;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.cityInput = cityInput;
        this.addressInput = addressInput;
        // Parameter names differ from field names: mainStatus, summary and social land in
        // titleView, subtitleView and headingView.
        this.titleView = mainStatus;
        this.subtitleView = summary;
        this.headingView = social;
        // limitations, tvSuccessMessage and error become captionView, hintView and errorView, and
        // editInput becomes noteInput.
        this.captionView = limitations;
        this.hintView = tvSuccessMessage;
        this.errorView = error;
        this.noteInput = editInput;
        this.extraInput = extraInput;
    }

    public abstract void setDataObject(@Nullable BankDetail dataObject);

    public static final int defaultIndex=0;

    /**
     * Only forwards to the abstract setDataObject, so any flagging or rebind is the subclass's.
     */
    public void setDetails(@Nullable BankDetail details) {
        setDataObject(details);
    }

    @Nullable
    public BankDetail getMDetails() {
        return dataObject;
    }

    /** The cheque image's preview. */
    public ImageView getIvCheque() {
        // Returns the middleIcon field, which is the view passed as middleIcon to the constructor.
        return middleIcon;
    }

    /** The PAN card image's preview. */
    public ImageView getIvPan() {
        // Returns the rightIcon field, which is the view passed as rightIcon to the constructor.
        return rightIcon;
    }

    /** The Aadhar (id proof) image's preview. */
    public ImageView getIvIdProof() {
        // Returns the leftIcon field, which is the view passed as leftIcon to the constructor.
        return leftIcon;
    }
}
