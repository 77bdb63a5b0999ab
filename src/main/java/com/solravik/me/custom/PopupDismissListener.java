/*
 * Routes a dialog dismissal to the static onPopupDismissed of either a BottomSheetPopup or a
 * DialogPopup; the constructor used fixes kind and target, and onDismiss casts target back
 * according to kind.
 */
package com.solravik.me.custom;

import android.content.DialogInterface;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    // 0 for a bottom sheet popup, 1 for a dialog popup
    public final int kind;

    public PopupDismissListener(MaterialSpinner.BottomSheetPopup target) {
        this.kind = 0;
        this.target = target;
    }

    public PopupDismissListener(MaterialSpinner.DialogPopup target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                MaterialSpinner.BottomSheetPopup.onPopupDismissed((MaterialSpinner.BottomSheetPopup)this.target, dialog);
                break;
            // Any kind other than 0 is treated as a DialogPopup, and only the second constructor
            // sets kind to 1.
            default:
                MaterialSpinner.DialogPopup.onPopupDismissed((MaterialSpinner.DialogPopup)this.target, dialog);
        }

    }
}
