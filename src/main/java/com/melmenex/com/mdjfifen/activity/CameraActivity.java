/*
 * Has no layout of its own. It names a timestamped JPEG in the save folder, asks the camera
 * through a FileProvider URI to write there, and closes itself on any outcome.
 */
package com.melmenex.com.mdjfifen.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.melmenex.com.mdjfifen.App;
import com.melmenex.com.mdjfifen.util.FileUtil;

import java.io.File;

/**
 * Takes a photo with the system camera into the save folder and hands it on to PsActivity.
 */
public class CameraActivity extends ComponentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(App.getInstance().getSavePath(), FileUtil.getTimeFileName() + ".jpg");
        // Registering in onCreate, before the activity starts, is what the activity result API
        // requires. Launching right after registering opens the camera at once.
        registerForActivityResult(new ActivityResultContracts.TakePicture(), ok -> {
            if (ok) {
                PsActivity.Companion.start(this, file.getAbsolutePath());
            }
            // finish runs whether or not the photo was taken, so cancelling the camera also closes
            // this screen.
            finish();
        }).launch(FileProvider.getUriForFile(this, "melmenex.com.mdjfifen.fileprovider", file));
    }
}
