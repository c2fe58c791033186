/*
 * Builds the fixed list of six sport entries once, when the class loads, and hands that same list
 * out through getItems. The instance field is declared first so that it already exists when the
 * items initializer calls createItems on it.
 */
package app.sport.countdown;

import java.util.ArrayList;
import java.util.List;

public final class AppComponents {
    public static final AppComponents instance = new AppComponents();

    public static List<StringDecoder> items = instance.createItems();

    public final List<StringDecoder> getItems() {
        return items;
    }

    public final List<StringDecoder> createItems() {
        List<StringDecoder> it = new ArrayList<>();
        // The arguments are index, icon resource, title, minutes and energy, and each index
        // matches the entry's position in the list.
        StringDecoder item0 = new StringDecoder(0, BaseLoader.ICON_0, "晨跑", 1, 15); it.add(item0);
        StringDecoder item1 = new StringDecoder(1, BaseLoader.ICON_1, "做家务", 3, 38); it.add(item1);
        StringDecoder item2 = new StringDecoder(2, BaseLoader.ICON_2, "瑜伽", 15, 70); it.add(item2);
        StringDecoder item3 = new StringDecoder(3, BaseLoader.ICON_3, "太极拳", 3, 41); it.add(item3);
        StringDecoder item4 = new StringDecoder(4, BaseLoader.ICON_4, "羽毛球", 5, 32); it.add(item4);
        StringDecoder item5 = new StringDecoder(5, BaseLoader.ICON_5, "广场舞", 10, 72); it.add(item5);
        return it;
    }
}
