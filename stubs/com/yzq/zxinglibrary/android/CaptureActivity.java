package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.common.Constant;

/**
 * Stand-in for the zxing scanner library's capture screen (library not served). The camera is a
 * plain stand-in: the frame it "sees" is the picture file named by the system property
 * {@code zxing.camera.frame}; the frame is decoded with zxing and a code found is returned as
 * {@link Constant#CODED_CONTENT}, as the library does. Without a readable code the screen waits.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码放入框内，即可自动扫描");
        setContentView(hint);
        String text = decode(System.getProperty("zxing.camera.frame"));
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, text));
            finish();
        }
    }

    private static String decode(String framePath) {
        Bitmap frame = framePath == null ? null : BitmapFactory.decodeFile(framePath);
        if (frame == null) return null;
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
