/*
 * Hands a picture file to other apps by turning its path into a FileProvider content URI and
 * opening the system chooser on a send intent.
 */
package com.melmenex.com.mdjfifen.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareHelper {

    /**
     * Offers the picture to other apps through the system share sheet.
     */
    public static void shareImage(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, "melmenex.com.mdjfifen.fileprovider", new File(path));
        // The read-grant flag lets the chosen app open the content URI, which it could not read
        // otherwise.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
