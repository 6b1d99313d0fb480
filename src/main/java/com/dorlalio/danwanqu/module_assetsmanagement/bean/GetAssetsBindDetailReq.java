package com.dorlalio.danwanqu.module_assetsmanagement.bean;

import com.dorlalio.danwanqu.base.BaseIdReq;

/**
 * Asset bind detail query by the inherited id.
 */
public class GetAssetsBindDetailReq extends BaseIdReq {
}
