// Stand-in for the AWS SDK's canned S3 access lists (the AWS Android SDK is not served).
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    Private,
    PublicRead
}
