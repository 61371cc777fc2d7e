package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for PictureSelector's gallery/camera screen (not served for the support library; a
 * device): it picks what whoever drives it put in its Intent as the String extra "path"
 * (EXTRA_PATH), answering RESULT_OK with that path under PictureConfig.EXTRA_RESULT_SELECTION,
 * or RESULT_CANCELED when none was given, and finishes at once.
 */
public class PictureSelectorActivity extends Activity {
    public static final String EXTRA_PATH = "path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                    new ArrayList<>(Collections.singletonList(path))));
        }
        finish();
    }
}
