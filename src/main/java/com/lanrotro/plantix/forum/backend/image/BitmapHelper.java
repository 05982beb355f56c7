package com.lanrotro.plantix.forum.backend.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.backend.image.upload.Scale;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.MemoryHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapHelper {
    private static final PLogger LOG = PLogger.forClass(BitmapHelper.class);
    private static final int COMPRESSION_QUALITY = 90;
    public static final Bitmap.CompressFormat COMPRESSION = Bitmap.CompressFormat.JPEG;

    // highly errorprone / memory intense, should be checked for memory and oom exceptions
    public static @Nullable Bitmap decodeSampledBitmapFromUri(final Uri fileUri, Scale scale) throws IOException {
        // Returns null when not even THUMB fits in free heap. The bitmap may come back smaller
        // than the requested scale asks for.
        Bitmap outBitmap = null;

        InputStream inFirsStream = new BufferedInputStream(App.get().getContentResolver().openInputStream(fileUri));
        try {
        // The mark lets reset() rewind this one stream, so bounds and pixels are decoded from it
        // several times without reopening the URI.
        inFirsStream.mark(Integer.MAX_VALUE);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Start at 1 so calculateInSampleSize doubles upward from full size.
        options.inSampleSize = 1;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        // decode image size
        BitmapFactory.decodeStream(inFirsStream, null, options);
        inFirsStream.reset();

        // find scale that fits size request 'scale'
        options.inSampleSize = BitmapHelper.calculateInSampleSize(options, scale.getWidth(), scale.getHeight());
        options.inJustDecodeBounds = true;

        // decode image for scaled size
        BitmapFactory.decodeStream(inFirsStream, null, options);
        inFirsStream.reset();

        MemoryHelper memoryMetrics = new MemoryHelper();
        // check if we have enough memory to decode image in 'scale' and call gc once if not enough memory
        if (!memoryMetrics.canSafelyAllocate(getBitmapSizeByte(options))) {
            LOG.w("Can't safely allocate enough heap for decoded bitmap in scale: " + scale + ", try to call gc once.");
            memoryMetrics.collect(); // hopefully we dont have to call this after every bitmap.decode.. really slow stuff
        }

        // step down to lower scales until the decoded bitmap fits into memory
        while (!memoryMetrics.canSafelyAllocate(getBitmapSizeByte(options))) {
            LOG.w("Can't safely allocate enough heap for decoded bitmap in scale: " + scale);
            if (scale.equals(Scale.THUMB)) {
                FirebaseException.printAndReport("Can't safely allocate enough heap for decoded bitmap in any scale!");
                // outBitmap is still null here, so callers get null rather than an exception.
                return outBitmap;
            } else {
                scale = scale.getLower();
            }

            options.inSampleSize = BitmapHelper.calculateInSampleSize(options, scale.getWidth(), scale.getHeight());
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(inFirsStream, null, options);
            inFirsStream.reset();
        }

        LOG.d("Can load image into memory with scale: " + scale);


        inFirsStream.reset();
        // Only now are pixels allocated, at the inSampleSize the loop settled on.
        options.inJustDecodeBounds = false;

        outBitmap = BitmapFactory.decodeStream(inFirsStream, null, options);
        // This collect runs after every decode, separate from the one before the loop.
        memoryMetrics.collect();

        return outBitmap;
        } finally {
            inFirsStream.close();
        }
    }


    /**
     * The estimate assumes ARGB_8888, 4 bytes per pixel, whatever config is really decoded:
     * 2000x1500 gives 12,000,000 bytes.
     */
    private static long getBitmapSizeByte(BitmapFactory.Options options) {
        LOG.v("outHeight: " + options.outHeight);
        LOG.v("outWidth: " + options.outWidth);
        LOG.v("inSampleSize: " + options.inSampleSize);

        return LOG.t("getBitmapSizeByte()", (options.outWidth * options.outHeight * getBytesPerPixel(Bitmap.Config.ARGB_8888)));
    }


    /**
     * @return bytes per pixel for the given Bitmap.Config
     */
    public static int getBytesPerPixel(Bitmap.Config config) {
        // ARGB_8888 is 4 bytes, RGB_565 and ARGB_4444 are 2, and every other config, null
        // included, falls to 1.
        int size = 2;
        if (config == Bitmap.Config.ARGB_8888) {
            size = 4;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            size = 2;
        } else {
            size = 1;
        }
        return size;
    }


    /**
     * Checks options for outSize and returns a inSampleSize that is best fits the in requested width and height
     *
     * @return optimized inSampleSize for values
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
        // Doubles inSampleSize only while both sides exceed the request by more than 1.6 times.
        // Once either side is within tolerance the incoming value is returned.
        LOG.t("calculateInSampleSize() rW: " + reqWidth + ", rH: " + reqHeight);

        float height = options.outHeight;
        float width = options.outWidth;
        int inSampleSize = options.inSampleSize;
        LOG.v("height: " + height);
        LOG.v("width: " + width);
        LOG.v("inSampleSize: " + inSampleSize);

        // A side counts as too large only above 1.6 times the request, so a 1500 px side against
        // 1000 is left alone.
        boolean heightTooLarge = (height > reqHeight && (height / reqHeight) > 1.6F); // add a little threshhold that should'nt get scaled (height tolerance
        boolean widthTooLarge = (width > reqWidth && (width / reqWidth) > 1.6F); // add a little threshhold that should'nt get scaled (width tolerance

        while (heightTooLarge && widthTooLarge) {
            LOG.v("height or with still too large!");
            inSampleSize *= 2;
            height /= 2;
            width  /= 2;

            LOG.v("height: " + height);
            LOG.v("width: " + width);
            LOG.v("inSampleSize: " + inSampleSize);

            heightTooLarge = (height > reqHeight && (height / reqHeight) > 1.6F); // add a little threshhold that should'nt get scaled (height tolerance
            widthTooLarge = (width > reqWidth && (width / reqWidth) > 1.6F); // add a little threshhold that should'nt get scaled (width tolerance
        }

        LOG.d("Found sampleSize that fits rW and rH: " + inSampleSize);
        return inSampleSize;
    }

    /**
     * Recycles the given bitmap, so callers must not draw or reuse it afterwards. JPEG output
     * drops any alpha channel.
     */
    public static byte[] toByte(Bitmap bitmap) {
        LOG.t("toByte()");

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(COMPRESSION, COMPRESSION_QUALITY, stream);
        byte[] byteArray = stream.toByteArray();
        // Recycle only after compress has read the pixels.
        bitmap.recycle();
        try {
            stream.close();
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        LOG.d("close stream, recylce bitmap. byte arr size: " + byteArray.length);

        return byteArray;
    }
}
