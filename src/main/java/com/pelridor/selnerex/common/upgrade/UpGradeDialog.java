package com.pelridor.selnerex.common.upgrade;

/**
 * 升级对话框
 */
@Deprecated
public class UpGradeDialog{
}
