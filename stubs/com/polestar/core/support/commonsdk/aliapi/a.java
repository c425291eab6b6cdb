// Stand-in for the maker's ad SDK (com.polestar.core, not served): obfuscated reader of an Alipay sign-in answer
// (AuthTask.authV2's map: resultStatus, result, memo; result is "key=value&..." with result_code, auth_code,
// alipay_open_id, user_id). a() status, b() user id, e() result code, g() open id.
package com.polestar.core.support.commonsdk.aliapi;

import java.util.Map;

public class a {
    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    public a(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String a() {
        return resultStatus;
    }

    public String b() {
        return userId;
    }

    public String e() {
        return resultCode;
    }

    public String g() {
        return alipayOpenId;
    }
}
