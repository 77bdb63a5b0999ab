/*
 * Binds a BankDetail to the bank and identity form. Seven text inputs take its strings, three
 * document layouts hide once the details are approved, and the whole ScrollView hides while no
 * BankDetail is set. setDataObject stores the object, sets the variable bit and calls
 * invalidateAll. executeBindings then snapshots and clears the flags under the lock, reads the
 * object once and pushes every value in one pass. Bit 0x1 marks a new object and 0x2 the full
 * invalidation set by the constructor; either one makes executeBindings rebind everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

import adapters.TextBindingAdapters;
import app.home.state.BankDetail;

public class KycFormBinding extends SocialProfileEditBinding {

    /**
     * Only views found by id are listed here, at slots 11 to 23. Slots 1 to 10 are found through
     * the binding tags that the constructor later clears, and slot 0 is the root, giving 24 slots.
     */
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivCheque, 11);
        sViewsWithIds.put(R.id.tvCancelCheque, 12);
        sViewsWithIds.put(R.id.tvCameraCheque, 13);
        sViewsWithIds.put(R.id.tvGalleryCheque, 14);
        sViewsWithIds.put(R.id.ivPan, 15);
        sViewsWithIds.put(R.id.tvPanCard, 16);
        sViewsWithIds.put(R.id.tvCameraPan, 17);
        sViewsWithIds.put(R.id.tvGalleryPan, 18);
        sViewsWithIds.put(R.id.ivAadhar, 19);
        sViewsWithIds.put(R.id.tvAadhar, 20);
        sViewsWithIds.put(R.id.tvCameraAadhar, 21);
        sViewsWithIds.put(R.id.tvGalleryAadhar, 22);
        sViewsWithIds.put(R.id.btnSave, 23);
    }
    public long dirtyFlags = -1L;
    /**
     * The root ScrollView and the three document layouts are held here because executeBindings
     * sets their visibility.
     */
    public final ScrollView scrollRoot;
    public final RelativeLayout layoutAadhar;
    public final RelativeLayout layoutPan;
    public final RelativeLayout layoutCheque;

    public KycFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sViewsWithIds));
    }
    private KycFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order rather than slot order. Each cast
        // throws ClassCastException if the layout's view at that slot has another type.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            );
        // Each tagged view has its tag cleared once it has been collected; the tags only served to
        // locate the views.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.layoutAadhar = (android.widget.RelativeLayout) bindings[10];
        this.layoutAadhar.setTag(null);
        this.layoutPan = (android.widget.RelativeLayout) bindings[6];
        this.layoutPan.setTag(null);
        this.layoutCheque = (android.widget.RelativeLayout) bindings[8];
        this.layoutCheque.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.cityInput.setTag(null);
        this.addressInput.setTag(null);
        this.noteInput.setTag(null);
        this.extraInput.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the full-invalidation bit and stays set until the first executeBindings.
                // So a form that never gets setDataObject still binds once, and that pass hides
                // the ScrollView because dataObject is null.
                this.dirtyFlags = 0x2L;
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A setDataObject that arrives
        // while the views are being updated therefore leaves its bit for the next pass instead of
        // losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The object is read once into a local so that every value in this pass comes from the
        // same object, even if setDataObject runs meanwhile.
        BankDetail dataObject = this.dataObject;
        boolean dataObjectIsBankDetailApproved = false;
        String dataObjectBeneficiaryName = null;
        String dataObjectBankName = null;
        String dataObjectIfscCode = null;
        String dataObjectAccountNumber = null;
        String dataObjectAadharNumber = null;
        String dataObjectBankAddress = null;
        String dataObjectPanNumber = null;
        int scrollRootVisibility = 0;
        int layoutVisibility = 0;
        // Worked case: a non-null, approved BankDetail gives scrollRoot VISIBLE and the three
        // layouts GONE. A null one leaves every string null and approved false, so scrollRoot is
        // GONE, the layouts are VISIBLE and all seven inputs receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dataObject != null) {
                dataObjectIsBankDetailApproved = dataObject.isBankDetailApproved();
                dataObjectBeneficiaryName = dataObject.getBeneficiaryName();
                dataObjectBankName = dataObject.getBankName();
                dataObjectIfscCode = dataObject.getIfscCode();
                dataObjectAccountNumber = dataObject.getAccountNumber();
                dataObjectAadharNumber = dataObject.getAadharNumber();
                dataObjectBankAddress = dataObject.getBankAddress();
                dataObjectPanNumber = dataObject.getPanNumber();
            }
            if (dataObjectIsBankDetailApproved) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            boolean dataObjectIsNull = (dataObject == null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataObjectIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The document layouts are hidden once the bank details are approved.
            layoutVisibility = (dataObjectIsBankDetailApproved) ? View.GONE : View.VISIBLE;
            scrollRootVisibility = (dataObjectIsNull) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.scrollRoot.setVisibility(scrollRootVisibility);
            this.layoutAadhar.setVisibility(layoutVisibility);
            this.layoutPan.setVisibility(layoutVisibility);
            this.layoutCheque.setVisibility(layoutVisibility);
            // Each input receives one BankDetail string: Aadhar number in nameInput, account
            // number in emailInput, bank address in phoneInput, bank name in cityInput,
            // beneficiary name in addressInput, IFSC code in noteInput and PAN number in
            // extraInput.
            TextBindingAdapters.setText(this.nameInput, dataObjectAadharNumber);
            TextBindingAdapters.setText(this.emailInput, dataObjectAccountNumber);
            TextBindingAdapters.setText(this.phoneInput, dataObjectBankAddress);
            TextBindingAdapters.setText(this.cityInput, dataObjectBankName);
            TextBindingAdapters.setText(this.addressInput, dataObjectBeneficiaryName);
            TextBindingAdapters.setText(this.noteInput, dataObjectIfscCode);
            TextBindingAdapters.setText(this.extraInput, dataObjectPanNumber);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is assigned before the bit is set, so the next pass reads the new object.
     * notifyPropertyChanged(1) tells this binding's property listeners about the change, and
     * invalidateAll follows.
     */
    @Override
    public void setDataObject(BankDetail dataObject) {
        this.dataObject = dataObject;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        invalidateAll();
    }

}
