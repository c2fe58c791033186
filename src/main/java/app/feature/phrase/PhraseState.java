/*
 * Keeps phrase screen state in static fields shared across the process: favorites, users and
 * phrases lists plus a current and a page index. The INSTANCE getters and setters read and write
 * those same statics, so every caller sees one shared copy.
 */
package app.feature.phrase;

import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;

import java.util.ArrayList;

public final class PhraseState {
    public static final PhraseState INSTANCE = new PhraseState();
    public static final ArrayList<PhraseBean> favorites = new ArrayList<>();
    public static int pageIndex;
    public static final ArrayList<RoboUserBean> users = new ArrayList<>();
    public static final ArrayList<PhraseBean> phrases = new ArrayList<>();
    /**
     * Both indexes start at 0 and are not checked against the size of phrases.
     */
    public static int currentIndex;

    public final ArrayList<PhraseBean> getFavorites() {
        return favorites;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final ArrayList<PhraseBean> getPhrases() {
        return phrases;
    }

    public final ArrayList<RoboUserBean> getUsers() {
        return users;
    }

    public final void setCurrentIndex(int i) {
        currentIndex = i;
    }

    public final void setPageIndex(int i) {
        pageIndex = i;
    }
}
