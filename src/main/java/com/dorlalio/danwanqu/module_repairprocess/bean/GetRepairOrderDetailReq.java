package com.dorlalio.danwanqu.module_repairprocess.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;

/**
 * Repair order detail query by the inherited id.
 */
public class GetRepairOrderDetailReq extends BaseIdReq {
}
