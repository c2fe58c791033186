/*
 * Callback that receives one boolean decision on whether something is allowed.
 */
package app.splash;

public interface FlagListener {

    void onFlag(boolean isAllow);
}
