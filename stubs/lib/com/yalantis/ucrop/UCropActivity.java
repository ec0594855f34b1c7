/*
 * Small replacement for uCrop's crop screen (com.yalantis:ucrop, which is not served as an AndroidX
 * build). It does the crop UCrop's intent asks for, without controls: it reads the picked image
 * from the source Uri, turns it upright by its EXIF orientation, takes the centred part with the
 * asked aspect ratio (the whole image without one), scales that down to fit the maximum size and
 * writes it as a JPEG to the destination Uri. It then finishes with RESULT_OK and the destination
 * for UCrop.getOutput, or, when the image cannot be read or written, with RESULT_CANCELED.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(UCrop.EXTRA_SOURCE);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try {
            Bitmap result = crop(source, request.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f), request.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f),
                    request.getIntExtra(UCrop.EXTRA_MAX_WIDTH, Integer.MAX_VALUE), request.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, Integer.MAX_VALUE));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (IOException e) {
            Log.w("UCropActivity", "cannot crop " + source, e);
        }
        finish();
    }

    private Bitmap crop(Uri source, float aspectX, float aspectY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // The largest power-of-two reduction that still leaves the result's pixels to scale from.
        int shorter = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (shorter / (options.inSampleSize * 2) >= Math.min(maxWidth, maxHeight)) options.inSampleSize *= 2;
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(in, null, options);
        }
        if (image == null) throw new IOException("not an image");
        Matrix upright = new Matrix();
        try (InputStream in = getContentResolver().openInputStream(source)) {
            upright.postRotate(new ExifInterface(in).getRotationDegrees());
        }
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), upright, true);

        int width = image.getWidth(), height = image.getHeight();
        if (aspectX > 0) {
            if (width * aspectY > height * aspectX) width = Math.round(height * aspectX / aspectY);
            else height = Math.round(width * aspectY / aspectX);
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height));
        Bitmap part = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(part, Math.round(width * scale), Math.round(height * scale), true);
    }
}
