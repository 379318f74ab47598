package app.todo;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melrador.zakat.ZakatElMalCalculator;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class GoldPriceRequest extends l1.i_2 {
    public GoldPriceRequest(ZakatElMalCalculator calculator, String url, GoldPriceSuccessListener listener,
                            GoldPriceErrorListener errorListener) {
        super(url, listener, errorListener);
        this.calculator = calculator;
    }

    @Override
    public final Map<String, String> e()
    {
        Map<String, String>  params = new HashMap<String, String>();
        params.put("x-access-token", "YOUR_GOLDAPI_TOKEN");
        return params;
    }

    @Override
    public final k1.p_2<String> h(k1.l_2 response) {

        int mStatusCode = response.a;
        if (mStatusCode!=200){
            calculator.goldPriceInput.setText("");
            calculator.goldPriceInstructionsView.
                    setVisibility(ViewGroup.VISIBLE);
            Log.d("mStatusCode: ", String.valueOf(mStatusCode));
            calculator.progressBar.setVisibility(ProgressBar.GONE);

        }

        String parsed;
        try {
            parsed = new String(response.b,
                    l1.d_2.a(response.c));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.b);
        }

        // Build the cache entry from the response headers
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.c;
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
                serverDate = l1.d_2.b(headerValue);
            }

            headerValue = headers.get("Cache-Control");
            if (headerValue != null) {
                hasCacheControl = true;
                String[] tokens = headerValue.split(",", 0);

                for (int i = 0; i < tokens.length; i++) {
                    String token = tokens[i].trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        // Uncacheable response: no cache entry
                        return new k1.p_2<>(parsed, null);
                    } else if (token.startsWith("max-age=")) {
                        try {
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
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
                serverExpires = l1.d_2.b(headerValue);
            }

            headerValue = headers.get("Last-Modified");
            if (headerValue != null) {
                lastModified = l1.d_2.b(headerValue);
            }

            serverEtag = headers.get("ETag");

            if (hasCacheControl) {
                softExpire = now + maxAge * 1000;
                finalExpire = mustRevalidate
                        ? softExpire
                        : softExpire + staleWhileRevalidate * 1000;
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            }
        }

        k1.b_2.a_2 entry = null;
        if (headers != null) {
            entry = new k1.b_2.a_2();
            entry.a = response.b;
            entry.b = serverEtag;
            entry.f = softExpire;
            entry.e = finalExpire;
            entry.c = serverDate;
            entry.d = lastModified;
            entry.g = headers;
            entry.h = response.d;
        }

        return new k1.p_2<>(parsed, entry);

    }

    public final ZakatElMalCalculator calculator;
}
