/*
 * Deletes one notice by sending a PUT to the notices endpoint, with the notice id in the path and
 * the URL-encoded access token in the query. parseResponse marks the request failed when the reply
 * code is not 200 or the body is not JSON with an integer code.
 */
package com.umeng.fb.example.proguard;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteNoticeRequest extends BaseApiTask {

    private String url;

    /**
     * If encoding throws, the exception is only logged and url stays null, so getUrl returns null.
     */
    public DeleteNoticeRequest(String token, String noticeId) {

        method = HttpMethod.PUT;

        try {

            this.url = "https://api.board.example/index.php/v1/notices/" + noticeId + "?access-token="
                    + URLEncoder.encode(token, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void parseResponse(String result) {

        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            // handleUnauthorized gets the raw code before the success check, for every parsed
            // reply.
            handleUnauthorized(code);
            // Code 200 leaves the result code as it was; other codes set ERROR with the server's
            // "msg".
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
