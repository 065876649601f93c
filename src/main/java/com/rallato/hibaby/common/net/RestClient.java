/*
 * Builds the Retrofit ApiService used for API calls, backed by an OkHttp client whose first
 * interceptor stamps each request with the user token and school id when set, plus language and
 * app version. Each getApiService call builds a new client and Retrofit, reading the base URL from
 * UrlManager at that moment.
 */
package com.rallato.hibaby.common.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.rallato.hibaby.common.BaseModel;
import com.rallato.hibaby.common.utils.StatisticsUtils;
import com.rallato.hibaby.common.utils.TelephonyUtils;
import com.rallato.hibaby.manager.LanguageManager;
import com.rallato.hibaby.manager.UrlManager;
import com.rallato.hibaby.manager.UserManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RestClient {


    private RestClient() {
    }

    public static ApiService getApiService(Context context) {
        return getApiService(context, null);
    }

    /**
     * An extra interceptor, if given, is added after the header and logging interceptors, so it
     * sees requests that already carry the headers.
     */
    public static ApiService getApiService(Context context, Interceptor interceptor) {
        OkHttpClient client = createOkHttpClient(context, interceptor);
        Retrofit build = new Retrofit.Builder()
                .baseUrl(UrlManager.getInstance().getApiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();

        return build.create(ApiService.class);
    }

    @NonNull
    private static OkHttpClient createOkHttpClient(final Context context, Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                TelephonyUtils.getCurrentLocaleString(context.getApplicationContext());
                okhttp3.Request.Builder requestBuilder = chain.request().newBuilder();

                String token = UserManager.getInstance().getUserToken();
                // An empty or missing token or school id is left out rather than sent blank; lang
                // and appVersion are always set.
                if (!TextUtils.isEmpty(token)) {
                    requestBuilder.header("token", token);
                }

                String userSchoolId = UserManager.getInstance().getSchoolId();
                if (!TextUtils.isEmpty(userSchoolId)) {
                    requestBuilder.header("schoolId", userSchoolId);
                }
                //上传语言
                requestBuilder.header("lang", LanguageManager.getInstance().getLanguage());

                //增加版本号
                requestBuilder.header("appVersion", TelephonyUtils.getAppVersionName());

                // Any failure while proceeding is tracked and rethrown as a RuntimeException whose
                // message is already the localized text from BaseModel.getNetworkErrorMsg, so
                // callers see that text and not the original exception.
                try {
                    return chain.proceed(requestBuilder.build());
                } catch (Exception e) {
                    StatisticsUtils.trackError(e);
                    throw new RuntimeException(BaseModel.getNetworkErrorMsg(context, e));
                }
            }
        });
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE means this interceptor logs nothing; raising the level turns on request
        // logging.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }

        return builder.build();
    }
}
