/*
 * Fetches the gold price body as a string through Volley, sending an access-token header. When the
 * status is not 200 it posts a UI-thread task that empties the calculator's gold price input,
 * shows the instructions view and hides the progress bar, then still decodes the body and returns
 * it as a success. The caching headers become a Volley cache entry whose soft and hard expiry
 * decide when the price is fetched again.
 */
package app.todo;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melrador.zakat.ZakatElMalCalculator;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

public final class GoldPriceRequest extends StringRequest {
    public GoldPriceRequest(ZakatElMalCalculator calculator, String url, GoldPriceSuccessListener listener,
                            GoldPriceErrorListener errorListener) {
        super(url, listener, errorListener);
        this.calculator = calculator;
    }

    @Override
    public final Map<String, String> getHeaders()
    {
        Map<String, String>  params = new HashMap<String, String>();
        // Volley sends these as the request's extra headers; only the token is added.
        params.put("x-access-token", "YOUR_GOLDAPI_TOKEN");
        return params;
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {

        // Copied into a local so the Runnable can read it; any code but exactly 200, including
        // other 2xx codes, triggers the reset.
        int mStatusCode = response.statusCode;
        if (mStatusCode!=200){
            // this runs on Volley's network thread: the views change on the UI thread
            calculator.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            calculator.goldPriceInput.setText("");
            calculator.goldPriceInstructionsView.
                    setVisibility(ViewGroup.VISIBLE);
            Log.d("mStatusCode: ", String.valueOf(mStatusCode));
            calculator.progressBar.setVisibility(ProgressBar.GONE);
            }
            });

        }

        String parsed;
        try {
            parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default charset instead of
            // failing the request.
            parsed = new String(response.data);
        }

        // Build the cache entry from the response headers
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        // Times are epoch milliseconds; a field left at 0 means its header was absent, and an
        // expiry of 0 is already past, so such an entry is stale at once.
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        String serverEtag = null;
        String headerValue;

        if (headers != null) {
            headerValue = headers.get("Date");
            if (headerValue != null) {
                serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            headerValue = headers.get("Cache-Control");
            if (headerValue != null) {
                hasCacheControl = true;
                String[] tokens = headerValue.split(",", 0);

                for (int i = 0; i < tokens.length; i++) {
                    String token = tokens[i].trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        // Uncacheable response: no cache entry
                        return Response.success(parsed, null);
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // "max-age=" is 8 characters, so the seconds start at index 8; a
                            // malformed number is ignored and leaves maxAge at 0.
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            // "stale-while-revalidate=" is 23 characters long; a bad number leaves
                            // the grace period at 0.
                            staleWhileRevalidate = Long.parseLong(token.substring(23));
                        } catch (Exception e) {
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        mustRevalidate = true;
                    }
                }
            }

            headerValue = headers.get("Expires");
            if (headerValue != null) {
                serverExpires = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            headerValue = headers.get("Last-Modified");
            if (headerValue != null) {
                lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }

            serverEtag = headers.get("ETag");

            if (hasCacheControl) {
                // Example: max-age=60 and stale-while-revalidate=30 give softTtl now+60000 and ttl
                // now+90000; with must-revalidate both are now+60000.
                softExpire = now + maxAge * 1000;
                finalExpire = mustRevalidate
                        ? softExpire
                        : softExpire + staleWhileRevalidate * 1000;
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                // Uses the server's Expires minus Date, not the device clock: Date 12:00:00 and
                // Expires 12:02:00 give now+120000 for both expiries.
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            }
        }

        // Without a headers map no entry is built, so Volley caches nothing for this response.
        Cache.Entry entry = null;
        if (headers != null) {
            entry = new Cache.Entry();
            entry.data = response.data;
            entry.etag = serverEtag;
            entry.softTtl = softExpire;
            entry.ttl = finalExpire;
            entry.serverDate = serverDate;
            entry.lastModified = lastModified;
            entry.responseHeaders = headers;
            entry.allResponseHeaders = response.allHeaders;
        }

        return Response.success(parsed, entry);

    }

    /**
     * Read on the network thread to schedule UI work and on the UI thread to change the
     * calculator's views.
     */
    public final ZakatElMalCalculator calculator;
}
