/*
 * Request describing one login: app and system versions, device type, IP, coordinates and jigId,
 * with sysType set to 0 unless given.
 */
package com.work.api.open.model.live;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginRecordReq extends BaseLiveReq {

    /**
     * 版本号
     */
    private String appVersion;

    private String jigId;

    private double latitude;

    private String loginIp;

    private double longitude;

    private String phoneType;

    /**
     * 系统类型
     */
    private int sysType = 0;

    private String sysVersion;
}
