/*
 * Concrete binding for the sign-up layout. It finds all seventeen views by id, casts each slot to
 * its widget type, and passes them in order to RegisterBinding. No data is bound, so dirtyFlags
 * only marks whether a pass is pending, and a pass clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class RegisterBindingImpl extends RegisterBinding  {

public static final SparseIntArray VIEW_ID_MAP;
static {
// Each id gets a fixed slot from 1 to 17, and the root takes slot 0, giving an 18-slot array. A
// slot number here must match the index cast below, or the wrong view reaches a field.
VIEW_ID_MAP = new SparseIntArray();
VIEW_ID_MAP.put(com.solravik.me.R.id.inputName, 1);
VIEW_ID_MAP.put(com.solravik.me.R.id.userName, 2);
VIEW_ID_MAP.put(com.solravik.me.R.id.inputMobile, 3);
VIEW_ID_MAP.put(com.solravik.me.R.id.userMobile, 4);
VIEW_ID_MAP.put(com.solravik.me.R.id.llGender, 5);
VIEW_ID_MAP.put(com.solravik.me.R.id.tvGenderHead, 6);
VIEW_ID_MAP.put(com.solravik.me.R.id.rgGender, 7);
VIEW_ID_MAP.put(com.solravik.me.R.id.rgMale, 8);
VIEW_ID_MAP.put(com.solravik.me.R.id.rgFeMale, 9);
VIEW_ID_MAP.put(com.solravik.me.R.id.rgTransgender, 10);
VIEW_ID_MAP.put(com.solravik.me.R.id.inputCity, 11);
VIEW_ID_MAP.put(com.solravik.me.R.id.selectCity, 12);
VIEW_ID_MAP.put(com.solravik.me.R.id.login, 13);
VIEW_ID_MAP.put(com.solravik.me.R.id.tvRegisterText, 14);
VIEW_ID_MAP.put(com.solravik.me.R.id.btnRegister, 15);
VIEW_ID_MAP.put(com.solravik.me.R.id.tvTerms, 16);
VIEW_ID_MAP.put(com.solravik.me.R.id.loading, 17);
}

public RegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, VIEW_ID_MAP));
}
private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
// For example, btnRegister sits in slot 15 and is passed first, the root in slot 0 becomes
// cLayout, and inputCity in slot 11 is passed third.
super(bindingComponent, root, 0
, (android.widget.TextView) bindings[15]
, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
, (com.google.android.material.textfield.TextInputLayout) bindings[11]
, (com.google.android.material.textfield.TextInputLayout) bindings[3]
, (com.google.android.material.textfield.TextInputLayout) bindings[1]
, (android.widget.LinearLayout) bindings[5]
, (android.widget.ProgressBar) bindings[17]
, (androidx.appcompat.widget.AppCompatButton) bindings[13]
, (android.widget.RadioButton) bindings[9]
, (android.widget.RadioGroup) bindings[7]
, (android.widget.RadioButton) bindings[8]
, (android.widget.RadioButton) bindings[10]
, (com.google.android.material.textfield.TextInputEditText) bindings[12]
, (android.widget.TextView) bindings[6]
, (android.widget.TextView) bindings[14]
, (android.widget.TextView) bindings[16]
, (com.google.android.material.textfield.TextInputEditText) bindings[4]
, (com.google.android.material.textfield.TextInputEditText) bindings[2]
);
// The root is the only tagged view, so only its tag is cleared.
this.cLayout.setTag(null);
root.setTag(com.solravik.me.R.id.dataBinding, this);
synchronized(this) {
// Marks one pending pass until executeBindings runs.
this.dirtyFlags = 0x1L;
}
invalidateAll();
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
@Override
protected void executeBindings() {
// Nothing is bound, so the pass only clears the flags, and hasPendingBindings returns false
// afterwards.
synchronized(this) {
dirtyFlags = 0;
}
}

public long dirtyFlags = -1L;
}
