// Stand-in for the AWS transfer utility's options (the AWS Android SDK is not served): the
// defaults are all this app uses.
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferUtilityOptions {
}
