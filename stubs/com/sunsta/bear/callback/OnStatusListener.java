// Stand-in for com.sunsta.bear.callback.OnStatusListener of the sunsta "bear" library (not served):
// receives the raw body of a request, or the message of its failure.
package com.sunsta.bear.callback;

public interface OnStatusListener {

    void success(String result);

    void failure(String message);
}
