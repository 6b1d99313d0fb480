package com.dorlalio.danwanqu.base;

/**
 * Request body that names a room by its id, plus the token from BaseReq.
 */
public class BaseRoomIdReq extends BaseReq {

    private Integer roomId;

    public BaseRoomIdReq(Integer roomId) {
        this.roomId = roomId;
    }
}
