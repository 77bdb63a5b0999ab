// Stand-in for the AWS SDK's configuration (the AWS Android SDK is not served): the app's
// res/raw/awsconfiguration.json, read by section.
package com.amazonaws.mobile.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class AWSConfiguration {
    private final JSONObject json;

    public AWSConfiguration(Context context) {
        int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            json = new JSONObject(scanner.hasNext() ? scanner.next() : "{}");
        } catch (Exception e) {
            throw new IllegalArgumentException("Failed to read awsconfiguration.json", e);
        }
    }

    public JSONObject optJsonObject(String section) {
        JSONObject object = json.optJSONObject(section);
        // A missing section gives an empty object in this stub; the SDK gives null.
        return object != null ? object : new JSONObject();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
