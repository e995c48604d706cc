package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the performance-monitoring library's URL connection wrapper (not served by any
 * registry here). The real one times the request before handing back the stream; this one only
 * opens it.
 */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Opens the URL's stream, as {@link URL#openStream()}; the caller closes it. */
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
