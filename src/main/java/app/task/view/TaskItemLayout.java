/*
 * Task list item view whose setters put a background drawable or styled text into child TextViews.
 * Each child is looked up once through findCachedView and then reused. A setter returns early on
 * null text or an unresolved drawable, and does nothing if its child id is not found in this
 * layout.
 */
package app.task.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import app.resources.ids.ViewIds2;

public final class TaskItemLayout extends FrameLayout {

	public final void setItemBtnBackground(@DrawableRes int txt) {
		Drawable drawable = ContextCompat.getDrawable(getContext(), txt);
		if (drawable == null) return;
		View view = findCachedView(ViewIds2.itemBtn);
		if (view != null) {
			// The cast assumes the child with this id is a TextView; any other view type throws
			// ClassCastException.
			TextView textView = (TextView) view;
			textView.setBackground(drawable);
		}
	}

	public final void setItemBtnText(SpannableString txt) {
		if (txt == null) return;
		View view = findCachedView(ViewIds2.itemBtn);
		if (view != null) {
			TextView textView = (TextView) view;
			textView.setText(txt);
		}
	}

	public final void setItemtaskDesc(SpannableString txt) {
		if (txt == null) return;
		View view = findCachedView(ViewIds2.taskDesc);
		if (view != null) {
			TextView textView = (TextView) view;
			textView.setText(txt);
		}
	}

	public final void setItemtaskTitle(SpannableString txt) {
		if (txt == null) return;
		View view = findCachedView(ViewIds2.taskTitle);
		if (view != null) {
			TextView textView = (TextView) view;
			textView.setText(txt);
		}
	}

	/**
	 * Keyed by view id and kept in insertion order. Only found views are stored, so an id that is
	 * missing from the layout is searched for again on every call.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	// Looks up a child view by id and keeps found views in viewCache.
	public View findCachedView(int i) {
		View view = viewCache.get(Integer.valueOf(i));
		if (view == null) {
		    view = findViewById(i);
		    if (view != null) {
		        viewCache.put(Integer.valueOf(i), view);
		    } else {
		        view = null;
		    }
		}
		return view;
	}

	protected TaskItemLayout() {
		super(null);
	}

	public TaskItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
