package com.allatro.wuye.bean;

import com.allatro.wuye.base.BaseResponse;

/**
 * Answer of POST phone/loginregister/verifycode. Callers read only code and msg.
 */
public class SendCode extends BaseResponse {
}
