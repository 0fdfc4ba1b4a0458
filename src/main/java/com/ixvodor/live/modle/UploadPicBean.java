package com.ixvodor.live.modle;

/**
 * Reply of an account picture upload; isSuccess() is true when code is "success".
 */
public class UploadPicBean extends NetJsonBean<Object> {
}
