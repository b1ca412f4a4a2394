package media.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ImageCompressor {
    public static final ImageCompressor instance = new ImageCompressor();

    // 按掩码为未指定的参数填入默认值：质量80，最大宽高1024
    public static File compressToFile$default(ImageCompressor imageCompressor, Context context, File file, int quality, int maxWidth, int maxHeight, int mask, Object obj) {
        if ((mask & 4) != 0) {
            quality = 80;
        }
        if ((mask & 8) != 0) {
            maxWidth = 1024;
        }
        if ((mask & 0x10) != 0) {
            maxHeight = 1024;
        }
        return imageCompressor.compressToFile(context, file, quality, maxWidth, maxHeight);
    }

    /**
     * Compress the given image file to a specified quality and max dimensions.
     * @param context The application context.
     * @param file The image file to compress.
     * @param quality The compression quality (0-100).
     * @param maxWidth The maximum width for resizing the image if necessary.
     * @param maxHeight The maximum height for resizing the image if necessary.
     * @return The compressed file, or null if compression fails.
     */
    @Nullable
    public final File compressToFile(
            @NotNull Context context,
            @NotNull File file,
            int quality,
            int maxWidth,
            int maxHeight
    ) {
        try {
            // Decode image with inJustDecodeBounds=true to check dimensions
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated. For an undecodable file, the second decode returns null and the
            // exception that follows is caught, so null is returned.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            // Calculate inSampleSize to reduce memory consumption
            options.inJustDecodeBounds = false;
            // A 4000x3000 image with a 1024x1024 limit gives 2, decoding at 2000x1500 before the
            // exact scaling below.
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);

            // Decode bitmap with inSampleSize set
            Bitmap scaledBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            // Scale bitmap if required to fit within maxWidth and maxHeight
            scaledBitmap = scaleBitmap(scaledBitmap, maxWidth, maxHeight);

            // Compress bitmap to output stream with the given quality
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Output is always JPEG, so any alpha channel is dropped. Quality runs from 0 to 100.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            byte[] imageBytes = outputStream.toByteArray();

            // Write the compressed image to a file
            File compressedFile = File.createTempFile("compressed_", ".jpg", context.getExternalFilesDir(null));
            // The temp file goes in the app's external files directory. When that is unavailable,
            // getExternalFilesDir returns null and createTempFile uses the system temp directory.
            OutputStream fos = new FileOutputStream(compressedFile);

            try {
                fos.write(imageBytes);
            } finally {
                fos.close();
            }

            return compressedFile;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Scale the bitmap to the desired width and height.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Always resizes so the result touches the box on one side, which enlarges smaller images
        // too. For 3000x2000 in 1024x1024, box ratio 1.0 is not above 1.5, so height is 1024 / 1.5
        // = 682, giving 1024x682.
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        int width = maxWidth;
        int height = maxHeight;

        if ((float) maxWidth / maxHeight > aspectRatio) {
            width = (int) (maxHeight * aspectRatio);
        } else {
            height = (int) (maxWidth / aspectRatio);
        }

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Compute the inSampleSize for decoding a bitmap with reduced size.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Doubles inSampleSize while both halved sides stay at or above the request, so the
        // decoded size never drops below it. Requested sizes must be positive for the loop to end.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
