/*
 * Runs every request on a cached thread pool, then on the main thread hands that same, now parsed,
 * request to every registered observer. Each observer therefore sees all results and must pick out
 * its own by type. execute builds the call from the request's URL, method and parameters, reads
 * the whole body and passes it to parseResponse. Network or parse exceptions become an error
 * result instead. Observers should unregister when done, since the singleton keeps holding them.
 */
package com.umeng.fb.example.proguard;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests off the main thread and hands each finished one to every registered observer
 * on the main thread.
 */
public class EventBus {

    private static final EventBus instance = new EventBus();

    /**
     * Copy-on-write, so the delivery loop in post walks a fixed snapshot even if an observer
     * registers or unregisters during delivery.
     */
    private final List<ResultObserver> observers = new CopyOnWriteArrayList<ResultObserver>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return instance;
    }

    public void register(ResultObserver observer) {
        // Duplicates are skipped, so registering twice still delivers each result once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(ResultObserver observer) {
        observers.remove(observer);
    }

    public void post(final BaseRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request);
                // Delivery is posted only after execute returns, so observers always get a request
                // whose response is already parsed or marked failed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ResultObserver observer : observers) {
                            observer.onResult(request);
                        }
                    }
                });
            }
        });
    }

    private void execute(BaseRequest request) {
        try {
            String form = encode(request.getParams());
            String url = request.getUrl();
            boolean inUrl = request.getMethod() == HttpMethod.GET;
            // Only GET carries the form in the query string: a URL ending in "?a=1" with form
            // "b=2" becomes "?a=1&b=2", and one without "?" gets "?b=2".
            if (inUrl && !form.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + form;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(request.getMethod().name());
            // POST and PUT send the form as the request body, even when it is empty.
            if (!inUrl) {
                byte[] body = form.getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so the server's error body
            // still reaches parseResponse. If that stream is null, the body is empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            connection.disconnect();
            request.parseResponse(bytes.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            request.setResultCode(ResultCode.ERROR);
            request.setErrorMessage("网络连接失败");
        }
    }

    private static String encode(List<NameValuePair> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as an empty one: [("q","a b"),("x",null)] encodes to
            // "q=a+b&x=".
            String value = pair.getValue() == null ? "" : pair.getValue();
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return form.toString();
    }
}
