// Stand-in for the AWS transfer utility's TransferObserver (the AWS Android SDK is not served):
// one transfer's id, object, progress and state, and the listener told of their changes.
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferObserver {
    private final int id;
    private final TransferType type;
    private final String bucket;
    private final String key;
    private final String absoluteFilePath;
    volatile long bytesTotal;
    volatile long bytesTransferred;
    volatile TransferState state = TransferState.WAITING;
    private volatile TransferListener listener;

    TransferObserver(int id, TransferType type, String bucket, String key, String absoluteFilePath) {
        this.id = id;
        this.type = type;
        this.bucket = bucket;
        this.key = key;
        this.absoluteFilePath = absoluteFilePath;
    }

    public int getId() {
        return id;
    }

    TransferType getTransferType() {
        return type;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }

    public TransferState getState() {
        return state;
    }

    /** The fields here are always current, so there is nothing to read again. */
    public void refresh() {
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    public void cleanTransferListener() {
        listener = null;
    }

    TransferListener listener() {
        return listener;
    }
}
