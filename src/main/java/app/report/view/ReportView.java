/*
 * Shows a form where the user types a URL and, on tapping send, posts the stored device report as
 * a JSON text message to that URL, then reports the outcome with a toast. setReportContent fills
 * content, which onClick serializes with Gson into a UTF-8 request body. onClick lazily builds the
 * shared OkHttp client and Retrofit instance kept in RetrofitHolder, creates the ApiService proxy
 * and enqueues the call. ReportCallback handles the result, and detaching the view cancels the
 * call last stored in call.
 */
package app.report.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.weltebex.ids.App;
import com.github.weltebex.ids.R;
import com.github.weltebex.ids.view.LoadingButtonView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ids.Analytics;
import app.net.ApiService;
import app.net.model.TextMessage;
import http.client.RetrofitHolder;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * View that posts the device info as a text message to the URL entered by the user.
 */
public final class ReportView extends FrameLayout implements View.OnClickListener {

    /**
     * Field whose whole text becomes the url argument to postRequest; it is read once per click.
     */
    public final EditText urlInput;

    /**
     * Shows a loading state from the click until either callback clears it.
     */
    public final LoadingButtonView sendButton;

    /**
     * Displays the rendered html sample of the request shape; its text is set once in the
     * constructor.
     */
    public final TextView requestBodyView;

    /**
     * Most recent call started by onClick; a new click replaces it, so only the latest one is
     * cancelled on detach.
     */
    public Call<String> call;

    /**
     * Report text built by setReportContent; null until that method runs, and read at click time,
     * so a later call changes what the next send carries.
     */
    public String content;

    /**
     * Fixed HTML showing the JSON shape that is sent, with the content field as a sample value.
     */
    public final String html;

    /**
     * Optional hook run only after a successful response; it may stay null.
     */
    public Function0<Unit> requestSuccessCallback;

    public ReportView(Context context) {
        // Mask 6 sets bit 4, so the secondary constructor uses 0 as the style attribute.
        this(context, null, 0, 6);
    }

