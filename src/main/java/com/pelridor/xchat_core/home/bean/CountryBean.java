package com.pelridor.xchat_core.home.bean;

import com.pelridor.xchat_core.user.bean.UserAreaBean;

/**
 * 房间国家/地区
 */
public class CountryBean extends UserAreaBean {

}
