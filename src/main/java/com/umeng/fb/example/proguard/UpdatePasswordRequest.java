/*
 * Password reset request that POSTs phone, the new password and authCode as form parameters, with
 * no access token. A non-200 code sets ERROR with the server's "msg", and unparsable JSON sets
 * ERROR without a message.
 */
package com.umeng.fb.example.proguard;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordRequest extends BaseRequest{

    public UpdatePasswordRequest(String phone, String password, String authCode) {

        method = HttpMethod.POST;
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("authCode", authCode));
    }

    @Override
    public String getUrl() {
        return "https://api.board.example/index.php/v1/update-passwords";
    }

    @Override
    public void parseResponse(String result) {

        try {
            JSONObject json = new JSONObject(result);

            // Code 200 leaves the result untouched, and no other data is read from the reply.
            if (json.getInt("code") != 200) {
                setResultCode(ResultCode.ERROR);
                setErrorMessage(json.getString("msg"));
            }
        } catch (JSONException e) {
            setResultCode(ResultCode.ERROR);
            e.printStackTrace();
        }
    }
}