    public ReportView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // Bit 4 of defaultsMask replaces defStyleAttr with 0, e.g. mask 6 gives 6 & 4 = 4, so 0 is
        // used; the superclass always receives null attributes.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.html = "<div style=\"background: #ffffff; overflow:auto;width:auto;border:solid gray;border-width:.1em .1em .1em .8em;padding:.2em .6em;\"><pre\n        style=\"margin: 0; line-height: 125%\">\n    {<br>\n    &emsp;<span style=\"color: #007700\">&quot;msgtype&quot;</span>: <span>&quot;text&quot;</span>,<br>\n    &emsp;<span style=\"color: #007700\">&quot;text&quot;</span>: {<br>\n        &emsp;&emsp;<span style=\"color: #007700\">&quot;content&quot;</span>: <span\n           >&quot;My Device ID\\n [Device Name&amp;Info]&quot;</span>\n    <br>&emsp;}\n<br>}\n</pre>\n</div>";
        // Inflating into this FrameLayout must come before the findViewById calls below, which
        // look up children of the inflated layout.
        FrameLayout.inflate(context, R.layout.view_send_device_info, this);
        this.urlInput = findViewById(R.id.etUrl);
        this.sendButton = findViewById(R.id.tvSend);
        this.requestBodyView = findViewById(R.id.tvRequestBody);
        this.requestBodyView.setText(Html.fromHtml(this.html));
        // Clicks on the send button are routed to this view's own onClick.
        this.sendButton.setOnClickListener(this);
    }

    public final String getHtml() {
        return this.html;
    }

    public final Function0<Unit> getRequestSuccessCallback() {
        return this.requestSuccessCallback;
    }

    public final void setReportContent(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // Wraps the given text in a fixed header using the default locale, e.g. "abc" becomes "My
        // Device ID", a newline, " Devices Info: ", a newline, then " abc".
        this.content = String.format(Locale.getDefault(), "My Device ID\n Devices Info: \n %s", content);
    }

    @Override
    public void onClick(View view) {
        // The click is logged to logcat and to Firebase Analytics, creating the shared Analytics
        // instance on first use; both callbacks repeat this pattern with their own event names.
        Log.d("LogEvent", "report_page_click_send");
        if (Analytics.firebaseAnalytics == null) {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
        }
        FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("report_page_click_send", null);
        }
        this.sendButton.setLoading(true);
        String url = this.urlInput.getText().toString();
        TextMessage textMessage = new TextMessage();
        textMessage.textBody = new TextMessage.TextContent();
        // Holds null here if setReportContent was never called.
        textMessage.textBody.content = this.content;
        MediaType mediaType = MediaType.get("application/json; charset=utf-8");

        // Serialize the request with Gson
        Gson gson = new Gson();
        StringWriter writer = new StringWriter();
        try {
            // Gson writes into the StringWriter; an IOException from writing is rethrown unchecked
            // as JsonIOException.
            gson.toJson(textMessage, TextMessage.class, gson.newJsonWriter(writer));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        String json = writer.toString();

        // Build the request body, adding a charset to the media type if it has none
        Charset charset = Charsets.UTF_8;
        if (mediaType != null) {
            // The media type above already names utf-8, so this returns UTF-8 and the else branch
            // keeps UTF-8; only a type with no charset would get "; charset=utf-8" appended.
            Charset mediaCharset = mediaType.charset(null);
            if (mediaCharset == null) {
                mediaType = MediaType.get(mediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // With offset 0 and a count equal to the array length this check always passes, so the
        // body covers the whole byte array.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        RequestBody body = RequestBody.create(bytes, mediaType, 0, length);

        // Lazily create the shared HTTP client and Retrofit instance
        if (RetrofitHolder.retrofit == null) {
            // Retrofit needs the base URL's last path segment to be empty; a URL with only a host
            // parses to one empty segment and passes.
            HttpUrl baseUrl = HttpUrl.get("https://report.example");
            List<String> pathSegments = baseUrl.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            // The client is built once and reused; its interceptor logs full request and response
            // bodies.
            if (RetrofitHolder.client == null) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.interceptors().add(loggingInterceptor);
                RetrofitHolder.client = clientBuilder.build();
            }
            OkHttpClient client = RetrofitHolder.client;
            Objects.requireNonNull(client, "client == null");
            // Callbacks show a Toast and touch views, so they run on the main thread.
            Executor executor = command -> App.getHandler().post(command);
            // Built only once, so later clicks reuse the stored instance; the scalars converter
            // lets calls return the response body as a plain String.
            RetrofitHolder.retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create()).callbackExecutor(executor).build();
        }
        Retrofit retrofit = RetrofitHolder.retrofit;
        Objects.requireNonNull(retrofit);

        // Create the API service proxy
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over ApiService and every interface it extends, rejecting any with
        // type parameters before the proxy is made; e.g. an extended generic Base<T> fails with a
        // message naming Base as an interface of ApiService.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ApiService.class);
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != ApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // A new proxy is created on each click; the typed URL and the JSON body are passed to
        // postRequest.
        Call<String> call = retrofit.create(ApiService.class).postRequest(url, body);
        this.call = call;
        // The call is stored before enqueueing so onDetachedFromWindow can cancel it; enqueue
        // returns at once and results arrive through the callback executor.
        if (call != null) {
            call.enqueue(new ReportCallback());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling a call that has not completed makes Retrofit report it through onFailure.
        Call<String> call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    public final void setRequestSuccessCallback(Function0<Unit> requestSuccessCallback) {
        this.requestSuccessCallback = requestSuccessCallback;
    }

    /**
     * Receives the enqueued call's result on the executor set on the Retrofit instance.
     */
    public final class ReportCallback implements Callback<String> {
        ReportCallback() {
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // Non-2xx responses go to onFailure wrapped in HttpException, so e.g. a 404 ends in
            // the failure toast instead of the success path.
            if (!response.isSuccessful()) {
                onFailure(call, new HttpException(response));
                return;
            }
            Log.d("LogEvent", "report_page_report_success");
            if (Analytics.firebaseAnalytics == null) {
                Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
            }
            FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("report_page_report_success", null);
            }
            ReportView.this.sendButton.setLoading(false);
            StringBuilder sb = new StringBuilder();
            sb.append(ReportView.this.getContext().getString(R.string.title_success));
            sb.append(": ");
            // The body may be null for an empty response and is then printed as "null".
            sb.append(response.body());
            Toast.makeText(App.getInstance(), sb.toString(), Toast.LENGTH_SHORT).show();
            // Read through the getter at response time, so a callback set after sending still
            // runs.
            Function0<Unit> requestSuccessCallback = ReportView.this.getRequestSuccessCallback();
            if (requestSuccessCallback != null) {
                requestSuccessCallback.invoke();
            }
        }

        /**
         * Handles network errors, cancellation and, through onResponse, non-2xx responses; it
         * clears the loading state and toasts the throwable's message.
         */
        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            Log.d("LogEvent", "report_page_report_failed");
            if (Analytics.firebaseAnalytics == null) {
                Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance());
            }
            FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent("report_page_report_failed", null);
            }
            ReportView.this.sendButton.setLoading(false);
            Toast.makeText(App.getInstance(), t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
