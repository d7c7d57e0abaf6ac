package sparrow.peter.simcardmanager

import com.orhanobut.logger.AndroidLogAdapter

// Reports every log call as not loggable, so nothing is written.
class DisabledLogger internal constructor() : AndroidLogAdapter() {
    /**
     * The level and tag are ignored, and a null tag gets the same answer.
     */
    override fun isLoggable(level: Int, tag: String?): Boolean {
        return false
    }
}
