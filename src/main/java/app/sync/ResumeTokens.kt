/*
 * Holds one shared BracketedString constant, exposed to Java as a static field.
 */
package app.sync

public object ResumeTokens {
    @JvmField
    public val resumeToken: BracketedString = BracketedString("RESUME_TOKEN")
}
