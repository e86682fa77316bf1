package com.pelridor.xchat_core.room.bean;

import java.io.Serializable;

/**
 * 用户任务列表(IUserCore.getTaskList 的数据)
 */
public class TaskBean implements Serializable {
}
