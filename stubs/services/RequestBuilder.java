// Stand-in for the ads SDK's AdRequest.Builder: collects the request's extras.
package services;

import android.os.Bundle;

public final class RequestBuilder {
    public final Bundle extras = new Bundle();

    public RequestBuilder(int kind) {
    }

    public void addExtras(Bundle bundle) {
        extras.putAll(bundle);
    }
}
