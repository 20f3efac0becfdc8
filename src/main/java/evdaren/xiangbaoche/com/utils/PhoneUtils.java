/*
 * Phone-number helpers built on libphonenumber: grouping digits with spaces, resolving a region
 * code from the SIM or the network, and validating numbers. isValidPhone creates the shared
 * PhoneNumberUtil, then parseNumber fetches the SimManager and parses against getRegionCode, so
 * the static fields are filled in that order. getRegionCode needs simManager from an earlier
 * parseNumber call, and parseNumber needs phoneUtil from an earlier isValidPhone call.
 */
package evdaren.xiangbaoche.com.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.Locale;

public class PhoneUtils {
    private static  SimManager simManager;
    private static PhoneNumberUtil phoneUtil;

    public static String getRegionCode() {
        String regionCode = null;
        // Tries the SIM region first, then the network region, then the default, and takes the
        // first that is non-empty.
        if (simManager.isReady()) {
            regionCode = simManager.getSimRegion();
        }
        if (TextUtils.isEmpty(regionCode)) {
            regionCode = simManager.getNetworkRegion();
        }
        if (TextUtils.isEmpty(regionCode)) {
            regionCode = simManager.getDefaultRegion();
        }
        // Uppercased with Locale.US so a code such as "cn" becomes "CN" whatever the device
        // locale.
        return regionCode.toUpperCase(Locale.US);
    }

    public static String formatWithSpaces(String number) {
        StringBuffer in = new StringBuffer();
        for (int i = 0; i < number.length(); ++i) {
            // Inserts a space before every fifth character: "13812345678" becomes "13812 34567 8".
            if (i != 0 && i % 5 == 0)
                in.append( ' ');
            in.append(number.charAt(i));
        }
        return in.toString();
    }
    public static boolean isValidPhone(Context context, String phone) {
        // Only input of 1 to 11 characters goes on to parsing; empty or longer input is reported
        // invalid straight away.
        if (phone.length()>0&&phone.length()<=11){
            phoneUtil = PhoneNumberUtil.createInstance(context);
            Phonenumber.PhoneNumber phoneNumber = parseNumber(context,phone);
            return phoneNumber != null && phoneUtil.isValidNumber(phoneNumber);
        }
        return false;
    }

    public static boolean isValidNumber(Context context, @NonNull String phone, @NonNull String countryCode) {
        PhoneNumberUtil util = PhoneNumberUtil.createInstance(context);
        // Throws NumberFormatException for text that is not a decimal integer, and drops any
        // leading zeros.
        long nationalNumber = Long.parseLong(phone);
        Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
        // countryCode must be the numeric calling code, such as "86", not a region like "CN".
        phoneNumber.setCountryCode(Integer.parseInt(countryCode));
        phoneNumber.setNationalNumber(nationalNumber);
        return util.isValidNumber(phoneNumber);
    }

    public static Phonenumber.PhoneNumber parseNumber(Context context, String phone) {
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            simManager = SimManager.getInstance(context);
            // Parse failures yield null rather than throwing.
            phoneNumber = phoneUtil.parse(phone, getRegionCode());
        } catch (NumberParseException e) {}
        return phoneNumber;
    }
}
