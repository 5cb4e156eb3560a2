/* Stand-in for HMS's payment result, given with a paid answer (see HMSAgent). */
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
}
