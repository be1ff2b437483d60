/*
 * Forwards the fixed levels 5, 4, 2 and 3 to Reporter.report, one wrapper for each.
 */
package app.sync

object ReportHelper {

    public fun reportLevel5(): Unit {
        Reporter.report(5)
    }

    public fun reportLevel4(): Unit {
        Reporter.report(4)
    }

    public fun reportLevel2(): Unit {
        Reporter.report(2)
    }

    public fun reportLevel3(): Unit {
        Reporter.report(3)
    }
}
