/*
 * Reads a snapshot of the device's telephony state from the platform TelephonyManager and turns it
 * into a map from localized labels to display text. buildInfo reads every property, guarded in two
 * ways: API-level checks put an empty string in place of values the running platform lacks, and
 * SecurityException handlers log to Crashlytics and also return an empty string. toDisplayMap then
 * formats each raw value by its runtime type. The public lazy map runs this whole chain once, on
 * first access, and keeps the result, so later changes in call, data or SIM state are not shown.
 */
package sparrow.peter.simcardmanager.screen

import android.content.Context
import android.telephony.TelephonyManager
import app.util.getStringById
import app.util.svc
import app.util.isAtLeastJellyBeanMr2
import app.util.isAtLeastKitKat
import app.util.isAtLeastLollipop
import app.util.isAtLeastLollipopMr1
import app.util.isAtLeastMarshmallow
import app.util.isAtLeastNougat
import app.util.isAtLeastOreo
import app.util.isAtLeastPie
import com.crashlytics.android.Crashlytics
import sparrow.peter.simcardmanager.R
import java.io.Serializable

/**
 * As a Kotlin object, its fields initialise on first use, so the telephony service lookup and the
 * name tables are built then, not at app start.
 */
object TelephonyInfo {

    /**
     * Fetched once through the svc helper and cast; every read below goes through this single
     * instance.
     */
    private val telephonyManager: TelephonyManager =
        Context.TELEPHONY_SERVICE.svc() as TelephonyManager

    /**
     * Lookup tables from platform integer constants to fixed English labels. Indexing one with a
     * code it lacks gives null, and toDisplayMap shows null as unavailable.
     */
    private val dataStateNames = mapOf(
        TelephonyManager.DATA_CONNECTED to "Connected",
        TelephonyManager.DATA_CONNECTING to "Connecting",
        TelephonyManager.DATA_DISCONNECTED to "Disconnected",
        TelephonyManager.DATA_SUSPENDED to "Suspended")

    private val dataActivityNames = mapOf(
        TelephonyManager.DATA_ACTIVITY_DORMANT to "Dormant",
        TelephonyManager.DATA_ACTIVITY_IN to "In",
        TelephonyManager.DATA_ACTIVITY_INOUT to "In and out",
        TelephonyManager.DATA_ACTIVITY_NONE to "None",
        TelephonyManager.DATA_ACTIVITY_OUT to "Out")

    /**
     * The card I/O error and card restricted states are listed here, so those codes get their own
     * label instead of becoming unavailable.
     */
    private val simStateNames = mapOf(
        TelephonyManager.SIM_STATE_ABSENT to "Absent",
        TelephonyManager.SIM_STATE_NETWORK_LOCKED to "Network locked",
        TelephonyManager.SIM_STATE_NOT_READY to "Not ready",
        TelephonyManager.SIM_STATE_PERM_DISABLED to "Permanently disabled",
        TelephonyManager.SIM_STATE_PIN_REQUIRED to "PIN required",
        TelephonyManager.SIM_STATE_PUK_REQUIRED to "PUK required",
        TelephonyManager.SIM_STATE_READY to "Ready",
        TelephonyManager.SIM_STATE_UNKNOWN to "Unknown",
        TelephonyManager.SIM_STATE_CARD_IO_ERROR to "SIM card error",
        TelephonyManager.SIM_STATE_CARD_RESTRICTED to "SIM card restricted")

