/*
 * Holds the cart count and a deadline on the elapsedRealtime clock, so the remaining time keeps
 * counting down while the device sleeps.
 */
package app.webview;

import android.os.SystemClock;

public class CartManager {

    private int count;

    private Long cartTimeout;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setSeconds(long seconds) {
        cartTimeout = SystemClock.elapsedRealtime() + (seconds * 1000);
    }

    /**
     * For example, setSeconds(90) at 10,000 ms stores 100,000, so a call at 55,500 ms returns 44.
     * Before any setSeconds this returns 0.
     */
    public long getSeconds() {
        long current = SystemClock.elapsedRealtime();
        if (cartTimeout == null || current > cartTimeout) {
            // cart timed out
            return 0;
        } else {
            return (cartTimeout - current) / 1000;
        }

    }
}
