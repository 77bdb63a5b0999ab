// Stand-in for the AWS SDK's TransferNetworkLossHandler (the AWS Android SDK is not served): the
// receiver that the app registers for connectivity changes; it records whether the network is up.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TransferNetworkLossHandler extends BroadcastReceiver {
    private static TransferNetworkLossHandler instance;
    private final ConnectivityManager connectivityManager;
    private volatile boolean connected = true;

    private TransferNetworkLossHandler(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized TransferNetworkLossHandler getInstance(Context context) {
        if (instance == null) {
            instance = new TransferNetworkLossHandler(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
    }
}
