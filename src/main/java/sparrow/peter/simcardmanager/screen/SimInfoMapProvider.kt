package sparrow.peter.simcardmanager.screen

/**
 * TelephonyInfo.map is read on every invocation; TelephonyInfo computes it once.
 */
object SimInfoMapProvider : () -> Map<String, String>{
    override fun invoke(): Map<String, String> = TelephonyInfo.map

}
