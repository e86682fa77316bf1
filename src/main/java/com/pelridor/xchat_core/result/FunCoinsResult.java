/*
 * Binds ServiceResult's type parameter to FunCoinExchangeBean, giving a concrete class with no
 * added members.
 */
package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.shop.bean.FunCoinExchangeBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public class FunCoinsResult extends ServiceResult<FunCoinExchangeBean> {

}
