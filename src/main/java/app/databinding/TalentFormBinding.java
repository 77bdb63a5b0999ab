/*
 * Binds a TalentSelection to a form of three text inputs inside a ScrollView. setFormData stores
 * the selection and marks bit 0x1; executeBindings copies the talent, manager and category names
 * into the inputs and hides the ScrollView while no selection is set. The constructor sets bit 0x2
 * so a first pass binds even before setFormData, giving null text and a hidden form.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

import adapters.TextBindingAdapters;
import app.home.state.TalentSelection;

public class TalentFormBinding extends TalentFormBindingBase {

    /**
     * Slots 4 to 7 come from ids. Slots 0 to 3 hold the ScrollView and the three edit texts, which
     * are found by their binding tags, for eight slots in all.
     */
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.inputTalent, 4);
        sViewsWithIds.put(R.id.inputManager, 5);
        sViewsWithIds.put(R.id.inputCategory, 6);
        sViewsWithIds.put(R.id.btnSave, 7);
    }
    public long dirtyFlags = -1L;

    public TalentFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sViewsWithIds));
    }
    private TalentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow TalentFormBindingBase's parameter order, which is why the slot
        // indices are not ascending.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            );
        this.scrollForm.setTag(null);
        this.inputTalent.setTag(null);
        this.inputManager.setTag(null);
        this.inputCategory.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed in one locked step, so a setFormData during the view
        // updates keeps its bit for a later pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TalentSelection formData = this.mFormData;
        String formDataTalentManagerName = null;
        String formDataSelectedTalentName = null;
        String formDataSelectedCategoryName = null;
        int scrollFormVisibility = 0;
        // Example: with a selection whose manager name is set, inputManager shows that name and
        // the ScrollView is VISIBLE. With formData null every getter is skipped, all three strings
        // stay null and the ScrollView is GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((formData) != null) {
                formDataTalentManagerName = formData.getTalentManagerName();
                formDataSelectedTalentName = formData.getSelectedTalentNames();
                formDataSelectedCategoryName = formData.getSelectedCategoryNames();
            }
            boolean formDataIsNull = (formData == null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (formDataIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            scrollFormVisibility = (formDataIsNull) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.scrollForm.setVisibility(scrollFormVisibility);
            TextBindingAdapters.setText(this.inputTalent, formDataSelectedTalentName);
            TextBindingAdapters.setText(this.inputManager, formDataTalentManagerName);
            TextBindingAdapters.setText(this.inputCategory, formDataSelectedCategoryName);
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
     * The field is stored before the bit is set so that the next pass reads this selection.
     * Property id 12 is then announced to property listeners, and invalidateAll is called.
     */
    @Override
    public void setFormData(app.home.state.TalentSelection formData) {
        this.mFormData = formData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        invalidateAll();
    }

}
