/*
 * Binding over FormTextBinding that shows seven text inputs, one per social platform, filled from
 * a FormFieldViewModel. It hides the ScrollView root while no view model is bound. The constructor
 * maps 23 slots: slots 1 to 7 are the inputs, slots 8 to 21 alternate between an icon and its
 * input layout for each platform, and slot 22 is the save button. All of them are passed to the
 * base in its parameter order. setViewModel stores the model, sets flag 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags, then reads each field's FieldValue and its text
 * and writes them to the inputs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

import adapters.TextBindingAdapters;
import app.home.state.FieldValue;
import app.home.state.FormFieldViewModel;

@SuppressWarnings("unchecked")
public class SocialLinksFormBinding extends FormTextBinding  {

    /**
     * Ids cover only the icons, the input layouts and the button, in slots 8 to 22. The root at
     * slot 0 and the inputs in slots 1 to 7 are not listed, and the slot count of 23 covers slots
     * 0 to 22.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivInsta, 8);
        sViewsWithIds.put(R.id.inputInsta, 9);
        sViewsWithIds.put(R.id.ivYoutube, 10);
        sViewsWithIds.put(R.id.inputYoutube, 11);
        sViewsWithIds.put(R.id.ivTiktok, 12);
        sViewsWithIds.put(R.id.inputTiktok, 13);
        sViewsWithIds.put(R.id.ivFacebook, 14);
        sViewsWithIds.put(R.id.inputFacebook, 15);
        sViewsWithIds.put(R.id.ivHelo, 16);
        sViewsWithIds.put(R.id.inputHelo, 17);
        sViewsWithIds.put(R.id.ivVigo, 18);
        sViewsWithIds.put(R.id.inputVigo, 19);
        sViewsWithIds.put(R.id.ivSharechat, 20);
        sViewsWithIds.put(R.id.inputSharechat, 21);
        sViewsWithIds.put(R.id.btnSave, 22);
    }
    // views
    @NonNull
    public final ScrollView mboundView0;

    public SocialLinksFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sViewsWithIds));
    }
    private SocialLinksFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the inputs go 4, 5, 1, 7, 3, 6, 2. Which base
        // field each slot lands in is decided by the base constructor's parameter order, not by
        // the slot number.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            );
        // Tags are cleared on the seven inputs and the root, the views that this binding writes
        // to.
        this.field1Input.setTag(null);
        this.field2Input.setTag(null);
        this.field3Input.setTag(null);
        this.field4Input.setTag(null);
        this.field5Input.setTag(null);
        this.field6Input.setTag(null);
        this.field7Input.setTag(null);
        // mboundView0 belongs to this class, so it can only be assigned after the base constructor
        // returns.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the all-ones field default, so the first pass runs with exactly bit
                // 0x2 and hides the ScrollView until a model arrives.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag counts as pending, including the constructor's 0x2 before the first
        // pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FormFieldViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a pending 0x2. For example, 0x2 | 0x1 = 0x3, and one executeBindings
            // pass serves both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so bits set by a setViewModel during the
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelField1Text = null;
        FieldValue viewModelField2 = null;
        java.lang.String viewModelField2Text = null;
        java.lang.String viewModelField3Text = null;
        FieldValue viewModelField1 = null;
        FieldValue viewModelField4 = null;
        java.lang.String viewModelField4Text = null;
        FieldValue viewModelField3 = null;
        FieldValue viewModelField6 = null;
        java.lang.String viewModelField5Text = null;
        FieldValue viewModelField5 = null;
        FieldValue viewModelField7 = null;
        java.lang.String viewModelField6Text = null;
        java.lang.String viewModelField7Text = null;
        // Read once into a local, so every field in this pass comes from the same model even if
        // setViewModel runs meanwhile.
        FormFieldViewModel viewModel = mViewModel;
        // Starts at 0, which is View.VISIBLE, but it is always overwritten inside the same 0x3
        // branch before it is used.
        int viewModelVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each FieldValue may itself be null. The text reads further down check each one
                // separately, so if field5 is null only that input gets null text while the other
                // six still get their values.
                if (viewModel != null) {
                    // read viewModel.field5
                    viewModelField5 = viewModel.getField5();
                    // read viewModel.field6
                    viewModelField6 = viewModel.getField6();
                    // read viewModel.field3
                    viewModelField3 = viewModel.getField3();
                    // read viewModel.field1
                    viewModelField1 = viewModel.getField1();
                    // read viewModel.field2
                    viewModelField2 = viewModel.getField2();
                    // read viewModel.field7
                    viewModelField7 = viewModel.getField7();
                    // read viewModel.field4
                    viewModelField4 = viewModel.getField4();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModel == null) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read field5.text
                viewModelField5Text = (viewModelField5 != null) ? viewModelField5.getText() : null;
                // read field6.text
                viewModelField6Text = (viewModelField6 != null) ? viewModelField6.getText() : null;
                // read field3.text
                viewModelField3Text = (viewModelField3 != null) ? viewModelField3.getText() : null;
                // read field1.text
                viewModelField1Text = (viewModelField1 != null) ? viewModelField1.getText() : null;
                // read field2.text
                viewModelField2Text = (viewModelField2 != null) ? viewModelField2.getText() : null;
                // read field7.text
                viewModelField7Text = (viewModelField7 != null) ? viewModelField7.getText() : null;
                // read field4.text
                viewModelField4Text = (viewModelField4 != null) ? viewModelField4.getText() : null;
                // read (viewModel == null) ? View.GONE : View.VISIBLE
                viewModelVisibility = ((viewModel == null) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // The texts and the visibility are written only on a pass with a bit in 0x3 set. Edits
        // made to the same model's FieldValue objects show only after setViewModel is called
        // again.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each input's text goes through TextBindingAdapters.setText, in field order 1 to 7.
            TextBindingAdapters.setText(this.field1Input, viewModelField1Text);
            TextBindingAdapters.setText(this.field2Input, viewModelField2Text);
            TextBindingAdapters.setText(this.field3Input, viewModelField3Text);
            TextBindingAdapters.setText(this.field4Input, viewModelField4Text);
            TextBindingAdapters.setText(this.field5Input, viewModelField5Text);
            TextBindingAdapters.setText(this.field6Input, viewModelField6Text);
            TextBindingAdapters.setText(this.field7Input, viewModelField7Text);
            // Keyed only on the model being null, so a model whose fields are all null still
            // leaves the ScrollView VISIBLE.
            this.mboundView0.setVisibility(viewModelVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
