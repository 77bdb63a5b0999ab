/*
 * Builds ProfileBinding from a scroll view. mapBindings fills a 27-slot array with the root at
 * slot 0 and one view for each of the 26 ids, and the private constructor casts each slot into the
 * parameter of the same name. Nothing in the layout is bound to a variable. After the constructor
 * marks the binding dirty and requests a pass, executeBindings simply clears the flag, and
 * hasPendingBindings reports false until something sets mDirtyFlags again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class ProfileBindingImpl2 extends ProfileBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each section uses five consecutive slots (view, image, text, description, next image),
        // starting at 7, 12, 17 and 22. Every number must be unique, lie between 1 and 26 and
        // match the casts in the constructor.
        sViewsWithIds.put(R.id.flChangeImage, 1);
        sViewsWithIds.put(R.id.icProfilePhoto, 2);
        sViewsWithIds.put(R.id.ivChangePhoto, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvDesc, 5);
        sViewsWithIds.put(R.id.tvEdit, 6);
        sViewsWithIds.put(R.id.viewPersonal, 7);
        sViewsWithIds.put(R.id.ivPersonal, 8);
        sViewsWithIds.put(R.id.tvPersonalText, 9);
        sViewsWithIds.put(R.id.tvPersonalDesc, 10);
        sViewsWithIds.put(R.id.ivPersonalNext, 11);
        sViewsWithIds.put(R.id.viewProfessional, 12);
        sViewsWithIds.put(R.id.ivProfessional, 13);
        sViewsWithIds.put(R.id.tvProfessionalText, 14);
        sViewsWithIds.put(R.id.tvProfessionalDesc, 15);
        sViewsWithIds.put(R.id.ivProfessionalNext, 16);
        sViewsWithIds.put(R.id.viewLinks, 17);
        sViewsWithIds.put(R.id.ivLinks, 18);
        sViewsWithIds.put(R.id.tvLinksText, 19);
        sViewsWithIds.put(R.id.tvLinksDesc, 20);
        sViewsWithIds.put(R.id.ivLinksNext, 21);
        sViewsWithIds.put(R.id.viewBank, 22);
        sViewsWithIds.put(R.id.ivBank, 23);
        sViewsWithIds.put(R.id.tvBankText, 24);
        sViewsWithIds.put(R.id.tvBankDesc, 25);
        sViewsWithIds.put(R.id.ivBankNext, 26);
    }

    public ProfileBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must exceed the highest slot, 26, because slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sViewsWithIds));
    }
    private ProfileBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow ProfileBinding's alphabetical parameters, not slot order. For example,
        // ivBank is slot 23 and ivBankNext slot 26, yet they are the third and fourth arguments. A
        // wrong index throws ClassCastException at runtime when the types differ, and when they
        // match it hands the base class the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on the root return this instance.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
