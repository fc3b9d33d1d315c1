/*
 * Records a praise for a post in a thread with a POST. thread_id and post_id go in the form
 * parameters, and the access token goes in the URL query. The reply counts as failed when its code
 * is not 200 or the body is not JSON with an integer code.
 */
package com.umeng.fb.example.proguard;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PraiseRequest extends BaseApiTask {

    private String url;

    public PraiseRequest(String threadId, String postId, String token) {
        method = HttpMethod.POST;
        params.add(new BasicNameValuePair("thread_id", threadId));
        params.add(new BasicNameValuePair("post_id", postId));
        try {
            // The token is URL-encoded; if encoding throws, the exception is only logged and url
            // stays null.
            url = "https://api.board.example/index.php/v1/praises?access-token=" + URLEncoder.encode(token, "UTF-8");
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
            // handleUnauthorized sees the code before the 200 check, for every parsed reply.
            handleUnauthorized(code);
            if (code != 200) {
                setResultCode(ResultCode.ERROR);
                // A missing "msg" throws JSONException, and the catch sets ERROR again, so the
                // request still ends as failed.
                setErrorMessage(json.getString("msg"));
            }
        } catch (JSONException e) {
            setResultCode(ResultCode.ERROR);
            e.printStackTrace();
        }
    }
}
