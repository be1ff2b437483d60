/*
 * Abstract request base that passes a BaseContext and URL to RequestBase. Its request and response
 * types are both bounded to KSBaseEntity, and it adds a settable tag.
 */
package com.talvirio.sdk.support.request;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.entity.KSBaseEntity;
import com.talvirio.sdk.infra.request.RequestBase;

public abstract class EntityRequest<T extends KSBaseEntity, V extends KSBaseEntity>
        extends RequestBase<T, V> {

    private String tag;

    public EntityRequest(BaseContext context, String url) {
        super(context, url);
    }

    public void setTag(String child) {
        tag = child;
    }


}
