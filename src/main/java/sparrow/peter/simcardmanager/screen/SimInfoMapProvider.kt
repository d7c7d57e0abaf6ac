package sparrow.peter.simcardmanager.screen

/**
 * TelephonyInfo.getMapOf is called on every invocation, and the result is never cached.
 */
object SimInfoMapProvider : () -> Map<String, String>{
    override fun invoke(): Map<String, String> = TelephonyInfo.map

}
