// Stand-in for the AWS mobile client's sign-in state (the AWS Android SDK is not served).
package com.amazonaws.mobile.client;

public class UserStateDetails {
    private final boolean signedIn;

    public UserStateDetails(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public boolean isSignedIn() {
        return signedIn;
    }
}
