package com.melmenex.com.mdjfifen.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.melmenex.com.mdjfifen.App;
import com.melmenex.com.mdjfifen.util.FileUtil;

import java.io.File;

/**
 * Takes a photo with the system camera into the save folder and hands it on to PsActivity.
 */
public class CameraActivity extends ComponentActivity {
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a re-creation while the camera is open, so the result finds its file.
        file = savedInstanceState == null ? new File(App.getInstance().getSavePath(), FileUtil.getTimeFileName() + ".jpg")
                : new File(savedInstanceState.getString("file"));
        ActivityResultLauncher<Uri> launcher = registerForActivityResult(new ActivityResultContracts.TakePicture(), ok -> {
            if (ok) {
                PsActivity.Companion.start(this, file.getAbsolutePath());
            }
            finish();
        });
        if (savedInstanceState == null) {
            launcher.launch(FileProvider.getUriForFile(this, "melmenex.com.mdjfifen.fileprovider", file));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file", file.getAbsolutePath());
    }
}