    /**
     * Shared by both the data network type and the network type rows; any code not in this table
     * shows as unavailable.
     */
    private val networkTypeNames = mapOf(
        TelephonyManager.NETWORK_TYPE_1xRTT to "1xRTT",
        TelephonyManager.NETWORK_TYPE_CDMA to "CDMA",
        TelephonyManager.NETWORK_TYPE_EDGE to "EDGE",
        TelephonyManager.NETWORK_TYPE_EHRPD to "EHRPD",
        TelephonyManager.NETWORK_TYPE_EVDO_0 to "EVDO revision 0",
        TelephonyManager.NETWORK_TYPE_EVDO_A to "EVDO revision A",
        TelephonyManager.NETWORK_TYPE_EVDO_B to "EVDO revision B",
        TelephonyManager.NETWORK_TYPE_GPRS to "GPRS",
        TelephonyManager.NETWORK_TYPE_HSDPA to "HSDPA",
        TelephonyManager.NETWORK_TYPE_HSPA to "HSPA",
        TelephonyManager.NETWORK_TYPE_HSPAP to "HSPAP",
        TelephonyManager.NETWORK_TYPE_HSUPA to "HSUPA",
        TelephonyManager.NETWORK_TYPE_IDEN to "IDEN",
        TelephonyManager.NETWORK_TYPE_LTE to "LTE",
        TelephonyManager.NETWORK_TYPE_UMTS to "UMTS",
        TelephonyManager.NETWORK_TYPE_UNKNOWN to "Unknown")

    private val phoneTypeNames = mapOf(
        TelephonyManager.PHONE_TYPE_CDMA to "CDMA",
        TelephonyManager.PHONE_TYPE_GSM to "GSM",
        TelephonyManager.PHONE_TYPE_NONE to "None",
        TelephonyManager.PHONE_TYPE_SIP to "SIP")

    private val callStateNames = mapOf(
        TelephonyManager.CALL_STATE_IDLE to "Idle",
        TelephonyManager.CALL_STATE_OFFHOOK to "Offhook",
        TelephonyManager.CALL_STATE_RINGING to "Ringing")

    // Turns the raw values into display text; anything that is not a boolean, number,
    // array or non-blank string is shown as unavailable.
    private fun toDisplayMap(): Map<String, String> = buildInfo().mapValues {
        // The branches are chosen by runtime type. For example, true gives the yes string, 3 gives
        // "3", and arrayOf("a", "b") becomes "[a, b]", then "a, b" once the brackets are trimmed.
        // A blank string or null gives unavailable, and so does any other type, such as Long. An
        // empty array trims to an empty string, not unavailable.
        when (it.value) {
            is Boolean -> getStringById(if (it.value as Boolean) R.string.yes else R.string.no)
            is String -> if ((it.value as String).isNotBlank()) it.value as String else
                getStringById(R.string.unavailable)
            is Array<*> -> (it.value as Array<*>).toList().toString().trim { x -> x == '[' || x == ']' }
            is Int -> (it.value as Int).toString()
            else -> getStringById(R.string.unavailable)
        }
    }

    /**
     * Each guarded helper below returns "" when the platform is too old. toDisplayMap turns that
     * into unavailable. The mixed branch types are why several of these helpers are typed Any.
     */
    private fun getSimCarrierIdName() = if (isAtLeastPie()) telephonyManager.simCarrierIdName else ""

    /**
     * The carrier id is an Int, so it is shown through the Int branch as its plain number.
     */
    private fun getSimCarrierId() = if (isAtLeastPie()) telephonyManager.simCarrierId else ""

    /**
     * Mapped through networkTypeNames, unlike the voice network type, which is shown as a raw
     * number.
     */
    private fun getDataNetworkTypeName() = if (isAtLeastNougat()) networkTypeNames[telephonyManager.dataNetworkType] else ""

    /**
     * Gives a Boolean on Lollipop MR1 and later, which shows as yes or no.
     */
    private fun isVoiceCapable() = if (isAtLeastLollipopMr1()) telephonyManager.isVoiceCapable else ""

    private fun isSmsCapable() = if (isAtLeastLollipop()) telephonyManager.isSmsCapable else ""

    /**
     * Reached only through readIdentifier, so a SecurityException here is logged instead of
     * thrown.
     */
    private fun getMeid(): String? =
            if (isAtLeastOreo()) telephonyManager.meid else ""

