/*
 * Parses a semicolon-separated payment result string of key={value} entries into status, result
 * and memo fields, and extracts an order number from the result text. The constructor splits the
 * raw string and routes each entry by its key prefix to getValue, which takes the text between
 * "key={" and the last "}". getOutTradeNo depends on the constructor having set result.
 */
package evdaren.xiangbaoche.com.utils;

import android.text.TextUtils;

public class PayResult {
    public static final int STATUS_OK = 1;
    public static final int STATUS_FAIL = 2;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {

        // Empty or null input leaves all three fields null.
        if (!TextUtils.isEmpty(rawResult)) {

            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = getValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    result = getValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = getValue(resultParam, "memo");
                }
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // The value runs from just after "key={" to the last closing brace, so braces inside the
        // value are kept: "memo={a{b}}" gives "a{b}".
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getOutTradeNo(){
        // Cuts by fixed offsets, starting 15 characters past "out_trade_no" and ending 4 before
        // the first "sign", so the result text must keep that exact layout; it throws if result
        // was never set.
        int firstIndex = result.indexOf("out_trade_no");
        int endIndex = result.indexOf("sign");
        String liveDemoBC20161204004 = result.substring(firstIndex+15,endIndex-4);
        return liveDemoBC20161204004;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
