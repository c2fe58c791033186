package com.weldeza.bridge.stepcounter;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * 计步模块通信接口
 */
public interface IStepCounterChannel extends IProvider {

    /**
     * 获取当前步数统计
     */
    Map<String, Integer> stepsByDate();

    /**
     * 获取当前步数
     *
     * @return 当前步数
     */
    int getStepCount();
}
