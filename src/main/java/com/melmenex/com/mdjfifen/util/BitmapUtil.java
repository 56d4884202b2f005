/*
 * Static helpers that transform bitmaps (blur, full-size overlay, EXIF-aware rotate and resize)
 * and write them to disk. The file-based methods share one pipeline: decode the path, build a
 * Matrix from readExifRotation plus a scale, and redraw through Bitmap.createBitmap. They then
 * compress into memory and write the bytes to the target path. The save methods take names from
 * FileUtil.getTimeFileName and all route through saveBitmap, which writes the file, passes the
 * path to MediaUtils.notifyMediaScan and logs it. Exceptions while writing are printed rather than
 * thrown, so callers still receive a path or return normally.
 */
package com.melmenex.com.mdjfifen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.melmenex.com.mdjfifen.App;
import com.doris.media.picker.utils.MediaUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    private final static String TAG = "BitmapUtil";

    /**
     * 模糊处理图片
     *
     * @param origin 源图片
     * @return 新图片
     */
    public static Bitmap blurBitmap (Context context, Bitmap origin) {
        // A null source returns null before any RenderScript context is created.
        if (origin == null) {
            return null;
        }

        Bitmap outputBitmap = Bitmap.createBitmap(origin);

        // Each call creates its own RenderScript context and destroys it at the end, so nothing is
        // held between calls and every blur pays the setup cost again.
        RenderScript rs = RenderScript.create(context);

        Allocation blurInput = Allocation.createFromBitmap(rs, origin);
        Allocation blurOutput = Allocation.createFromBitmap(rs, outputBitmap);

        // U8_4 treats each pixel as four 8-bit channels, which matches an ARGB_8888 source.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));
        // 25 is the largest radius the blur intrinsic accepts, so this is the strongest blur it
        // can do in one pass.
        blur.setRadius(25.f);
        blur.setInput(blurInput);
        blur.forEach(blurOutput);

        // forEach writes only into the output allocation; copyTo moves the pixels back into
        // outputBitmap, and only then are the allocations and the context released.
        blurOutput.copyTo(outputBitmap);
        blur.destroy();
        blurInput.destroy();
        blurOutput.destroy();
        rs.destroy();
        return outputBitmap;
    }

    /**
     * 水印处理图片
     *
     * @param origin 原图片
     * @param watermark 水印图片
     * @return 新图片
     */
    public static Bitmap overlayBitmap(Bitmap origin, Bitmap watermark) {
        // A null origin yields null, while a null watermark returns the origin object itself
        // rather than a new bitmap, so callers may get back their own input.
        if (origin == null) {
            return null;
        } else if (watermark == null) {
            return origin;
        }

        int drawX = origin.getWidth();
        int drawY = origin.getHeight();
        int markW = watermark.getWidth();
        int markH = watermark.getHeight();

        Matrix m = new Matrix();
        // Float division keeps fractional factors, and each axis is scaled on its own so the mark
        // covers the whole origin. A 200x100 mark on a 1000x500 image gives 5 and 5, while a
        // 100x100 mark gives 10 and 5 and is stretched.
        float sx = drawX / (float) markW;
        float sy = drawY / (float) markH;
        m.postScale(sx, sy);

        // Filtering smooths the enlarged mark, whose scaled size is about drawX by drawY, so
        // drawing it at 0,0 covers the base image.
        Bitmap newMark = Bitmap.createBitmap(watermark, 0, 0,
                watermark.getWidth(), watermark.getHeight(), m, true);

        Bitmap newb = Bitmap.createBitmap(drawX, drawY, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);

        // The base goes down first and the mark on top, so the base shows only where the mark's
        // pixels are transparent.
        cv.drawBitmap(origin, 0, 0, null); //加载底图

        cv.drawBitmap(newMark, 0, 0, null); //在canvas上绘制水印图片

        cv.save();
        cv.restore();
        return newb;
    }

    /**
     * 压缩BitMap大小，并生成新的图片
     *
     * @param originFilePath 源文件路径
     * @param scaleFactor 压缩比例
     * @param format 格式
     * @param quality 质量，不支持PNG
     * @param targetFilePath 目标文件路径
     */
    public static String compressAndSave(String originFilePath, float scaleFactor,
                                       Bitmap.CompressFormat format, int quality,
                                       String targetFilePath) {
        // The source must be a decodable image: decodeFile returns null otherwise, and the
        // createBitmap call below would then throw.
        Bitmap originBit = BitmapFactory.decodeFile(originFilePath);

        Matrix matrix = new Matrix();
        int degree = readExifRotation(originFilePath);
        // Rotation comes first and the scale is equal on both axes, so the order does not change
        // the size: a 4000x3000 photo tagged 90 degrees at 0.5 comes out upright at 1500x2000.
        matrix.postRotate(degree);

        matrix.postScale(scaleFactor, scaleFactor);

        // createBitmap applies the matrix, shifts the rotated result so it starts at 0,0, and
        // replaces the decoded bitmap reference.
        originBit = Bitmap.createBitmap(originBit, 0, 0,
                originBit.getWidth(), originBit.getHeight(), matrix, true);

        // The whole encoded image is built in memory first and then written in one call; a failure
        // to open or write the target is only printed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        originBit.compress(format, quality, baos);
        try (FileOutputStream fos = new FileOutputStream(new File(targetFilePath))) {
            fos.write(baos.toByteArray());
            fos.flush();

        }catch (Exception e) {
            e.printStackTrace();
        }

        // The target path is returned even when writing failed, so its return is not a sign of
        // success.
        return targetFilePath;
    }

    /**
     * 缩放BitMap大小，并生成新的图片
     *
     * @param originFilePath 源文件路径
     * @param fixWidth 目标宽度
     * @param fixHeight 目标高度
     * @param targetFilePath 目标文件路径
     */
    public static void scaleAndSave(String originFilePath, float fixWidth, float fixHeight,
                                   Bitmap.CompressFormat format,
                                   String targetFilePath) {
        // Same precondition as compressAndSave: an undecodable path makes decodeFile return null.
        Bitmap originBit = BitmapFactory.decodeFile(originFilePath);


        Matrix matrix = new Matrix();
        int degree = readExifRotation(originFilePath);
        matrix.postRotate(degree);

        // The factors come from the rotated axes, so the upright output is exactly fixWidth by
        // fixHeight. A 1000x500 source tagged 90 degrees with a 100x200 target gives 0.2 and 0.2.
        boolean turned = degree % 180 != 0;
        // With 0 or 180 degrees the axes map directly, and each axis is scaled on its own: a
        // 1000x500 source with a 200x200 target gives 0.2 and 0.4, so the aspect ratio is not
        // kept.
        matrix.postScale(fixWidth / (turned ? originBit.getHeight() : originBit.getWidth()),
                fixHeight / (turned ? originBit.getWidth() : originBit.getHeight()));

        originBit = Bitmap.createBitmap(originBit, 0, 0,
                originBit.getWidth(), originBit.getHeight(), matrix, true);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality is fixed at 90, and with no return value callers cannot tell whether the write
        // succeeded.
        originBit.compress(format, 90, baos);
        try (FileOutputStream fos = new FileOutputStream(new File(targetFilePath))) {
            fos.write(baos.toByteArray());
            fos.flush();

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds IMG_ plus the date, the time and a five-digit random suffix, so two names made in the
     * same second differ unless their random parts match.
     */
    public static String newJpgFileName() {
        return "IMG_" + FileUtil.getTimeFileName() + ".jpg";
    }

    public static String newPngFileName() {
        return "IMG_" + FileUtil.getTimeFileName() + ".png";
    }

    /**
     * Draws the view's current state into a new ARGB_8888 bitmap of its laid-out size; a view not
     * yet measured has zero width or height, and createBitmap throws for zero dimensions.
     */
    public static Bitmap captureView(View targetView) {
        Bitmap bitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        targetView.draw(c);
        return bitmap;
    }

    /**
     * Joins all parts with no separator; a null or empty array logs an empty message.
     */
    private static void logDebug(String... consoleMsg) {
        StringBuilder msgBuffer = new StringBuilder();

        if (consoleMsg != null && consoleMsg.length > 0) {
            for (String item : consoleMsg) {
                msgBuffer.append(item);
            }
        }

        Log.d(TAG, msgBuffer.toString());
    }

    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    public static int readExifRotation(String path) {
        // Only the three pure rotation tags map to a degree; normal, missing, mirrored or
        // transposed tags and unreadable files all give 0.
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);

            int orientation =
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * 将图片纠正到正确方向
     *
     * @param bm 待纠正图片
     * @param targetDegree 旋转角度
     * @return 纠正后的图片
     */
    public static Bitmap rotateBitmap(final Bitmap bm, final int targetDegree) {
        // A null bitmap returns null; otherwise the full image is redrawn through the rotation
        // matrix.
        if (bm == null) {
            return null;
        }

        final int x = bm.getWidth();
        final int y = bm.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(targetDegree);
        // createBitmap fits the result to the rotated bounds, so 90 or 270 swaps the sides
        // (400x300 becomes 300x400), and other angles give a larger bounding box.
        return Bitmap.createBitmap(bm, 0, 0, x, y, matrix, true);
    }

    /**
     * 保存bitmap到指定目录
     *
     * @param bit 待保存的bitmap
     * @param saveDir 保存到的目标目录
     * @param format JPG PNG
     * @param fileName 保存的名称
     * @return 图片的完整路径
     */
    public static String saveBitmap(Context context, Bitmap bit, Bitmap.CompressFormat format,
                        String saveDir, String fileName, int quality) {
        // saveDir must already exist, because FileOutputStream does not create directories and the
        // resulting exception is only printed.
        File file = new File(saveDir, fileName);

        try (FileOutputStream fout = new FileOutputStream(file)) {
            // The boolean result of compress is ignored; try-with-resources closes the stream
            // before the scan below.
            bit.compress(format, quality, fout);
            fout.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path is scanned, logged and returned whether or not the write succeeded.
        String path = file.getAbsolutePath();
        MediaUtils.notifyMediaScan(context, path);
        logDebug("saveBitmap(): ", path);
        return path;
    }

    /**
     * Takes the directory from App.getInstance().getSavePath() and saves the bitmap as JPEG there.
     */
    public static String saveJpgWithDefaultDir(Context context, Bitmap bitmap) {
        String targetDir = App.getInstance().getSavePath();
        return saveJpg(context, bitmap, targetDir);
    }

    public static String saveJpg(Context context, Bitmap bitmap, String targetDir) {
        // JPEG at quality 100 under a fresh timestamped name.
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.JPEG, targetDir, newJpgFileName(),
                100);
    }

    public static String savePngWithAlpha(Context context, Bitmap bitmap, int alpha) {
        //设置透明度
        if (alpha != 100) {
            int [] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                    bitmap.getWidth(), bitmap.getHeight());

            // Integer math maps the percentage onto 0..255 and truncates, so 50 gives 12750 / 100
            // = 127.
            alpha = (255 * alpha / 100);
            for (int i = 0; i < pixels.length; i++) {
                // The mask keeps the RGB bits, and the new value replaces rather than scales each
                // pixel's alpha, so a fully transparent pixel becomes partly opaque; at 50 the
                // pixel 0x00FF0000 becomes 0x7FFF0000.
                pixels[i] = (alpha << 24) | (pixels[i] & 0x00FFFFFF);
            }

            // The edited pixels go into a new ARGB_8888 bitmap, and the caller's bitmap is only
            // read, never changed.
            bitmap = Bitmap.createBitmap(pixels, bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // PNG is used because it keeps the alpha channel, which JPEG would drop.
        return savePng(context, bitmap, App.getInstance().getSavePath());
    }

    /**
     * Writes to targetDir under a new timestamped .png name.
     */
    public static String savePng(Context context, Bitmap bitmap, String targetDir) {
        return saveBitmap(context, bitmap, Bitmap.CompressFormat.PNG, targetDir, newPngFileName(),
                100);
    }
}
