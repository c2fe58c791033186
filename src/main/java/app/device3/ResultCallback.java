package app.device3;

import cn.shuzilm.core.Listener;

/**
 * 查询数盟回调
 */
public abstract class ResultCallback implements Listener {
    //子类需要重载 handler()
}
