/*
 * Three factories that wrap a new or given stream object in its adapter implementation.
 */
package app.sync

/**
 * 创建一个 [DefaultSource] 实例
 */
public fun createDefaultSource(): BufferSink {
    return DefaultSource()
}

public fun BufferSink.toSourceAdapter(): ChannelSink {
    return SourceAdapterImpl(this)
}

public fun Source.toStreamAdapter(): StreamAdapter {
    return StreamAdapterImpl(this)
}
