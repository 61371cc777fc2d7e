package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the zxing scanner's CaptureActivity (not served; the camera is a device): it
 * "reads" the text whoever drives it put in its Intent as the extra CodeUtils.RESULT_STRING and
 * finishes at once with RESULT_OK, RESULT_TYPE = RESULT_SUCCESS and that text, or with
 * RESULT_CANCELED when none was given.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getStringExtra(CodeUtils.RESULT_STRING);
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
                    .putExtra(CodeUtils.RESULT_STRING, result));
        }
        finish();
    }
}
