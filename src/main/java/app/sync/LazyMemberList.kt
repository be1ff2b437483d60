package app.sync

/**
 * Member list over a compute function; isEmpty is always false, whatever it holds.
 */
class LazyMemberList(storageManager: MemoizationFactory, compute: () -> List<MemberInfo>) : LazyListBase(storageManager, compute) {
    override fun isEmpty(): Boolean = false
}
