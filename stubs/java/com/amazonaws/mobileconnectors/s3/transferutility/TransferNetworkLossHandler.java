// Stand-in for the AWS SDK's TransferNetworkLossHandler (the AWS Android SDK is not served): the
// receiver that the app registers for connectivity changes. There are no transfers to pause here.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TransferNetworkLossHandler extends BroadcastReceiver {
    private static TransferNetworkLossHandler instance;
    private TransferNetworkLossHandler() {
    }

    public static synchronized TransferNetworkLossHandler getInstance(Context context) {
        if (instance == null) {
            instance = new TransferNetworkLossHandler();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
