package com.dorlalio.danwanqu.module_visitorinvite.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;

/**
 * Visitor invite detail query by the inherited id.
 */
public class GetVisitorInviteDetailReq extends BaseIdReq {
}
