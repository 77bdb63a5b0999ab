// Stand-in for Firebase Dynamic Links' short-link result (the service is not served): the link a
// share sheet hands on, and its preview page.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
