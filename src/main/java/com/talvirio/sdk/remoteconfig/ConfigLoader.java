/*
 * Fetches a domain list from the SDK config endpoint and keeps it both in memory and in
 * preferences as one semicolon-joined string. getDomains serves the in-memory list and reloads it
 * from preferences, through the default context from ContextProxy, when it is null or empty.
 * fetchConfig sends a request built from the device id and app token. On success it replaces and
 * persists the list, so later getDomains calls see the new domains. It reports 0 or -1 through
 * ResultCallback.
 */
package com.talvirio.sdk.remoteconfig;

import android.content.Context;

import com.talvirio.sdk.ads.MainContext;
import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.core.proxy.ContextProxy;
import com.talvirio.sdk.infra.callback.ResponseListener;
import com.talvirio.sdk.json.DeviceUtils2;
import com.talvirio.sdk.entity.SDKConfigResponseEntity;
import com.talvirio.sdk.entity.SDKRequestEntity;
import com.talvirio.sdk.network.NetworkRequester;
import com.talvirio.sdk.response.DataResponse;
import com.talvirio.sdk.setting.SettingKeys;
import com.talvirio.sdk.setting.api.ApiEndpoints;
import com.talvirio.sdk.utils.Prefs;
import com.talvirio.sdk.utils.StringUtils;

import java.util.ArrayList;

public class ConfigLoader {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static ConfigLoader instance;

    /**
     * Stays null until it is loaded from preferences or set by a successful fetch.
     */
    private ArrayList<String> domains = null;

    /**
     * Reverses the join in fetchConfig, so "a.com;b.com" becomes [a.com, b.com].
     */
    private ArrayList<String> loadCachedDomains(Context context) {
        String domainStr = Prefs.getString(context, SettingKeys.DOMAIN_LIST, "");
        return StringUtils.split(domainStr, ";");
    }

    public static ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    public ArrayList<String> getDomains() {
        // An empty list also triggers a reload from preferences, not just null.
        if (domains == null || domains.size() == 0) {
            BaseContext defaultContext = (MainContext) ContextProxy.getDefaultContext();
            // Without a default context the field is left unchanged, so callers can get null back.
            if (defaultContext != null && defaultContext.getContext() != null) {
                domains = loadCachedDomains(defaultContext.getContext());
            }
        }
        return domains;
    }

    public void fetchConfig(final Context context, final ResultCallback callback) {
        BaseContext defaultContext = (MainContext) ContextProxy.getDefaultContext();
        // With no default context or app info, no request is sent and the callback is never
        // called.
        if (defaultContext != null && defaultContext.getAppInfo() != null) {
            SDKRequestEntity requestEntity = new SDKRequestEntity();
            requestEntity.initRequestEntity(context, DeviceUtils2.getDeviceId(context), "",
                    defaultContext.getAppInfo().getToken());
            NetworkRequester.getInstance().request(ApiEndpoints.SDK_CONFIG, requestEntity, SDKConfigResponseEntity.class,
                    new ResponseListener<SDKConfigResponseEntity>() {
                        @Override
                        public void onSuccess(DataResponse<SDKConfigResponseEntity> response) {
                            // errNum 0 is success. Any other value is reported as -1 with errNum
                            // and message concatenated, so 5 and "bad" give "5bad".
                            if (response.getErrNum() == 0) {
                                SDKConfigResponseEntity entity = response.getData();
                                // 保存domain数组
                                domains = entity.getResponseData();
                                // Stored semicolon-joined so that loadCachedDomains can split it
                                // back into the same list.
                                String domainsStr = StringUtils.join(domains, ";");
                                Prefs.putString(context, SettingKeys.DOMAIN_LIST, domainsStr);

                                if (callback != null) {
                                    callback.onResult(0, "success");
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(-1, response.getErrNum() + response.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(DataResponse<SDKConfigResponseEntity> response) {

                            // Transport-level failures are reported the same way as a nonzero
                            // errNum.
                            if (callback != null) {
                                callback.onResult(-1, response.getErrNum() + response.getMessage());
                            }

                        }
                    });
        }
    }
}
