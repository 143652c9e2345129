/*
 * Fetches an image over HTTP and shows it in an ImageView. The request runs on OkHttp's worker
 * threads, and the bitmap is decoded there. It is then posted to the main looper, since views may
 * only be changed on the UI thread.
 */
package net.melmelor.yueche.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the image at a URL into an ImageView; a failed load leaves the view as it was.
 */
public class ImageLoaderUtil {

    /**
     * One client serves every load, so all loads share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void LoadImage(Context context, String url, final ImageView imageView) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged.
                L.e("ImageLoaderUtil", String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // decodeStream returns null when the bytes are not a decodable image. In that case
                // the runnable below leaves the view as it was.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // Closing the response after decoding releases its connection back to the pool.
                response.close();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
