/*
 * Generic envelope pairing one request payload of type T with network, device, app, per-app user
 * and user records, each kept in a plain field with a getter and setter. Nothing is checked or
 * copied: each setter stores the reference it is given, null included, and each getter returns
 * that same reference, so changes made to a returned list show through this object.
 */
package com.talvirio.sdk.entity;

import java.util.List;

/**
 * description: transmission data
 */
public class KSBodyEntity<T extends KSBaseEntity> extends KSBaseEntity {

    private static final long serialVersionUID = 4163752995373626681L;
    /* request data */
    private T requestData;
    /* network info */
    private KSNetworkEntity networkEntity;
    /* device info */
    private KSDeviceEntity deviceEntity;
    /* app info */
    private KSAppEntity app;
    /* app specific info of user */
    private List<KSUserAppInfoEntity> appInfoEntityList;
    /* user info */
    private KSUserEntity user;

    public KSAppEntity getApp() {
        return app;
    }

    public List<KSUserAppInfoEntity> getAppInfoEntityList() {
        return appInfoEntityList;
    }

    public KSDeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    public KSNetworkEntity getNetworkEntity() {
        return networkEntity;
    }

    /**
     * Returns the payload already typed as the caller's T, so no cast is needed where it is read.
     */
    public T getRequestData() {
        return requestData;
    }

    public KSUserEntity getUser() {
        return user;
    }

    public void setApp(KSAppEntity app) {
        this.app = app;
    }

    public void setAppInfoEntityList(List<KSUserAppInfoEntity> appInfoEntityList) {
        this.appInfoEntityList = appInfoEntityList;
    }

    public void setDeviceEntity(KSDeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }

    public void setNetworkEntity(KSNetworkEntity networkEntity) {
        this.networkEntity = networkEntity;
    }

    public void setRequestData(T requestData) {
        this.requestData = requestData;
    }

    public void setUser(KSUserEntity user) {
        this.user = user;
    }
}
