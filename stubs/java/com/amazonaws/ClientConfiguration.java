// Stand-in for the AWS SDK's client configuration (the AWS Android SDK is not served): retries and
// timeouts, kept as given.
package com.amazonaws;

public class ClientConfiguration {
    private int maxErrorRetry;
    private int connectionTimeout;
    private int socketTimeout;

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }
}
