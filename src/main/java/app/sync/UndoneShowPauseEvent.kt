package app.sync

/** Pauses ([pause]) or resumes the unfinished-picture card. */
class UndoneShowPauseEvent(val pause: Boolean)
