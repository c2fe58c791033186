/*
 * Binds phrase items into a list with more than one item type: the constructor maps view types 1
 * and 2 to their layouts, and convert fills each row from a PhraseBean. Both branches show the
 * user's avatar and nickname; type 1 also sets a formatted title and passes eight slot views to
 * bindBlankSlot. That method writes a question word into text views, or picks an image for image
 * views, depending on whether the slot's position equals the first blank index. Views absent from
 * a layout come back null and are skipped.
 */
package app.feature.phrase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;

import java.util.Arrays;
import java.util.List;

import app.bridge.Strings;
import app.fluent.builder.ImageLoader;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class PhraseAdapter extends BaseMultiItemQuickAdapter<PhraseBean, BaseViewHolder> {
    /**
     * Type 1 gets the full card binding in convert; every other type takes the reduced branch.
     */
    public PhraseAdapter() {
        addItemType(1, LayoutIds.layoutType1);
        addItemType(2, LayoutIds.layoutType2);
    }

    // The slot matching the first blank index is hidden as text and marked as image.
    public final void bindBlankSlot(View view, int i, PhraseBean phraseBean) {
        // True only when the bean's first blank index equals i; later entries of blank_index are
        // never checked, so with blank_index [2, 0] and i = 0 it stays false.
        boolean isBlank;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            List<String> question = phraseBean.getQuestion();
            // getOrNull returns null past the list end, so a two-word question leaves slots 2 and
            // 3 with null text instead of throwing.
            textView.setText(question != null ? (String) CollectionsKt.getOrNull(question, i) : null);
            List<Integer> blankIndex = phraseBean.getBlank_index();
            isBlank = false;
            if (blankIndex != null) {
                Integer num = (Integer) CollectionsKt.getOrNull(blankIndex, 0);
                if (num != null && num.intValue() == i) {
                    isBlank = true;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so the blank word's text view takes no
            // space; with blank_index [1], slot 1 is gone and slots 0, 2 and 3 are visible.
            textView.setVisibility(isBlank ? 8 : 0);
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            List<Integer> blankIndex = phraseBean.getBlank_index();
            isBlank = false;
            if (blankIndex != null) {
                Integer num = (Integer) CollectionsKt.getOrNull(blankIndex, 0);
                if (num != null && num.intValue() == i) {
                    isBlank = true;
                }
            }
            // With blank_index [1], slot 1 gets drawableShown and the others drawableHidden; a
            // null view matches neither branch and is ignored.
            imageView.setImageResource(!isBlank ? DrawableIds.drawableHidden : DrawableIds.drawableShown);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PhraseBean phraseBean) {
        // Throws if either argument is null, before any view is touched.
        Intrinsics.checkNotNullParameter(baseViewHolder, Strings.decode(""));
        Intrinsics.checkNotNullParameter(phraseBean, Strings.decode(""));
        if (baseViewHolder.getItemViewType() == 1) {
            // getViewOrNull returns null when the layout lacks the id, hence the null check before
            // each use.
            ImageView avatar = (ImageView) baseViewHolder.getViewOrNull(ViewIds.avatarView);
            if (avatar != null) {
                RoboUserBean user = phraseBean.getUser();
                // A bean without a user passes a null picture to the loader.
                ImageLoader.load(avatar, user != null ? user.getPic() : null);
            }
            TextView nickname = (TextView) baseViewHolder.getViewOrNull(ViewIds.nicknameView);
            if (nickname != null) {
                RoboUserBean user = phraseBean.getUser();
                nickname.setText(user != null ? user.getNickName() : null);
            }
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // The pattern comes from a string resource read through the item's context; its single
            // argument is the nickname, or null when the bean has no user.
            String string = baseViewHolder.itemView.getContext().getString(StringIds.userFormatString);
            Intrinsics.checkNotNullExpressionValue(string, Strings.decode(""));
            Object[] args = new Object[1];
            RoboUserBean user = phraseBean.getUser();
            args[0] = user != null ? user.getNickName() : null;
            // The title text is built even when the title view is absent.
            String format = String.format(string, Arrays.copyOf(args, 1));
            Intrinsics.checkNotNullExpressionValue(format, Strings.decode(""));
            TextView title = (TextView) baseViewHolder.getViewOrNull(ViewIds.titleView);
            if (title != null) {
                title.setText(format);
            }
            // The A and B groups each receive positions 0 to 3, so both show the same question
            // words and the same blank position.
            bindBlankSlot(baseViewHolder.getViewOrNull(ViewIds.blankSlotA1), 0, phraseBean);
            bindBlankSlot(baseViewHolder.getViewOrNull(ViewIds.blankSlotA0), 1, phraseBean);
            bindBlankSlot(baseViewHolder.getViewOrNull(ViewIds.blankSlotA2), 2, phraseBean);
            bindBlankSlot(baseViewHolder.getViewOrNull(ViewIds.blankSlotA3), 3, phraseBean);
            bindBlankSlot(baseViewHolder.getViewOrNull(ViewIds.blankSlotB0), 0, phraseBean);
            bindBlankSlot(baseViewHolder.getViewOrNull(ViewIds.blankSlotB1), 1, phraseBean);
            bindBlankSlot(baseViewHolder.getViewOrNull(ViewIds.blankSlotB2), 2, phraseBean);
            bindBlankSlot(baseViewHolder.getViewOrNull(ViewIds.blankSlotB3), 3, phraseBean);
        } else {
            // Rows of any type other than 1 bind only avatar and nickname; title and slots are not
            // touched.
            ImageView avatar = (ImageView) baseViewHolder.getViewOrNull(ViewIds.avatarView);
            if (avatar != null) {
                RoboUserBean user = phraseBean.getUser();
                ImageLoader.load(avatar, user != null ? user.getPic() : null);
            }
            TextView nickname = (TextView) baseViewHolder.getViewOrNull(ViewIds.nicknameView);
            if (nickname != null) {
                RoboUserBean user = phraseBean.getUser();
                nickname.setText(user != null ? user.getNickName() : null);
            }
        }
    }
}