    private fun getGroupIdLevel1(): String? =
            if (isAtLeastJellyBeanMr2()) telephonyManager.groupIdLevel1 else ""

    private fun hasCarrierPrivileges(): Any =
            if (isAtLeastLollipopMr1()) telephonyManager.hasCarrierPrivileges() else ""

    private fun isHearingAidCompatibilitySupported(): Any =
            if (isAtLeastMarshmallow()) telephonyManager.isHearingAidCompatibilitySupported else ""

    private fun isWorldPhone(): Any =
            if (isAtLeastNougat()) telephonyManager.isWorldPhone else ""

    private fun isDataEnabled(): Any =
            if (isAtLeastOreo()) telephonyManager.isDataEnabled else ""

    private fun isTtyModeSupported(): Any =
            if (isAtLeastMarshmallow()) telephonyManager.isTtyModeSupported else ""

    private fun getPhoneCount(): Any =
            if (isAtLeastMarshmallow()) telephonyManager.phoneCount else ""

    private fun getNetworkSpecifier(): String? =
            if (isAtLeastOreo()) telephonyManager.networkSpecifier else ""

    /**
     * The array result is cast to Serializable so that both branches share one declared type. The
     * array still reaches the Array branch and shows as a comma-separated list, and null shows as
     * unavailable.
     */
    private fun getForbiddenPlmns(): Serializable? =
            if (isAtLeastOreo()) telephonyManager.forbiddenPlmns as Serializable? else ""

    private fun getMmsUserAgent(): String? =
            if (isAtLeastKitKat()) telephonyManager.mmsUserAgent else ""

    private fun getMmsUAProfUrl(): String? =
            if (isAtLeastKitKat()) telephonyManager.mmsUAProfUrl else ""

    private fun getVisualVoicemailPackageName(): String? =
            if (isAtLeastOreo()) telephonyManager.visualVoicemailPackageName else ""

    /**
     * The raw Int code is returned, so this row shows a number such as 13 rather than a label.
     */
    private fun getVoiceNetworkType(): Any =
            if (isAtLeastNougat()) telephonyManager.voiceNetworkType else ""

    private fun isConcurrentVoiceAndDataSupported(): Any =
            if (isAtLeastOreo()) telephonyManager.isConcurrentVoiceAndDataSupported else ""

    private fun getSimSerialNumber(): String? =
            try {
                // Unlike the helpers above, this read has no version check; only the exception
                // handler guards it.
                telephonyManager.simSerialNumber
            }
            catch (e: SecurityException) {
                // The exception is logged, and the empty string makes this row show as unavailable
                // instead of stopping the whole map from being built.
                Crashlytics.logException(e)
                ""
            }

    /**
     * The device's identifiers throw SecurityException in the same way, and on Android 10 and later
     * even with the phone-state permission (the line 1 number, from Android 11, wants the
     * phone-numbers permission). Those rows fall back to the unavailable text too.
     */
    private fun readIdentifier(read: () -> String?): String? =
            try {
                // The lambda runs inside the try, so an exception from a nested helper such as
                // getMeid or getNai is caught here as well.
                read()
            }
            catch (e: SecurityException) {
                Crashlytics.logException(e)
                ""
            }

    /**
     * On Marshmallow and later, the Boolean from canChangeDtmfToneLength shows as yes or no.
     */
    private fun getDtmfToneLengthSupport(): Any =
            if (isAtLeastMarshmallow()) telephonyManager.canChangeDtmfToneLength() else ""

    /**
     * Goes through readIdentifier in buildInfo, like the other identifier rows.
     */
    private fun getNai(): String? =
            if (isAtLeastPie()) telephonyManager.nai else ""

