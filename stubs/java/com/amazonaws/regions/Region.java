// Stand-in for the AWS SDK's Region (the AWS Android SDK is not served).
package com.amazonaws.regions;

public class Region {
    private final String name;

    Region(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
