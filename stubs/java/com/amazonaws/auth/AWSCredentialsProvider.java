// Stand-in for the AWS SDK's credentials provider (the AWS Android SDK is not served).
package com.amazonaws.auth;

public interface AWSCredentialsProvider {
}
