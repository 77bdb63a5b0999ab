// Stand-in for the AWS transfer utility's TransferType (the AWS Android SDK is not served).
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferType {
    UPLOAD,
    DOWNLOAD,
    ANY
}
