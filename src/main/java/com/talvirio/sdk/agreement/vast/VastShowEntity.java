/*
 * An empty package-private class with only a no-argument constructor.
 */
package com.talvirio.sdk.agreement.vast;

class VastShowEntity {
    public VastShowEntity() {}
}
