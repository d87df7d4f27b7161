package com.telvonix.tfp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import b2.AndroidResourceSignature;
import b2.ApplicationVersionSignature;
import b2.ObjectKey;
import f.d_2;
import h1.Key;
import u1.GifDrawable;
import y1.BaseRequestOptions;

/**
 * Plays the splash animation, then moves on to the login screen.
 */
public class Splash_Screen extends d_2 {
    public ImageView image;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        image = findViewById(R.id.anim);

        RequestManager requestManager = Glide.a(this).e_3.c(this);
        // Requests the resource as an animated drawable so the splash animation plays.
        RequestBuilder gifRequest = new RequestBuilder<>(requestManager.a, requestManager, GifDrawable.class, requestManager.b).v(RequestManager.q);
        BaseRequestOptions loadRequest = gifRequest.C(R.drawable.splash);
        Context context = gifRequest.F;
        BaseRequestOptions themedRequest = (RequestBuilder) loadRequest.q(context.getTheme());
        // Cache signature from the app version and the night mode
        String packageName = context.getPackageName();
        // Shared cache, one version key per package name.
        ConcurrentHashMap versionKeys = ApplicationVersionSignature.a;
        Key versionKey = (Key) versionKeys.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // Without package info a random value is used, so the cache entry cannot be reused
            // across runs.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            ObjectKey objectKey = new ObjectKey(version);
            // If another thread stored a key first, that key is kept and the new one is discarded.
            versionKey = (Key) versionKeys.putIfAbsent(packageName, objectKey);
            if (versionKey == null) {
                versionKey = objectKey;
            }
        }
        // The night-mode bits are part of the signature, so switching between light and dark theme
        // does not reuse a cached image from the other theme.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        ((RequestBuilder) themedRequest.o(new AndroidResourceSignature(nightMode, versionKey))).A(image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // After 2.5 seconds the splash closes and opens the login screen
        new Timer().schedule(new TimerTask() {
            @Override
            public final void run() {
                // Runs on the timer's own background thread, not the main thread.
                startActivity(new Intent(Splash_Screen.this, Login_Screen.class));
                // Finishing keeps Back on the login screen from returning to the splash.
                finish();
            }
        }, 2500);
    }
}
