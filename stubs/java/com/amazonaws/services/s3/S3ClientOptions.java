// Stand-in for the AWS S3 client's options (the AWS Android SDK is not served).
package com.amazonaws.services.s3;

public class S3ClientOptions {
    private final boolean pathStyleAccess;

    private S3ClientOptions(boolean pathStyleAccess) {
        this.pathStyleAccess = pathStyleAccess;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean pathStyleAccess;

        public Builder setPathStyleAccess(boolean pathStyleAccess) {
            this.pathStyleAccess = pathStyleAccess;
            return this;
        }

        public S3ClientOptions build() {
            return new S3ClientOptions(pathStyleAccess);
        }
    }
}
