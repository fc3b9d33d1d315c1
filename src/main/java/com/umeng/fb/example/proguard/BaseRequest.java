/*
 * Holds the state one request carries between sending and reading: subclasses add form pairs to
 * params in their constructors, supply getUrl, and set the outcome in parseResponse.
 */
package com.umeng.fb.example.proguard;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * One API call: the URL and form of the request, and what came back. EventBus sends it and
 * hands the body to parseResponse.
 */
public abstract class BaseRequest {

    /**
     * GET unless a subclass changes it.
     */
    protected HttpMethod method = HttpMethod.GET;
    protected List<NameValuePair> params = new ArrayList<NameValuePair>();
    /**
     * Starts OK, so a request counts as successful unless parsing or handleUnauthorized sets
     * ERROR.
     */
    private ResultCode resultCode = ResultCode.OK;
    /**
     * Null unless an error answer supplied a message.
     */
    private String errorMessage;

    public abstract String getUrl();

    public abstract void parseResponse(String stringResult);

    public HttpMethod getMethod() {
        return method;
    }

    public List<NameValuePair> getParams() {
        return params;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
