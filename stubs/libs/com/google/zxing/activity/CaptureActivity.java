// Stand-in for the QR scanner's CaptureActivity (com.google.zxing.activity), which cannot run here (no camera): a text field for what the camera would read.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garlefen.future.app.context.Config;

/**
 * Type the text the camera would read, press 确定: the activity finishes with RESULT_OK and the text in the String
 * extra {@link Config#INTENT_EXTRA_KEY_QR_SCAN}. The field has the id android.R.id.edit, the button android.R.id.button1.
 */
public class CaptureActivity extends Activity {

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setSingleLine(true);
        layout.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(Config.INTENT_EXTRA_KEY_QR_SCAN, input.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        });
        layout.addView(confirm, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }
}
