/*
 * Store holding StoreState, built on BaseStore with false passed in.
 */
package app.sync

class StateStore : BaseStore<StoreState>(false) {
}
