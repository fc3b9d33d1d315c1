/*
 * Asks for an SMS code for a phone number by POSTing the number as a form parameter. It extends
 * BaseRequest directly and makes no unauthorized check.
 */
package com.umeng.fb.example.proguard;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsCodeRequest extends BaseRequest {

    private String message = "";

    public SmsCodeRequest(String phone) {
        method = HttpMethod.POST;
        params.add(new BasicNameValuePair("phone", phone));
    }

    @Override
    public String getUrl() {
        return "https://api.board.example/index.php/v1/sms";
    }

    @Override
    public void parseResponse(String res) {
        try {
            JSONObject json = new JSONObject(res);

            // On 200 the server's "msg" is kept for getMessage; any other code replaces it with a
            // fixed local failure text, which also becomes the error message.
            if (json.getInt("code") == 200) {
                message = json.getString("msg");
            } else {
                message = "发送短信失败";
                setResultCode(ResultCode.ERROR);
                setErrorMessage(message);
            }
        } catch (JSONException e) {
            setResultCode(ResultCode.ERROR);
            e.printStackTrace();
        }
    }

    public String getMessage() {
        return this.message;
    }
}
