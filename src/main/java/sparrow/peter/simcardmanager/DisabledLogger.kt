package sparrow.peter.simcardmanager

import c.c.a.a_2

// Reports every log call as not loggable, so nothing is written.
class DisabledLogger internal constructor() : a_2() {
    /**
     * The level and tag are ignored, and a null tag gets the same answer.
     */
    override fun a(level: Int, tag: String?): Boolean {
        return false
    }
}
