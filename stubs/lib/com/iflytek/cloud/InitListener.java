/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves and
 * which cannot be had here. It holds only the members the app calls.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
