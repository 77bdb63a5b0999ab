// Stand-in for the AWS SDK's S3 URI parser (the AWS Android SDK is not served): the bucket and key
// of an s3://bucket/key or https://bucket.s3.../key address.
package com.amazonaws.services.s3;

import java.net.URI;

public class AmazonS3URI {
    private final String bucket;
    private final String key;

    public AmazonS3URI(String uri) {
        this(URI.create(uri));
    }

    public AmazonS3URI(URI parsed) {
        String path = parsed.getPath() == null ? "" : parsed.getPath().replaceFirst("^/", "");
        if ("s3".equals(parsed.getScheme()) || parsed.getHost() == null || !parsed.getHost().contains(".s3")) {
            if ("s3".equals(parsed.getScheme())) {
                bucket = parsed.getHost();
                key = path;
            } else {
                int slash = path.indexOf('/');
                bucket = slash < 0 ? path : path.substring(0, slash);
                key = slash < 0 ? "" : path.substring(slash + 1);
            }
        } else {
            bucket = parsed.getHost().substring(0, parsed.getHost().indexOf(".s3"));
            key = path;
        }
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }
}
