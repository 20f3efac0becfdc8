package evdaren.xiangbaoche.com.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The regions (ISO country codes, e.g. "cn") the phone's SIM card, mobile network and settings
 * belong to, for reading phone numbers typed without a country code.
 */
public class SimManager {

    /** The app's users are in China: the region when the phone gives none. */
    private static final String FALLBACK_REGION = "CN";

    private static SimManager instance;

    private final TelephonyManager telephony;

    private SimManager(Context context) {
        telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized SimManager getInstance(Context context) {
        if (instance == null) {
            instance = new SimManager(context);
        }
        return instance;
    }

    /**
     * Whether a SIM card is in and usable.
     */
    public boolean isReady() {
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * The region of the SIM card's operator; "" when unknown.
     */
    public String getSimRegion() {
        return telephony == null || telephony.getSimCountryIso() == null ? "" : telephony.getSimCountryIso();
    }

    /**
     * The region of the mobile network the phone is on; "" when unknown.
     */
    public String getNetworkRegion() {
        return telephony == null || telephony.getNetworkCountryIso() == null ? "" : telephony.getNetworkCountryIso();
    }

    /**
     * The region of the phone's language settings, or CN when they name none.
     */
    public String getDefaultRegion() {
        String country = Locale.getDefault().getCountry();
        return country == null || country.isEmpty() ? FALLBACK_REGION : country;
    }
}
