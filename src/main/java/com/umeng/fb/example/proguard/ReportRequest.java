/*
 * Reports a thread with a given report type by sending a POST. thread_id and type are form
 * parameters, and the access token is URL-encoded into the query. A non-200 code sets ERROR with
 * the server's "msg", and malformed JSON sets ERROR without a message.
 */
package com.umeng.fb.example.proguard;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends BaseApiTask {

    private String url;

    /**
     * The parameter order differs from PraiseRequest: here the token comes first.
     */
    public ReportRequest(String token, String threadId, String type) {
        method = HttpMethod.POST;
        params.add(new BasicNameValuePair("thread_id", threadId));
        params.add(new BasicNameValuePair("type", type));
        try {
            // If encoding throws, the exception is only logged and url stays null.
            url = "https://api.board.example/index.php/v1/reports?access-token=" + URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void parseResponse(String res) {

        try {
            JSONObject json = new JSONObject(res);
            int code = json.getInt("code");
            // handleUnauthorized gets the code before the success check.
            handleUnauthorized(code);
            if (code != 200) {
                setResultCode(ResultCode.ERROR);
                setErrorMessage(json.getString("msg"));
            }
        } catch (JSONException e) {
            setResultCode(ResultCode.ERROR);
            e.printStackTrace();
        }
    }
}
