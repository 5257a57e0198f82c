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

import g.d.e.n;

import j.i_2;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import k.b0;
import k.d0;
import k.g0;
import k.z;

import m.a0;
import m.c0;
import m.d;
import m.e_2;
import m.f_2;
import m.h0.a.k_2;
import m.t;
import m.x;

/**
 * View that posts the device info as a text message to the URL entered by the user.
 */
public final class ReportView extends FrameLayout implements View.OnClickListener {

    public final EditText urlInput;

    public final LoadingButtonView sendButton;

    public final TextView requestBodyView;

    public d<String> call;

    public String content;

    public final String html;

    public j.n.a.a<i_2> requestSuccessCallback;

    public ReportView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // Bit 4 of defaultsMask means the caller omitted defStyleAttr, so 0 is passed instead; the
        // AttributeSet is never forwarded to the superclass.
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        j.n.b.d.e(context, "context");
        // Sample request body shown to the user, rendered through Html.fromHtml, so quotes and
        // ampersands stay entity-escaped and line breaks are explicit <br> tags.
        this.html = "<div style=\"background: #ffffff; overflow:auto;width:auto;border:solid gray;border-width:.1em .1em .1em .8em;padding:.2em .6em;\"><pre\n        style=\"margin: 0; line-height: 125%\">\n    {<br>\n    &emsp;<span style=\"color: #007700\">&quot;msgtype&quot;</span>: <span>&quot;text&quot;</span>,<br>\n    &emsp;<span style=\"color: #007700\">&quot;text&quot;</span>: {<br>\n        &emsp;&emsp;<span style=\"color: #007700\">&quot;content&quot;</span>: <span\n           >&quot;My Device ID\\n [Device Name&amp;Info]&quot;</span>\n    <br>&emsp;}\n<br>}\n</pre>\n</div>";
        FrameLayout.inflate(context, R.layout.view_send_device_info, this);
        View findViewById = findViewById(R.id.etUrl);
        j.n.b.d.d(findViewById, "findViewById(R.id.etUrl)");
        this.urlInput = (EditText) findViewById;
        View findViewById2 = findViewById(R.id.tvSend);
        j.n.b.d.d(findViewById2, "findViewById(R.id.tvSend)");
        this.sendButton = (LoadingButtonView) findViewById2;
        View findViewById3 = findViewById(R.id.tvRequestBody);
        j.n.b.d.d(findViewById3, "findViewById(R.id.tvRequestBody)");
        TextView textView = (TextView) findViewById3;
        this.requestBodyView = textView;
        textView.setText(Html.fromHtml(this.html));
        this.sendButton.setOnClickListener(this);
    }

    public final String getHtml() {
        return this.html;
    }

    public final j.n.a.a<i_2> getRequestSuccessCallback() {
        return this.requestSuccessCallback;
    }

    public final void setReportContent(String content) {
        j.n.b.d.e(content, "content");
        // Prefixes the caller's text; content stays null until this runs, so a click before it
        // sends a message whose content is null.
        String format = String.format(Locale.getDefault(), "My Device ID\n Devices Info: \n %s", Arrays.copyOf(new Object[]{content}, 1));
        j.n.b.d.d(format, "java.lang.String.format(locale, format, *args)");
        this.content = format;
    }

    @Override
    public void onClick(View view) {
        Log.d("LogEvent", "report_page_click_send");
        if (Analytics.firebaseAnalytics == null) {
            Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
        }
        FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.a.b(null, "report_page_click_send", null, false, true, null);
        }
        this.sendButton.setLoading(true);
        String url = this.urlInput.getText().toString();
        TextMessage textMessage = new TextMessage();
        textMessage.text = new TextMessage.Text();
        textMessage.text.content = this.content;
        b0 mediaType = b0.a.b("application/json; charset=utf-8");

        // Serialize the request with Gson
        g.d.e.i_2 gson = new g.d.e.i_2();
        StringWriter writer = new StringWriter();
        try {
            gson.e(textMessage, TextMessage.class, gson.d(writer));
        } catch (IOException e) {
            throw new n(e);
        }
        String json = writer.toString();
        j.n.b.d.d(json, "Gson().toJson(request)");

        // Build the request body, adding a charset to the media type if it has none
        Charset charset = j.q.a.a;
        // A media type with no charset gets "; charset=utf-8" appended and the bytes are encoded
        // with the default charset; an explicit charset is used for encoding as is.
        if (mediaType != null) {
            Charset mediaCharset = mediaType.a(null);
            if (mediaCharset == null) {
                mediaType = b0.a.b(mediaType + "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        j.n.b.d.d(bytes, "(this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        // Bounds check of offset 0 and length against the array; with length equal to bytes.length
        // it always passes.
        k.n0.c.b(bytes.length, 0, length);
        g0 body = new g0(bytes, mediaType, length, 0);

        // Lazily create the shared HTTP client and Retrofit instance
        if (RetrofitHolder.retrofit == null) {
            x platform = x.c;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            z.a urlBuilder = new z.a();
            urlBuilder.d(null, "https://report.example");
            z baseUrl = urlBuilder.a();
            List<String> pathSegments = baseUrl.g_4;
            // The base URL must end with an empty path segment, i.e. a trailing slash, or relative
            // endpoint paths would resolve against its parent.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            if (RetrofitHolder.client == null) {
                // BODY level logs full request and response bodies, including the device info
                // being sent.
                k.o0.a loggingInterceptor = new k.o0.a();
                k.o0.a.a_2 level = k.o0.a.a_2.BODY;
                loggingInterceptor.b_3 = level;
                d0.a clientBuilder = new d0.a();
                clientBuilder.c_3.add(loggingInterceptor);
                RetrofitHolder.client = new d0(clientBuilder);
            }
            d0 client = RetrofitHolder.client;
            Objects.requireNonNull(client, "client == null");
            converterFactories.add(new k_2());
            Executor executor = platform.a();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            m.i_2 defaultCallAdapterFactory = new m.i_2(executor);
            // When platform.a is set, the extra adapter factory is placed ahead of the default
            // one, so it gets first pick.
            adapterFactories.addAll(platform.a ? Arrays.asList(new e_2.a[]{m.g_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
            // Capacity covers the built-in converter, the user converters and the optional
            // platform converter.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            // The built-in converter goes first so it is tried before the added converter factory.
            allConverterFactories.add(new m.c());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
            RetrofitHolder.retrofit = new c0(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(adapterFactories), executor, false);
        }
        c0 retrofit = RetrofitHolder.retrofit;
        Objects.requireNonNull(retrofit);

        // Create the API service proxy
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ApiService and all its superinterfaces breadth-first; any generic interface
        // anywhere in the hierarchy is rejected.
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
        // When retrofit.g is set, every non-static, non-default method is parsed up front, so a
        // bad declaration fails here instead of on first call.
        if (retrofit.g) {
            x platform = x.c;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        d<String> call = ((ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class[]{ApiService.class}, new m.b0(retrofit, ApiService.class))).sendReport(url, body);
        // Only the latest call is kept, so a detach cancels just that one; earlier calls from
        // repeated clicks keep running.
        this.call = call;
        if (call != null) {
            // Enqueued asynchronously; the callback clears the loading state on both outcomes.
            call.K(new ReportCallback());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        d<String> call = this.call;
        // Cancelling on detach stops a pending request from updating a view that is gone.
        if (call != null) {
            call.cancel();
        }
    }

    public final void setRequestSuccessCallback(j.n.a.a<i_2> requestSuccessCallback) {
        this.requestSuccessCallback = requestSuccessCallback;
    }

    public final class ReportCallback implements f_2<String> {
        ReportCallback() {
        }

        @Override // m.f_2
        public void a(d<String> call, a0<String> response) {
            j.n.b.d.e(call, "call");
            j.n.b.d.e(response, "response");
            Log.d("LogEvent", "report_page_report_success");
            if (Analytics.firebaseAnalytics == null) {
                Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
            }
            FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.a.b(null, "report_page_report_success", null, false, true, null);
            }
            ReportView.this.sendButton.setLoading(false);
            StringBuilder sb = new StringBuilder();
            sb.append(ReportView.this.getContext().getString(R.string.title_success));
            sb.append(": ");
            // response.b holds the body, which may be null for an empty or unsuccessful response
            // and is then printed as "null".
            sb.append((String) response.b);
            Toast.makeText(App.getContext(), sb.toString(), 0).show();
            j.n.a.a<i_2> requestSuccessCallback = ReportView.this.getRequestSuccessCallback();
            if (requestSuccessCallback != null) {
                // Optional hook; nothing happens when no callback was set.
                requestSuccessCallback.a();
            }
        }

        @Override // m.f_2
        public void b(d<String> call, Throwable t) {
            j.n.b.d.e(call, "call");
            j.n.b.d.e(t, "t");
            Log.d("LogEvent", "report_page_report_failed");
            if (Analytics.firebaseAnalytics == null) {
                Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(App.getContext());
            }
            FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.a.b(null, "report_page_report_failed", null, false, true, null);
            }
            ReportView.this.sendButton.setLoading(false);
            // The throwable's message may be null, giving an empty toast.
            Toast.makeText(App.getContext(), t.getMessage(), 0).show();
        }
    }
}
