/*
 * Named integer error codes, so other code can compare a returned code against a constant instead
 * of a bare number. Each value is independent, and no two constants share a value.
 */
package com.pelridor.xchat_core.http;

public class ErrorCode {

    /**
     * 金币不足
     */
    public static final int NOT_ENOUGH_GOLD = 2103;

    /**
     * 地区限制
     */
    public static final int AREA_LIMIT = 200064;

    /**
     * 动态审核未通过
     */
    public static final int REVIEW_REJECTED = 2600000;

    /**
     * 请求参数错误
     */
    public static final int PARAMETER_ERROR = 200011;

    /**
     * 动态已删除/不存在
     */
    public static final int MOMENT_DELETED = 1301003;


    /**
     * 非好友关系
     */
    public static final int NOT_FRIEND = 2500001;

}
