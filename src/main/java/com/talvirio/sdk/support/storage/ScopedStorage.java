/*
 * Writes string key/value pairs into ContextCache stores named per scope, and every store name is
 * prefixed with the app token. put joins the prefix and scope, so token "abc" with scope "app"
 * gives "config_storage_abc_app", then hands the pair to that store. putApp is the shortcut for
 * the app scope, whose store AppStorage.clear releases.
 */
package com.talvirio.sdk.support.storage;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.context.cache.ContextCache;

public class ScopedStorage {

    private String keyPrefix;
    private BaseContext context;
    private static volatile ScopedStorage instance;

    public ScopedStorage(BaseContext context) {
        this.context = context;
        keyPrefix = "config_storage_" + context.getAppInfo().getToken();
    }

    /**
     * The first caller's context fixes the prefix for the life of the instance, and later contexts
     * are ignored.
     */
    public static ScopedStorage getInstance(BaseContext context) {
        if (instance == null) {
            synchronized (ScopedStorage.class) {
                if (instance == null) {
                    instance = new ScopedStorage(context);
                }
            }
        }
        return instance;
    }

    public void putApp(String key, String value) {
        put("app", key, value);
    }

    public void put(String scope, String key, String value) {
        String storeKey = keyPrefix + "_" + scope;
        // The store is fetched from ContextCache on every call, not held by this object.
        ContextCache.getInstance(context, storeKey).put(key, value);
    }

}