    /**
     * mapOf keeps insertion order, so rows appear in the order written here. The keys are
     * localized strings, so if two resources resolve to the same text, the later entry replaces
     * the earlier one and a row disappears. Every property is read eagerly, one after another,
     * when this function runs.
     */
    private fun buildInfo() = mapOf<String, Any?>(
            getStringById(R.string.can_change_dtmf_tone_length) to getDtmfToneLengthSupport(),
            getStringById(R.string.call_state) to callStateNames[telephonyManager.callState],
            getStringById(R.string.data_activity) to dataActivityNames[telephonyManager.dataActivity],
            getStringById(R.string.data_network_type) to getDataNetworkTypeName(),
            getStringById(R.string.data_state) to dataStateNames[telephonyManager.dataState],
            getStringById(R.string.device_id) to readIdentifier { telephonyManager.deviceId },
            getStringById(R.string.device_software_version) to telephonyManager.deviceSoftwareVersion,
            getStringById(R.string.forbidden_plmns) to getForbiddenPlmns(),
            getStringById(R.string.group_id_level_1) to getGroupIdLevel1(),
            getStringById(R.string.line_1_number) to readIdentifier { telephonyManager.line1Number },
            getStringById(R.string.meid_title) to readIdentifier { getMeid() },
            getStringById(R.string.mms_uap_prof_url) to getMmsUAProfUrl(),
            getStringById(R.string.mms_user_agent) to getMmsUserAgent(),
            getStringById(R.string.nai_title) to readIdentifier { getNai() },
            getStringById(R.string.network_country_iso) to telephonyManager.networkCountryIso,
            getStringById(R.string.network_operator) to telephonyManager.networkOperator,
            getStringById(R.string.network_operator_name) to telephonyManager.networkOperatorName,
            getStringById(R.string.network_specifier) to getNetworkSpecifier(),
            getStringById(R.string.network_type) to networkTypeNames[telephonyManager.networkType],
            getStringById(R.string.phone_count) to getPhoneCount(),
            getStringById(R.string.phone_type) to phoneTypeNames[telephonyManager.phoneType],
            getStringById(R.string.sim_carrier_id) to getSimCarrierId(),
            getStringById(R.string.sim_carrier_id_name) to getSimCarrierIdName(),
            getStringById(R.string.sim_country_iso) to telephonyManager.simCountryIso,
            getStringById(R.string.sim_operator) to telephonyManager.simOperator,
            getStringById(R.string.sim_operator_name) to telephonyManager.simOperatorName,
            getStringById(R.string.sim_serial_number) to getSimSerialNumber(),
            getStringById(R.string.sim_state) to simStateNames[telephonyManager.simState],
            getStringById(R.string.subscriber_id) to readIdentifier { telephonyManager.subscriberId },
            getStringById(R.string.visual_voicemail_package_name) to getVisualVoicemailPackageName(),
            getStringById(R.string.voice_mail_alpha_tag) to telephonyManager.voiceMailAlphaTag,
            getStringById(R.string.voice_mail_number) to telephonyManager.voiceMailNumber,
            getStringById(R.string.voice_network_type) to getVoiceNetworkType(),
            getStringById(R.string.has_carrier_privileges) to hasCarrierPrivileges(),
            getStringById(R.string.has_icc_card) to telephonyManager.hasIccCard(),
            getStringById(R.string.is_concurrent_voice_and_data_supported) to isConcurrentVoiceAndDataSupported(),
            getStringById(R.string.is_data_enabled) to isDataEnabled(),
            getStringById(R.string.is_hearing_aid_compatibility_supported) to isHearingAidCompatibilitySupported(),
            getStringById(R.string.is_network_roaming) to telephonyManager.isNetworkRoaming,
            getStringById(R.string.is_sms_capable) to isSmsCapable(),
            getStringById(R.string.is_tty_mode_supported) to isTtyModeSupported(),
            getStringById(R.string.is_voice_capable) to isVoiceCapable(),
            getStringById(R.string.is_world_phone) to isWorldPhone()
    )

    /**
     * The default lazy is synchronized, so the first caller on any thread builds the map and the
     * others wait for it. If building throws an uncaught exception, no value is stored, and the
     * next access tries again.
     */
    val map by lazy { toDisplayMap() }
}
