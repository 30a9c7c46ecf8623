/*
 * An OkHttp interceptor that rebuilds each request with the stored User-Agent value, passes it
 * down the chain, and returns the response unchanged.
 */
package retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request with the given User-Agent header, replacing any it had.
 */
public class UserAgentInterceptor implements Interceptor {
    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder starts from a copy of the request, because OkHttp requests cannot be changed
        // in place.
        Request requestWithUserAgent = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build();
        return chain.proceed(requestWithUserAgent);
    }
}
