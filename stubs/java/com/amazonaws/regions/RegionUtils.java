// Stand-in for the AWS SDK's region lookup (the AWS Android SDK is not served).
package com.amazonaws.regions;

public final class RegionUtils {
    private RegionUtils() {
    }

    public static Region getRegion(String name) {
        return new Region(name);
    }
}
