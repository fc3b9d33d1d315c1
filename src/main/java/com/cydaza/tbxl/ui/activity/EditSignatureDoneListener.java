/*
 * Done button handler for the signature editor: it returns the typed signature to the caller under
 * the "data" extra with result code 1000, then closes the screen.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

class EditSignatureDoneListener implements View.OnClickListener {
    final EidtSignatureActivity activity;
    
    EditSignatureDoneListener(EidtSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent dataInt = new Intent();
        dataInt.putExtra("data", activity.signatureEdit.getText().toString());
        activity.setResult(1000, dataInt);
        activity.finish();
    }
}
