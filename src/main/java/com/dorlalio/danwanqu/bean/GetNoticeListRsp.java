/*
 * Adds nothing to BasePageReq, so it carries only that class's fields.
 */
package com.dorlalio.danwanqu.bean;

import com.dorlalio.danwanqu.base.BasePageReq;

public class GetNoticeListRsp extends BasePageReq {
}
