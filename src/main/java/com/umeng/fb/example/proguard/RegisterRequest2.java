/*
 * Registration request that POSTs phone, username, authCode and password as form parameters. On
 * code 200 it keeps the raw reply text and maps the "data" object to a User with Gson. For any
 * other code it records an error with the server's "msg".
 */
package com.umeng.fb.example.proguard;


import com.google.gson.Gson;
import com.cydaza.tbxl.model.User;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest2 extends BaseApiTask {

    private User user;
    private String rawResponse = "";

    public RegisterRequest2(String phone, String authCode, String username, String password) {

        method = HttpMethod.POST;
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("authCode", authCode));
        params.add(new BasicNameValuePair("password", password));
    }

    @Override
    public String getUrl() {
        return "https://api.board.example/index.php/v1/registers";
    }

    @Override
    public void parseResponse(String result) {
        // An empty User is set first, so getUser returns that empty User rather than null when the
        // code is not 200 or parsing fails.
        user = new User();

        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            handleUnauthorized(code);
            if (code == 200) {
                // rawResponse is set only on code 200; otherwise it keeps its initial empty
                // string.
                this.rawResponse = result;
                Gson gson = new Gson();
                // A missing or non-object "data" throws JSONException, which sets ERROR even
                // though rawResponse already holds the body.
                user = gson.fromJson(String.valueOf(json.getJSONObject("data")), User.class);

            } else {
                setResultCode(ResultCode.ERROR);
                setErrorMessage(json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setResultCode(ResultCode.ERROR);
        }
    }

    /**
     * Returns null until parseResponse has run.
     */
    public User getUser() {
        return user;
    }

    public String getRawResponse() {
        return rawResponse;
    }
}
