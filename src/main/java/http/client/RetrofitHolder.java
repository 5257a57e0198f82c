package http.client;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The shared Retrofit and OkHttp client; null until ReportView makes them.
 */
public final class RetrofitHolder {
    public static Retrofit retrofit;

    public static OkHttpClient client;
}
