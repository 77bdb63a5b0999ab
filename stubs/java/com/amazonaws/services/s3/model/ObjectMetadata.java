// Stand-in for the AWS SDK's S3 object metadata (the AWS Android SDK is not served).
package com.amazonaws.services.s3.model;

public class ObjectMetadata {
}
