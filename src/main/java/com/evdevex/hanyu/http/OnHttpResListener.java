/*
 * Declares the four callbacks a request reports to: success and failure, each with a code and an
 * index, and local and server errors, which carry only a result and a tip.
 */
package com.evdevex.hanyu.http;

public interface OnHttpResListener {

    public void doSuccess(String data, String tip, String code, int index);

    public void doFailure(String result, String tip, String code, int index);

    public void localError(String result, String tip);

    public void serveError(String result, String tip);
}
