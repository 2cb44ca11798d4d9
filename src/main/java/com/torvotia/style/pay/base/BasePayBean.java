package com.torvotia.style.pay.base;

import java.io.Serializable;

/**
 *  基础支付参数bean
 */
public class BasePayBean implements Serializable {
}
