// Stand-in for Firebase Dynamic Links' short-link result (the service is not served): the link a
// share sheet hands on, and its preview page.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    final class Suffix {
        public static final int UNGUESSABLE = 1;
        public static final int SHORT = 2;

        private Suffix() {
        }
    }

    Uri getShortLink();

    Uri getPreviewLink();
}
