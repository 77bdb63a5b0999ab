/*
 * Abstract base for the talent form binding. It keeps the save button, the ScrollView and three
 * edit texts in final fields and holds the current TalentSelection in mFormData. setFormData is
 * left to TalentFormBinding, which rebinds the form from that field. A static inflate builds the
 * binding from fragment_prof_info.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.home.state.TalentSelection;

public abstract class TalentFormBindingBase extends ViewDataBinding {
    public static final int rootIndex = 0;
    public final AppCompatButton btnSave;
    public final ScrollView scrollForm;
    public final TextInputEditText inputTalent;
    public final TextInputEditText inputManager;
    public final TextInputEditText inputCategory;
    /**
     * This field is public and non-final, so it can be written directly. A direct write sets no
     * dirty bit; only setFormData marks the form for rebinding.
     */
    public TalentSelection mFormData;

    /** The form's data; set through setFormData, so the fields show what is chosen. */
    public TalentSelection getFormData() {
        return mFormData;
    }
    public TalentFormBindingBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton btnSave
            , TextInputLayout inputLayoutTalent
            , TextInputLayout inputLayoutManager
            , TextInputLayout inputLayoutCategory
            , ScrollView scrollForm
            , TextInputEditText inputTalent
            , TextInputEditText inputManager
            , TextInputEditText inputCategory
            ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.scrollForm = scrollForm;
        this.inputTalent = inputTalent;
        this.inputManager = inputManager;
        this.inputCategory = inputCategory;
    }
    public abstract void setFormData(TalentSelection formData);

    /**
     * The generic result of DataBindingUtil.inflate is cast to this type on return, so the layout
     * must generate a subclass of it or a ClassCastException follows.
     */
    public static TalentFormBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_prof_info, root, attachToRoot);
    }
}
