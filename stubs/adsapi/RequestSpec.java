// Stand-in for the ads SDK's AdRequest, built from a RequestBuilder.
package adsapi;

import android.os.Bundle;

import services.RequestBuilder;

public final class RequestSpec {
    public final Bundle extras;

    public RequestSpec(RequestBuilder builder) {
        extras = builder.extras;
    }
}
