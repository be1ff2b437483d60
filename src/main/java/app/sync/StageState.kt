/*
 * Five named states: start, success, failure, completion and exception.
 */
package app.sync

enum class StageState{
    STATE_START,
    STATE_SUC,
    STATE_FAIL,
    STATE_COMPLETE,
    STATE_EXCEPTION;
}
