// Stand-in for the AWS S3 client (the AWS Android SDK is not served): it only knows where objects
// live. With the system property "solravik.backend" set, that is the backend stand-in's /s3/ store;
// an endpoint set on the client comes next, then the region's S3 host.
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {
    private Region region;
    private String endpoint;

    public AmazonS3Client(AWSCredentialsProvider credentialsProvider, Region region, ClientConfiguration configuration) {
        this.region = region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setS3ClientOptions(S3ClientOptions options) {
    }

    public String urlFor(String bucket, String key) {
        String backend = System.getProperty("solravik.backend");
        if (backend != null) {
            return backend.replaceAll("/+$", "") + "/s3/" + bucket + "/" + key;
        }
        if (endpoint != null) {
            return endpoint.replaceAll("/+$", "") + "/" + bucket + "/" + key;
        }
        String host = region == null ? "s3.amazonaws.com" : "s3." + region.getName() + ".amazonaws.com";
        return "https://" + bucket + "." + host + "/" + key;
    }
}
