/*
 * Starts the app once through AppTestSupport against StubBackend and lets pending main-thread work
 * run. It then logs the visible texts of MainActivity and the banner entries BannerHandle holds,
 * and writes a PNG of the window.
 */
package com.beltavan.hooray;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.beltavan.hooray.entity.accountInfo.HomeBanner;
import com.beltavan.hooray.longPeriodData.BannerHandle;
import com.beltavan.hooray.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): the backend stand-in, then the app from its launcher through
 * start-up to MainActivity; prints the screen's texts and the banner's pages, and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestSupport {
    @Test
    public void launch() throws Exception {
        MainActivity main = startApp();
        // The fixed pause gives answers from other threads time to arrive; idleUntil with a
        // condition that is always true then only runs the main looper once to deliver them.
        Thread.sleep(1500);
        idleUntil(() -> true);
        System.out.println("Screen texts: " + screenTexts(main));
        for (HomeBanner banner : BannerHandle.getInstance().getBannerList()) {
            System.out.println("Banner page: " + banner.getName() + " " + banner.getPicUrl());
        }
        View root = main.getWindow().getDecorView();
        // Width and height are held to at least 1, because a bitmap of zero size can't be created
        // if the window hasn't been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
