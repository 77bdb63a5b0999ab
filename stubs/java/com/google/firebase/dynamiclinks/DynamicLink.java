// Stand-in for Firebase Dynamic Links' link builder (the service is not served). The long link is
// built as the service documents it (its prefix, the deep link in "link", then each parameter); a
// short link is that long link, since no link service is there to shorten it.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Assembles dynamic links from parameters held in Bundles without contacting the Dynamic Links
 * service, which Firebase's short-link builder calls.
 */
public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private final Bundle parameters = new Bundle();
        private String prefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            parameters.putString("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters analyticsParameters) {
            parameters.putAll(analyticsParameters.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialParameters) {
            parameters.putAll(socialParameters.parameters);
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (prefix == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            Uri.Builder builder = Uri.parse(prefix).buildUpon().path("/");
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                if (value != null) {
                    builder.appendQueryParameter(key, value.toString());
                }
            }
            return new DynamicLink(builder.build());
        }

        /**
         * The suffix option is ignored and no request is made, unlike Firebase, which asks the
         * service for a short or unguessable path; the returned task is already complete.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            Uri link = buildDynamicLink().getUri();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return link;
                }

                @Override
                public Uri getPreviewLink() {
                    // This preview address is made locally by adding d=1 to the link, whereas
                    // Firebase returns the preview link from the service.
                    return link.buildUpon().appendQueryParameter("d", "1").build();
                }
            });
        }
    }

    public static final class AndroidParameters {
        final Bundle parameters;

        AndroidParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder(String packageName) {
                parameters.putString("apn", packageName);
            }

            public Builder setMinimumVersion(int version) {
                parameters.putInt("amv", version);
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(parameters);
            }
        }
    }

    public static final class IosParameters {
        final Bundle parameters;

        IosParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder(String bundleId) {
                parameters.putString("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                parameters.putString("isi", appStoreId);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(parameters);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final Bundle parameters;

        GoogleAnalyticsParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder setSource(String source) {
                parameters.putString("utm_source", source);
                return this;
            }

            public Builder setMedium(String medium) {
                parameters.putString("utm_medium", medium);
                return this;
            }

            public Builder setCampaign(String campaign) {
                parameters.putString("utm_campaign", campaign);
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(parameters);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Bundle parameters;

        SocialMetaTagParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder setTitle(String title) {
                parameters.putString("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                parameters.putString("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                parameters.putString("si", imageUrl.toString());
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(parameters);
            }
        }
    }
}
