// Stand-in for the AWS S3 transfer utility (the AWS Android SDK is not served). Each transfer
// really moves the file: an upload PUTs it to the S3 client's endpoint and a download GETs it, on a
// background thread, and the transfer's listener hears of progress and state on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    /**
     * Transfers live only in this in-memory map shared by every instance, so they are gone when
     * the process ends; the SDK keeps its records in a database.
     */
    private static final Map<Integer, TransferObserver> TRANSFERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(2);

    private final AmazonS3Client s3;
    private final String defaultBucket;
    private final Handler main = new Handler(Looper.getMainLooper());

    TransferUtility(AmazonS3Client s3, String defaultBucket) {
        this.s3 = s3;
        this.defaultBucket = defaultBucket;
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String bucket, String key, File file, ObjectMetadata metadata,
                                   CannedAccessControlList acl) {
        // The metadata and access list are ignored here, while the SDK sends them with the upload.
        return start(TransferType.UPLOAD, bucket, key, file);
    }

    public TransferObserver upload(String bucket, String key, File file) {
        return start(TransferType.UPLOAD, bucket, key, file);
    }

    public TransferObserver download(String bucket, String key, File file) {
        return start(TransferType.DOWNLOAD, bucket, key, file);
    }

    public TransferObserver getTransferById(int id) {
        return TRANSFERS.get(id);
    }

    public List<TransferObserver> getTransfersWithType(TransferType type) {
        List<TransferObserver> list = new ArrayList<>();
        for (TransferObserver observer : TRANSFERS.values()) {
            if (type == TransferType.ANY || observer.getTransferType() == type) {
                list.add(observer);
            }
        }
        return list;
    }

    public boolean pause(int id) {
        TransferObserver observer = TRANSFERS.get(id);
        if (observer == null || observer.state != TransferState.IN_PROGRESS) {
            return false;
        }
        setState(observer, TransferState.PAUSED);
        return true;
    }

    public TransferObserver resume(int id) {
        TransferObserver observer = TRANSFERS.get(id);
        if (observer != null && observer.state == TransferState.PAUSED) {
            // Resuming starts the whole transfer over from the file's start; the SDK carries on
            // from where it stopped.
            run(observer, new File(observer.getAbsoluteFilePath()));
        }
        return observer;
    }

    public boolean cancel(int id) {
        TransferObserver observer = TRANSFERS.get(id);
        if (observer == null) {
            return false;
        }
        setState(observer, TransferState.CANCELED);
        return true;
    }

    public void cancelAllWithType(TransferType type) {
        for (TransferObserver observer : getTransfersWithType(type)) {
            if (observer.state != TransferState.COMPLETED) {
                cancel(observer.getId());
            }
        }
    }

    public boolean deleteTransferRecord(int id) {
        cancel(id);
        return TRANSFERS.remove(id) != null;
    }

    private TransferObserver start(TransferType type, String bucket, String key, File file) {
        String target = bucket != null ? bucket : defaultBucket;
        TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement(), type, target, key,
                file.getAbsolutePath());
        TRANSFERS.put(observer.getId(), observer);
        run(observer, file);
        return observer;
    }

    private void run(TransferObserver observer, File file) {
        setState(observer, TransferState.IN_PROGRESS);
        WORKERS.execute(() -> {
            try {
                URL url = new URL(s3.urlFor(observer.getBucket(), observer.getKey()));
                if (observer.getTransferType() == TransferType.DOWNLOAD) {
                    download(observer, url, file);
                } else {
                    upload(observer, url, file);
                }
                if (observer.state == TransferState.IN_PROGRESS) {
                    setState(observer, TransferState.COMPLETED);
                }
            } catch (IOException e) {
                setState(observer, TransferState.FAILED);
                main.post(() -> {
                    TransferListener listener = observer.listener();
                    if (listener != null) {
                        listener.onError(observer.getId(), e);
                    }
                });
            }
        });
    }

    private void upload(TransferObserver observer, URL url, File file) throws IOException {
        observer.bytesTotal = file.length();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(observer.bytesTotal);
        try (InputStream in = Files.newInputStream(file.toPath());
             OutputStream out = connection.getOutputStream()) {
            copy(observer, in, out);
        }
        int code = connection.getResponseCode();
        connection.disconnect();
        if (code / 100 != 2) {
            throw new IOException("S3 answered " + code + " to the upload of " + observer.getKey());
        }
    }

    private void download(TransferObserver observer, URL url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new IOException("S3 answered " + code + " to the download of " + observer.getKey());
        }
        observer.bytesTotal = connection.getContentLengthLong();
        // As the SDK does, the file's folder is made when missing.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream();
             OutputStream out = new FileOutputStream(file)) {
            copy(observer, in, out);
        }
        connection.disconnect();
    }

    private void copy(TransferObserver observer, InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        int read;
        while (observer.state == TransferState.IN_PROGRESS && (read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            observer.bytesTransferred += read;
            long current = observer.bytesTransferred;
            long total = observer.bytesTotal;
            main.post(() -> {
                TransferListener listener = observer.listener();
                if (listener != null) {
                    listener.onProgressChanged(observer.getId(), current, total);
                }
            });
        }
    }

    private void setState(TransferObserver observer, TransferState state) {
        observer.state = state;
        main.post(() -> {
            TransferListener listener = observer.listener();
            if (listener != null) {
                listener.onStateChanged(observer.getId(), state);
            }
        });
    }

    public static class Builder {
        private AmazonS3Client s3;
        private String bucket;

        /**
         * The context is ignored and may be left unset; the SDK's build throws without one.
         */
        public Builder context(Context context) {
            return this;
        }

        public Builder s3Client(AmazonS3Client s3) {
            this.s3 = s3;
            return this;
        }

        public Builder defaultBucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            if (bucket == null) {
                bucket = configuration.optJsonObject("S3TransferUtility").optString("Bucket", null);
            }
            return this;
        }

        public Builder transferUtilityOptions(TransferUtilityOptions options) {
            return this;
        }

        public TransferUtility build() {
            if (s3 == null) {
                throw new IllegalArgumentException("AmazonS3 client is required please set using .s3Client(yourClient)");
            }
            return new TransferUtility(s3, bucket);
        }
    }
}
