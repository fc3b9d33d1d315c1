/*
 * Save handler for the profile edit screen: it gathers nickname, gender, birth date, region and
 * signature from the activity's views and hands them, with the stored user's token, to
 * uploadProfile after showing the progress dialog.
 */
package com.cydaza.tbxl.ui.activity;

import android.util.Log;
import android.view.View;

import com.umeng.fb.example.proguard.PreferenceUtil;
import com.cydaza.tbxl.model.User;

class EditMyInfoSaveListener implements View.OnClickListener {
    final EditMyInfoActivity activity;
    
    EditMyInfoSaveListener(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        User user = null;
        String strUser = PreferenceUtil.getString(activity, "strUser", "");
        if(!strUser.isEmpty()) {
            user = User.parse(strUser);
        }

        // If either region id is empty both are replaced by the default pair, so province and city
        // are always sent together.
        if(activity.provinceId.isEmpty()||activity.cityId.isEmpty()){
            activity.provinceId = "110000";
            activity.cityId = "110100";
        }
        activity.showProgressDialog();

        // The gender label becomes a code: 男 gives "1", 女 gives "2", and any other text is sent as
        // an empty string.
        String gender ="";
        if (activity.genderText.getText().toString().equals("男")){
            gender="1";
        }else if(activity.genderText.getText().toString().equals("女")){
            gender="2";
        }
        activity.uploadProfile(activity.nicknameEdit.getText().toString(),gender,
                activity.birthText.getText().toString(),
                activity. provinceId,activity.cityId,
                activity.signatureText.getText().toString(), user == null ? "" : user.getToken());
        Log.e("EditMyInfo",activity.birthText.getText().toString());
    }
}
