package app.crash.core;

/**
 * 各个模块的错误回调
 */
public interface CrashCallback {

    /**
     * 是否处理报警
     *
     * @param t         线程
     * @param e         错误
     */
    boolean onCrash(Thread t, Throwable e);

    void onPrepare();
}
