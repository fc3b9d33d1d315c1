/*
 * Single-field screen for editing a personal signature. onCreate inflates the layout, keeps the
 * EditText in a package-visible field and installs a save button handled by
 * EditSignatureDoneListener.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;

public class EidtSignatureActivity extends ToolbarActivity {
    EditText signatureEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_signature);
        signatureEdit= (EditText) findViewById(R.id.signature_edit);

        showBackButton();
        setTitle("个性签名");
        setRightButton("保存", new EditSignatureDoneListener(this));
    }
}
