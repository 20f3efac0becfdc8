/*
 * Formats and parses dates with a new SimpleDateFormat on each call, turning a null date into an
 * empty string and empty or unparsable text into null.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述:日期时间工具类
 */

public class DateUtils {
    /**
     * @param date 需要转换的date：不为null时
     * @param pattern 转换的样式：参考{@link SimpleDateFormat}
     * @return 返回按pattern格式转换后的结果
     */
    public static String format(Date date, String pattern) {
        String dataString = "";
        if (date != null) {
            // An invalid pattern throws here, since only parse catches exceptions.
            dataString = new SimpleDateFormat(pattern).format(date);
        }
        return dataString;
    }

    /**
     * @param pattern 格式：参考{@link SimpleDateFormat}
     * @return 返回按pattern格式转换后的结果
     */
    public static Date parse(String data, String pattern) {
        Date reutrnDate = null;
        if(!StringUtil.isEmpty(data)){
            SimpleDateFormat dateFormat = null;
            try {
                dateFormat = new SimpleDateFormat(pattern);
                reutrnDate = dateFormat.parse(data);
            } catch (Exception e) {
                // Any failure, including a bad pattern, is printed and yields null.
                e.printStackTrace();
            }
        }
        return reutrnDate;
    }
}
